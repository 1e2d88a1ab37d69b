/*
 * Defines a summation process named "NaPlus" whose single action, Receive_d1_2, takes d1 first and
 * then i1, i2, d2, while all four channels sit in parameters 0 to 3 as i1, i2, d1, d2.
 */
package examples.stopi.kNa2Cl;

import examples.stopi.kNa2Cl.actions.Receive_d1_2;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class NaPlus extends PiSummation {
	
	private static final long serialVersionUID = 6635230292863317789L;
	
	private Map<String, Object> params;
	private IPiChannel i1_;
	private IPiChannel i2_;
	private IPiChannel d1_;
	private IPiChannel d2_;
	
	public NaPlus(Map<String, Object> params, IBasicConstruct parent, IPiChannel i1_, IPiChannel i2_, IPiChannel d1_, IPiChannel d2_) {
		 super(new Object[4], new Object[0]);
		 this.setParent(parent);
		 this.setName("NaPlus");
		 this.params = params;
		 this.i1_ = i1_;
		 this.setParameter(0, i1_);
		 this.i2_ = i2_;
		 this.setParameter(1, i2_);
		 this.d1_ = d1_;
		 this.setParameter(2, d1_);
		 this.d2_ = d2_;
		 this.setParameter(3, d2_);
		 this.getActions().add(new Receive_d1_2(params, this, d1_, i1_, i2_, d2_));
	}
	
	public NaPlus(Map<String, Object> params) {
		// Builds four new channels whose rates come from the keys i1, i2, d1 and d2, and takes the
		// parent from "parent", which may be absent.
		this(params, (IBasicConstruct) params.get("parent"), new StoPiChannel("i1", (double) params.get("i1")), new StoPiChannel("i2", (double) params.get("i2")), new StoPiChannel("d1", (double) params.get("d1")), new StoPiChannel("d2", (double) params.get("d2")));
	}

	@Override
	public IPiProcess getCopy() {
		// Copies share this instance's channels and params map but have no parent.
		return new NaPlus(params, null, i1_, i2_, d1_, d2_);
	}
}
