/*
 * Builds the top-level parallel composition of a Cl population and an Mg population, which share
 * four freshly bound channels. Each channel rate is read from params under a "Solution_" key, with
 * a built-in default when the key is missing. Each population count is read the same way, with a
 * default of 100.
 */
package examples.stopi.mgcl2;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiParallel;
import model.stopi.StoPiChannel;

/**
 * Solution := (Cl(i1,i2,d1,d2) | Mg(i1,i2,d1,d2)) \ {d2, d1, i2, i1}
 */
public class Solution
	extends PiParallel {

	private static final long serialVersionUID = 2965564873246264801L;
	Map<String, Object> params;
    IPiChannel d2_;
    IPiChannel d1_;
    IPiChannel i2_;
    IPiChannel i1_;
	
	public Solution(Map<String, Object> params) {
		this(params, (IBasicConstruct)params.get("parent"));
	}

	public Solution(Map<String, Object> params, IBasicConstruct parent) {
		// The composition has no parameters and four bound-object slots, filled below in the order
		// d2, d1, i2, i1.
		super(new Object[0], new Object[4]);
		setParent(parent);
		setName("Solution");
		this.params = params;
		setIsUnique(true);
		Double d2Rate = (Double)params.get("Solution_d2");
		// For example, with no Solution_d2 entry the rate is 5.0; the defaults for d1, i2 and i1
		// are 50.0, 100.0 and 10.0.
		if(d2Rate != null)
			this.d2_ = new StoPiChannel("d2", d2Rate);
		else
			this.d2_ = new StoPiChannel("d2", 5.0);
		getBoundObjects()[0] = this.d2_;
		Double d1Rate = (Double)params.get("Solution_d1");
		if(d1Rate != null)
			this.d1_ = new StoPiChannel("d1", d1Rate);
		else
			this.d1_ = new StoPiChannel("d1", 50.0);
		getBoundObjects()[1] = this.d1_;
		Double i2Rate = (Double)params.get("Solution_i2");
		if(i2Rate != null)
			this.i2_ = new StoPiChannel("i2", i2Rate);
		else
			this.i2_ = new StoPiChannel("i2", 100.0);
		getBoundObjects()[2] = this.i2_;
		Double i1Rate = (Double)params.get("Solution_i1");
		if(i1Rate != null)
			this.i1_ = new StoPiChannel("i1", i1Rate);
		else
			this.i1_ = new StoPiChannel("i1", 10.0);
		getBoundObjects()[3] = this.i1_;
		Integer Cl1Count = (Integer)params.get("Solution_Cl(i1,i2,d1,d2)");
		// The count key names the process together with its argument list, and a missing entry
		// means 100 copies.
		if(Cl1Count == null)
			Cl1Count = 100;
		// Cl and Mg receive the same channel instances, so their actions refer to identical
		// channel objects.
		getProcesses().put(new Cl(params, this, this.i1_, this.i2_, this.d1_, this.d2_), Cl1Count);
		Integer Mg1Count = (Integer)params.get("Solution_Mg(i1,i2,d1,d2)");
		if(Mg1Count == null)
			Mg1Count = 100;
		getProcesses().put(new Mg(params, this, this.i1_, this.i2_, this.d1_, this.d2_), Mg1Count);
	}

	@Override
	public IPiProcess getCopy() {
		// Rebuilding from params creates new channel objects with rates and counts read again, and
		// the copy's parent is null.
		return new Solution(this.params, null);
	}
}
