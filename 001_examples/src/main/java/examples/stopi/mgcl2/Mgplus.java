/*
 * Defines Mgplus as a summation that chooses between a receive on d1 and a send on i2, over four
 * shared channels. The short constructor builds the channels from the rates in params. The full
 * constructor stores them as parameters 0 to 3 in i1, i2, d1, d2 order.
 */
package examples.stopi.mgcl2;

import examples.stopi.mgcl2.actions.Receive_d1_3;
import examples.stopi.mgcl2.actions.Send_i2_2;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class Mgplus
	extends PiSummation {

	private static final long serialVersionUID = -2846171741060954994L;
	Map<String, Object> params;
    IPiChannel i1_;
    IPiChannel i2_;
    IPiChannel d1_;
    IPiChannel d2_;
	
	public Mgplus(Map<String, Object> params) {
		this(params, 
			(IBasicConstruct)params.get("parent"),
			new StoPiChannel("i1", (Double)params.get("i1")),
			new StoPiChannel("i2", (Double)params.get("i2")),
			new StoPiChannel("d1", (Double)params.get("d1")),
			new StoPiChannel("d2", (Double)params.get("d2")));
	}

	public Mgplus(Map<String, Object> params, IBasicConstruct parent, IPiChannel i1_, IPiChannel i2_, IPiChannel d1_, IPiChannel d2_) {
		super(new Object[4], new Object[0]);
		setParent(parent);
		setName("Mgplus");
		this.params = params;
		this.i1_ = i1_;
		setParameter(0, i1_);
		this.i2_ = i2_;
		setParameter(1, i2_);
		this.d1_ = d1_;
		setParameter(2, d1_);
		this.d2_ = d2_;
		setParameter(3, d2_);
		// Each action receives its own channel first and then the other three in their usual
		// relative order.
		getActions().add(new Receive_d1_3(this.params, this, this.d1_, this.i1_, this.i2_, this.d2_));
		getActions().add(new Send_i2_2(this.params, this, this.i2_, this.i1_, this.d1_, this.d2_));
	}
    
	@Override
	public IPiProcess getCopy() {
		// The copy has no parent and shares params and the channel objects.
		return new Mgplus(this.params, null, this.i1_, this.i2_, this.d1_, this.d2_);
	}
}
