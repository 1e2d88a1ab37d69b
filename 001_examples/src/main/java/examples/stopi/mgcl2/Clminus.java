/*
 * Defines Clminus as a summation that chooses between a send on d1 and a send on d2, over the same
 * four channels as Cl. The map-only constructor reads the parent and the four rates from params.
 * The full constructor records i1, i2, d1 and d2 as parameters 0 to 3 and builds both sends.
 */
package examples.stopi.mgcl2;

import examples.stopi.mgcl2.actions.Send_d1_7;
import examples.stopi.mgcl2.actions.Send_d2_8;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class Clminus extends PiSummation {

	private static final long serialVersionUID = 8007877389790037602L;
	Map<String, Object> params;
    IPiChannel i1_;
    IPiChannel i2_;
    IPiChannel d1_;
    IPiChannel d2_;
	
	public Clminus(Map<String, Object> params) {
		this(params, 
			(IBasicConstruct)params.get("parent"),
			new StoPiChannel("i1", (Double)params.get("i1")),
			new StoPiChannel("i2", (Double)params.get("i2")),
			new StoPiChannel("d1", (Double)params.get("d1")),
			new StoPiChannel("d2", (Double)params.get("d2")));
	}

	public Clminus(Map<String, Object> params, IBasicConstruct parent, IPiChannel i1_, IPiChannel i2_, IPiChannel d1_, IPiChannel d2_) {
		super(new Object[4], new Object[0]);
		setParent(parent);
		setName("Clminus");
		this.params = params;
		this.i1_ = i1_;
		setParameter(0, i1_);
		this.i2_ = i2_;
		setParameter(1, i2_);
		this.d1_ = d1_;
		setParameter(2, d1_);
		this.d2_ = d2_;
		setParameter(3, d2_);
		// Each send is given its own channel first and then the remaining three, so argument order
		// differs between the two actions.
		getActions().add(new Send_d1_7(this.params, this, this.d1_, this.i1_, this.i2_, this.d2_));
		getActions().add(new Send_d2_8(this.params, this, this.d2_, this.i1_, this.i2_, this.d1_));
	}
    
	@Override
	public IPiProcess getCopy() {
		// The parent is left null, while params and the channel instances are shared with this
		// object.
		return new Clminus(this.params, null, this.i1_, this.i2_, this.d1_, this.d2_);
	}
}
