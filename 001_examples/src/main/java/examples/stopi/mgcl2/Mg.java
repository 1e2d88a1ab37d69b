/*
 * Defines Mg as a summation whose only branch is a send on i1 over the four channels i1, i2, d1
 * and d2. The short constructor builds those channels from the rates and parent found in params.
 * The full constructor stores them as parameters 0 to 3.
 */
package examples.stopi.mgcl2;

import examples.stopi.mgcl2.actions.Send_i1_1;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class Mg
	extends PiSummation {

	private static final long serialVersionUID = 8650376796815994915L;
	Map<String, Object> params;
    IPiChannel i1_;
    IPiChannel i2_;
    IPiChannel d1_;
    IPiChannel d2_;
	
	public Mg(Map<String, Object> params) {
		this(params, 
			(IBasicConstruct)params.get("parent"),
			new StoPiChannel("i1", (Double)params.get("i1")),
			new StoPiChannel("i2", (Double)params.get("i2")),
			new StoPiChannel("d1", (Double)params.get("d1")),
			new StoPiChannel("d2", (Double)params.get("d2")));
	}

	public Mg(Map<String, Object> params, IBasicConstruct parent, IPiChannel i1_, IPiChannel i2_, IPiChannel d1_, IPiChannel d2_) {
		super(new Object[4], new Object[0]);
		setParent(parent);
		setName("Mg");
		this.params = params;
		this.i1_ = i1_;
		setParameter(0, i1_);
		this.i2_ = i2_;
		setParameter(1, i2_);
		this.d1_ = d1_;
		setParameter(2, d1_);
		this.d2_ = d2_;
		setParameter(3, d2_);
		// i1 already comes first in the parameter order, so the arguments keep the i1, i2, d1, d2
		// sequence.
		getActions().add(new Send_i1_1(this.params, this, this.i1_, this.i2_, this.d1_, this.d2_));
	}
    
	@Override
	public IPiProcess getCopy() {
		// The copy has no parent but reuses params and the same channel objects.
		return new Mg(this.params, null, this.i1_, this.i2_, this.d1_, this.d2_);
	}
}
