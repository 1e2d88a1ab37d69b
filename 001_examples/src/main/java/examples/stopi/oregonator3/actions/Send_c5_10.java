/*
 * Defines a send step on channel c5_ that carries all five channels, with c5_ first in both the
 * constructor and the parameter slots. Its successors gain a Y2 built from the shared params map,
 * with the channels in c1 to c5 order.
 */
package examples.stopi.oregonator3.actions;

import examples.stopi.oregonator3.Y2;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

public class Send_c5_10 extends PiSend {
	
	private static final long serialVersionUID = -7086582162212385249L;
	
	Map<String, Object> params;
	IPiChannel c5_;
	IPiChannel c1_;
	IPiChannel c2_;
	IPiChannel c3_;
	IPiChannel c4_;
	
	public Send_c5_10(Map<String, Object> params, IBasicConstruct parent, 
			IPiChannel c5_,
			IPiChannel c1_,
			IPiChannel c2_,
			IPiChannel c3_,
			IPiChannel c4_) {
		super(new IPiChannel[5], c5_, new IPiChannel[0]);
		setParent(parent);
		setName(Send_c5_10.class.getSimpleName());
		
		this.params = params;
		this.c5_ = c5_;
		this.getParameters()[0] = c5_;
		this.c1_ = c1_;
		this.getParameters()[1] = c1_;
		this.c2_ = c2_;
		this.getParameters()[2] = c2_;
		this.c3_ = c3_;
		this.getParameters()[3] = c3_;
		this.c4_ = c4_;
		this.getParameters()[4] = c4_;
	}
	
	@Override
	protected void initSuccessors() {
		super.initSuccessors();
		// The weight for Y2 is the Integer stored under this key, or 1 when the key is absent. A
		// stored 5 would register Y2 with weight 5.
		Integer Y2Count = (Integer)params.get("!c5_10.Y2(c1,c2,c3,c4,c5)");
		if (Y2Count != null) {
			this.getSuccessors().put(
					new Y2(
					params, this, 
					c1_,
					c2_,
					c3_,
					c4_,
					c5_
				), Y2Count);
		} else {
			this.getSuccessors().put(
					new Y2(
					params, this, 
					c1_,
					c2_,
					c3_,
					c4_,
					c5_
				),1);
		}
	}
}
