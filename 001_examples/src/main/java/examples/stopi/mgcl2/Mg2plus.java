/*
 * Defines Mg2plus as a summation with a single receive on d2, over the channels i1, i2, d1 and d2.
 * The short constructor derives the parent and the channel rates from params. The full constructor
 * fixes the parameter order as i1, i2, d1, d2.
 */
package examples.stopi.mgcl2;

import examples.stopi.mgcl2.actions.Receive_d2_4;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class Mg2plus
	extends PiSummation {

	private static final long serialVersionUID = -2988464124676524129L;
	Map<String, Object> params;
    IPiChannel i1_;
    IPiChannel i2_;
    IPiChannel d1_;
    IPiChannel d2_;
	
	public Mg2plus(Map<String, Object> params) {
		this(params, 
			(IBasicConstruct)params.get("parent"),
			new StoPiChannel("i1", (Double)params.get("i1")),
			new StoPiChannel("i2", (Double)params.get("i2")),
			new StoPiChannel("d1", (Double)params.get("d1")),
			new StoPiChannel("d2", (Double)params.get("d2")));
	}

	public Mg2plus(Map<String, Object> params, IBasicConstruct parent, IPiChannel i1_, IPiChannel i2_, IPiChannel d1_, IPiChannel d2_) {
		super(new Object[4], new Object[0]);
		setParent(parent);
		setName("Mg2plus");
		this.params = params;
		this.i1_ = i1_;
		setParameter(0, i1_);
		this.i2_ = i2_;
		setParameter(1, i2_);
		this.d1_ = d1_;
		setParameter(2, d1_);
		this.d2_ = d2_;
		setParameter(3, d2_);
		// d2 is passed first as the receiving channel, followed by i1, i2 and d1.
		getActions().add(new Receive_d2_4(this.params, this, this.d2_, this.i1_, this.i2_, this.d1_));
	}
    
	@Override
	public IPiProcess getCopy() {
		// The copy reuses params and the channel instances, with its parent set to null.
		return new Mg2plus(this.params, null, this.i1_, this.i2_, this.d1_, this.d2_);
	}
}
