/*
 * Defines a send step on channel c1_ that carries all five channels as parameters. Its successor
 * set gets a Y1 built with the same params map and with the channels in c1 to c5 order. Unlike the
 * receive steps, it does not override perform.
 */
package examples.stopi.oregonator3.actions;

import examples.stopi.oregonator3.Y1;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

public class Send_c1_8 extends PiSend {
	
	private static final long serialVersionUID = -7374816167076258597L;
	
	Map<String, Object> params;
	IPiChannel c1_;
	IPiChannel c2_;
	IPiChannel c3_;
	IPiChannel c4_;
	IPiChannel c5_;
	
	public Send_c1_8(Map<String, Object> params, IBasicConstruct parent, 
			IPiChannel c1_,
			IPiChannel c2_,
			IPiChannel c3_,
			IPiChannel c4_,
			IPiChannel c5_) {
		super(new IPiChannel[5], c1_, new IPiChannel[0]);
		setParent(parent);
		setName(Send_c1_8.class.getSimpleName());
		
		this.params = params;
		this.c1_ = c1_;
		this.getParameters()[0] = c1_;
		this.c2_ = c2_;
		this.getParameters()[1] = c2_;
		this.c3_ = c3_;
		this.getParameters()[2] = c3_;
		this.c4_ = c4_;
		this.getParameters()[3] = c4_;
		this.c5_ = c5_;
		this.getParameters()[4] = c5_;
	}
	
	@Override
	protected void initSuccessors() {
		super.initSuccessors();
		// The Y1 weight is read from params under this key and cast to Integer. When the key is
		// absent it defaults to 1, so a stored 4 gives weight 4.
		Integer Y1Count = (Integer)params.get("!c1_8.Y1(c1,c2,c3,c4,c5)");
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
				),1);
		}
	}
}
