/*
 * Defines a send step on channel c3_ that carries all five channels. Once its successors are
 * initialised, it leads to two processes, Y3 and Y1. Each is built with the shared params map and
 * with the channels in c1 to c5 order.
 */
package examples.stopi.oregonator3.actions;

import examples.stopi.oregonator3.Y1;
import examples.stopi.oregonator3.Y3;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

public class Send_c3_7 extends PiSend {
	
	private static final long serialVersionUID = -8711090594477912982L;
	
	Map<String, Object> params;
	IPiChannel c3_;
	IPiChannel c1_;
	IPiChannel c2_;
	IPiChannel c4_;
	IPiChannel c5_;
	
	/**
	 * The subject channel c3_ comes first here and fills parameter slot 0, with c1_, c2_, c4_ and
	 * c5_ in slots 1 to 4.
	 */
	public Send_c3_7(Map<String, Object> params, IBasicConstruct parent, 
			IPiChannel c3_,
			IPiChannel c1_,
			IPiChannel c2_,
			IPiChannel c4_,
			IPiChannel c5_) {
		super(new IPiChannel[5], c3_, new IPiChannel[0]);
		setParent(parent);
		setName(Send_c3_7.class.getSimpleName());
		
		this.params = params;
		this.c3_ = c3_;
		this.getParameters()[0] = c3_;
		this.c1_ = c1_;
		this.getParameters()[1] = c1_;
		this.c2_ = c2_;
		this.getParameters()[2] = c2_;
		this.c4_ = c4_;
		this.getParameters()[3] = c4_;
		this.c5_ = c5_;
		this.getParameters()[4] = c5_;
	}
	
	@Override
	protected void initSuccessors() {
		super.initSuccessors();
		Integer Y3Count = (Integer)params.get("!c3_7.Y3(c1,c2,c3,c4,c5)");
		if (Y3Count != null) {
			this.getSuccessors().put(
					new Y3(
					params, this, 
					c1_,
					c2_,
					c3_,
					c4_,
					c5_
				), Y3Count);
		} else {
			this.getSuccessors().put(
					new Y3(
					params, this, 
					c1_,
					c2_,
					c3_,
					c4_,
					c5_
				),1);
		}
		// Y1 falls back to a weight of 2 when its key is missing, unlike Y3 above, which falls
		// back to 1.
		Integer Y1Count = (Integer)params.get("!c3_7.Y1(c1,c2,c3,c4,c5)");
		if (Y1Count != null) {
			this.getSuccessors().put(
					new Y1(
					params, this, 
					c1_,
					c2_,
					c3_,
					c4_,
					c5_
				), Y1Count);
		} else {
			this.getSuccessors().put(
					new Y1(
					params, this, 
					c1_,
					c2_,
					c3_,
					c4_,
					c5_
				),2);
		}
	}
}
