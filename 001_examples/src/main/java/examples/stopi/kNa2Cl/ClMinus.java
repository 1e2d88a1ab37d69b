/*
 * Defines a summation process named "ClMinus" over four channels, kept as parameters in the same
 * order as its siblings, and carries two send actions, Send_d1_7 then Send_d2_8.
 */
package examples.stopi.kNa2Cl;

import examples.stopi.kNa2Cl.actions.Send_d1_7;
import examples.stopi.kNa2Cl.actions.Send_d2_8;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class ClMinus extends PiSummation {
	
	private static final long serialVersionUID = -1537341140900008438L;
	
	private Map<String, Object> params;
	private IPiChannel i1_;
	private IPiChannel i2_;
	private IPiChannel d1_;
	private IPiChannel d2_;
	
	public ClMinus(Map<String, Object> params, IBasicConstruct parent, IPiChannel i1_, IPiChannel i2_, IPiChannel d1_, IPiChannel d2_) {
		 super(new Object[4], new Object[0]);
		 this.setParent(parent);
		 this.setName("ClMinus");
		 this.params = params;
		 this.i1_ = i1_;
		 this.setParameter(0, i1_);
		 this.i2_ = i2_;
		 this.setParameter(1, i2_);
		 this.d1_ = d1_;
		 this.setParameter(2, d1_);
		 this.d2_ = d2_;
		 this.setParameter(3, d2_);
		 // Each action gets its own channel first, followed by the other three in i1, i2, d1, d2
		 // order.
		 this.getActions().add(new Send_d1_7(params, this, d1_, i1_, i2_, d2_));
		 this.getActions().add(new Send_d2_8(params, this, d2_, i1_, i2_, d1_));
	}
	
	public ClMinus(Map<String, Object> params) {
		// If the "parent" entry is absent, the parent is null; a value of the wrong type fails
		// with ClassCastException.
		this(params, (IBasicConstruct) params.get("parent"), new StoPiChannel("i1", (double) params.get("i1")), new StoPiChannel("i2", (double) params.get("i2")), new StoPiChannel("d1", (double) params.get("d1")), new StoPiChannel("d2", (double) params.get("d2")));
	}

	@Override
	public IPiProcess getCopy() {
		// Passing null drops the parent link, and the channels are reused rather than rebuilt.
		return new ClMinus(params, null, i1_, i2_, d1_, d2_);
	}
}
