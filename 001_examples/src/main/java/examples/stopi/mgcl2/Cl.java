/*
 * Defines Cl as a summation that chooses between a receive on i2 and a receive on i1, over four
 * channels. The map-only constructor reads the parent and the i1, i2, d1 and d2 rates from params
 * and then delegates. The full constructor stores the channels as parameters 0 to 3 and builds
 * both actions.
 */
package examples.stopi.mgcl2;

import examples.stopi.mgcl2.actions.Receive_i1_5;
import examples.stopi.mgcl2.actions.Receive_i2_6;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class Cl
	extends PiSummation {

	private static final long serialVersionUID = -204215054082577995L;
	Map<String, Object> params;
    IPiChannel i1_;
    IPiChannel i2_;
    IPiChannel d1_;
    IPiChannel d2_;
	
	public Cl(Map<String, Object> params) {
		this(params, 
			(IBasicConstruct)params.get("parent"),
			new StoPiChannel("i1", (Double)params.get("i1")),
			new StoPiChannel("i2", (Double)params.get("i2")),
			new StoPiChannel("d1", (Double)params.get("d1")),
			new StoPiChannel("d2", (Double)params.get("d2")));
	}

	public Cl(Map<String, Object> params, IBasicConstruct parent, IPiChannel i1_, IPiChannel i2_, IPiChannel d1_, IPiChannel d2_) {
		super(new Object[4], new Object[0]);
		setParent(parent);
		setName("Cl");
		this.params = params;
		this.i1_ = i1_;
		setParameter(0, i1_);
		this.i2_ = i2_;
		setParameter(1, i2_);
		this.d1_ = d1_;
		setParameter(2, d1_);
		this.d2_ = d2_;
		setParameter(3, d2_);
		// Each action takes its own channel first, followed by the other three in a fixed order.
		getActions().add(new Receive_i2_6(this.params, this, this.i2_, this.i1_, this.d1_, this.d2_));
		getActions().add(new Receive_i1_5(this.params, this, this.i1_, this.i2_, this.d1_, this.d2_));
	}
    
	@Override
	public IPiProcess getCopy() {
		// The copy shares params and the same channel objects, but has a null parent.
		return new Cl(this.params, null, this.i1_, this.i2_, this.d1_, this.d2_);
	}
}
