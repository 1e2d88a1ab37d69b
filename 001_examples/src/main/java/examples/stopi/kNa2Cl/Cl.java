/*
 * Defines a summation process named "Cl" that holds four channels as parameters 0 to 3 in the
 * order i1, i2, d1, d2, with two actions: Receive_i2_6 is added before Receive_i1_5.
 */
package examples.stopi.kNa2Cl;

import examples.stopi.kNa2Cl.actions.Receive_i1_5;
import examples.stopi.kNa2Cl.actions.Receive_i2_6;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class Cl extends PiSummation {
	
	private static final long serialVersionUID = -2878062290248017605L;
	
	private Map<String, Object> params;
	private IPiChannel i1_;
	private IPiChannel i2_;
	private IPiChannel d1_;
	private IPiChannel d2_;
	
	public Cl(Map<String, Object> params, IBasicConstruct parent, IPiChannel i1_, IPiChannel i2_, IPiChannel d1_, IPiChannel d2_) {
		 super(new Object[4], new Object[0]);
		 this.setParent(parent);
		 this.setName("Cl");
		 this.params = params;
		 this.i1_ = i1_;
		 this.setParameter(0, i1_);
		 this.i2_ = i2_;
		 this.setParameter(1, i2_);
		 this.d1_ = d1_;
		 this.setParameter(2, d1_);
		 this.d2_ = d2_;
		 this.setParameter(3, d2_);
		 this.getActions().add(new Receive_i2_6(params, this, i2_, i1_, d1_, d2_));
		 this.getActions().add(new Receive_i1_5(params, this, i1_, i2_, d1_, d2_));
	}
	
	public Cl(Map<String, Object> params) {
		// Reads the rates for i1, i2, d1 and d2 as doubles. A missing key fails with
		// NullPointerException on unboxing, and each call builds new channel objects.
		this(params, (IBasicConstruct) params.get("parent"), new StoPiChannel("i1", (double) params.get("i1")), new StoPiChannel("i2", (double) params.get("i2")), new StoPiChannel("d1", (double) params.get("d1")), new StoPiChannel("d2", (double) params.get("d2")));
	}

	@Override
	public IPiProcess getCopy() {
		// The copy has no parent but shares this instance's channel objects and params map.
		return new Cl(params, null, i1_, i2_, d1_, d2_);
	}
}
