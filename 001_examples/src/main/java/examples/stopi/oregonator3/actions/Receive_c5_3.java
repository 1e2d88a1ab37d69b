/*
 * Defines a receive step on channel c5_ that carries all five channels. Performing it ignores the
 * received values and returns no channels. It also registers an X3 successor that shares the same
 * params map.
 */
package examples.stopi.oregonator3.actions;

import examples.stopi.oregonator3.X3;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

public class Receive_c5_3 extends PiReceive {
	
	private static final long serialVersionUID = -4862552592580141238L;
	
	Map<String, Object> params;
	IPiChannel c5_;
	IPiChannel c1_;
	IPiChannel c2_;
	IPiChannel c3_;
	IPiChannel c4_;
	
	/**
	 * Channels arrive with c5_ first, matching the subject channel, and parameter slots 0 to 4
	 * follow this order. X3 below gets them in c1 to c5 order instead.
	 */
	public Receive_c5_3(Map<String, Object> params, IBasicConstruct parent, 
			IPiChannel c5_,
			IPiChannel c1_,
			IPiChannel c2_,
			IPiChannel c3_,
			IPiChannel c4_) {
		super(new IPiChannel[5], c5_, new IPiChannel[0]);
		setParent(parent);
		setName(Receive_c5_3.class.getSimpleName());
		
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
		// A missing count key gives X3 a default weight of 1. A present value must be an Integer,
		// or the cast throws.
		Integer X3Count = (Integer)params.get("?c5_3.X3(c1,c2,c3,c4,c5)");
		if (X3Count != null) {
			this.getSuccessors().put(
					new X3(
					params, this, 
					c1_,
					c2_,
					c3_,
					c4_,
					c5_
				), X3Count);
		} else {
			this.getSuccessors().put(
					new X3(
					params, this, 
					c1_,
					c2_,
					c3_,
					c4_,
					c5_
				),1);
		}
	}
	
	@Override
	public IPiChannel[] perform(IPiChannel[] values) {
		this.initSuccessors();
		return new IPiChannel[0];
	}
}
