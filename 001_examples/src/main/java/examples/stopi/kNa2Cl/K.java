/*
 * Defines a single-action summation process named "K". It stores four channels as parameters 0 to
 * 3 (i1, i2, d1, d2) and offers only Send_i2_3, which gets i2 ahead of the other three.
 */
package examples.stopi.kNa2Cl;

import examples.stopi.kNa2Cl.actions.Send_i2_3;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class K extends PiSummation {
	
	private static final long serialVersionUID = -1565385610201207562L;
	
	private Map<String, Object> params;
	private IPiChannel i1_;
	private IPiChannel i2_;
	private IPiChannel d1_;
	private IPiChannel d2_;
	
	public K(Map<String, Object> params, IBasicConstruct parent, IPiChannel i1_, IPiChannel i2_, IPiChannel d1_, IPiChannel d2_) {
		 super(new Object[4], new Object[0]);
		 this.setParent(parent);
		 this.setName("K");
		 this.params = params;
		 this.i1_ = i1_;
		 this.setParameter(0, i1_);
		 this.i2_ = i2_;
		 this.setParameter(1, i2_);
		 this.d1_ = d1_;
		 this.setParameter(2, d1_);
		 this.d2_ = d2_;
		 this.setParameter(3, d2_);
		 this.getActions().add(new Send_i2_3(params, this, i2_, i1_, d1_, d2_));
	}
	
	public K(Map<String, Object> params) {
		// Rate values must be Double objects in the map, because the cast from Object to double
		// unboxes through Double, so an Integer would throw ClassCastException.
		this(params, (IBasicConstruct) params.get("parent"), new StoPiChannel("i1", (double) params.get("i1")), new StoPiChannel("i2", (double) params.get("i2")), new StoPiChannel("d1", (double) params.get("d1")), new StoPiChannel("d2", (double) params.get("d2")));
	}

	@Override
	public IPiProcess getCopy() {
		// Shares channels and params with this instance.
		return new K(params, null, i1_, i2_, d1_, d2_);
	}
}
