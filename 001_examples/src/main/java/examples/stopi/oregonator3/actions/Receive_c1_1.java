/*
 * Defines a receive step on channel c1_ that carries all five channels as parameters. Performing
 * it ignores the received values and returns no channels. It also registers one X1 successor,
 * built from the same params map and channels and weighted by a count read from params.
 */
package examples.stopi.oregonator3.actions;

import examples.stopi.oregonator3.X1;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

public class Receive_c1_1 extends PiReceive {
	
	private static final long serialVersionUID = -3718235096166155314L;
	
	Map<String, Object> params;
	IPiChannel c1_;
	IPiChannel c2_;
	IPiChannel c3_;
	IPiChannel c4_;
	IPiChannel c5_;
	
	public Receive_c1_1(Map<String, Object> params, IBasicConstruct parent, 
			IPiChannel c1_,
			IPiChannel c2_,
			IPiChannel c3_,
			IPiChannel c4_,
			IPiChannel c5_) {
		super(new IPiChannel[5], c1_, new IPiChannel[0]);
		setParent(parent);
		setName(Receive_c1_1.class.getSimpleName());
		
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
		// The count is read from params under this exact key and cast to Integer, so a non-Integer
		// value throws ClassCastException. A missing key falls back to 1, so params mapping the
		// key to 3 gives X1 a weight of 3.
		Integer X1Count = (Integer)params.get("?c1_1.X1(c1,c2,c3,c4,c5)");
		if (X1Count != null) {
			this.getSuccessors().put(
					new X1(
					params, this, 
					c1_,
					c2_,
					c3_,
					c4_,
					c5_
				), X1Count);
		} else {
			this.getSuccessors().put(
					new X1(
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
