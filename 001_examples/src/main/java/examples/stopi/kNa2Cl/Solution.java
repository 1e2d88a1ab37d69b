/*
 * Builds a parallel composition named "Solution" that marks itself unique and binds four new
 * channels as objects 0 to 3 in the order d2, i2, d1, i1. It then puts one Cl, one Na and one K
 * into its process map, and all three share those channels. Rates and counts come from params when
 * set, and otherwise from fixed defaults.
 */
package examples.stopi.kNa2Cl;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiParallel;
import model.stopi.StoPiChannel;

public class Solution extends PiParallel {
	
	private static final long serialVersionUID = -1564749739680401800L;
	
	private Map<String, Object> params;
	private IPiChannel d2_;
	private IPiChannel i2_;
	private IPiChannel d1_;
	private IPiChannel i1_;
	
	public Solution(Map<String, Object> params, IBasicConstruct parent) {
		super(new Object[0], new Object[4]);
		this.setParent(parent);
		this.setName("Solution");
		this.params = params;
		
		this.setIsUnique(true);
		
		// For example, a params map with "Solution_d2" = 5.0 gives d2 a rate of 5.0, while an
		// absent key gives 20.0; a non-Double value throws ClassCastException.
		Double d2Rate = (Double) params.get("Solution_d2");
		if (d2Rate != null) {
			d2_ = new StoPiChannel("d2", d2Rate);
		} else {
			d2_ = new StoPiChannel("d2", 20.0);
		}
		
		this.setBoundObject(0, d2_);
		
		Double i2Rate = (Double) params.get("Solution_i2");
		if (i2Rate != null) {
			i2_ = new StoPiChannel("i2", i2Rate);
		} else {
			i2_ = new StoPiChannel("i2", 30.0);
		}
		
		this.setBoundObject(1, i2_);
		
		Double d1Rate = (Double) params.get("Solution_d1");
		if (d1Rate != null) {
			d1_ = new StoPiChannel("d1", d1Rate);
		} else {
			d1_ = new StoPiChannel("d1", 10.0);
		}
		
		this.setBoundObject(2, d1_);
		
		Double i1Rate = (Double) params.get("Solution_i1");
		if (i1Rate != null) {
			i1_ = new StoPiChannel("i1", i1Rate);
		} else {
			i1_ = new StoPiChannel("i1", 100.0);
		}
		
		this.setBoundObject(3, i1_);
		
		// The key must match exactly, parentheses included. If it is absent, the count defaults to
		// 100 and is stored as the map value for this Cl.
		Integer Cl1Count = (Integer) params.get("Solution_Cl(i1,i2,d1,d2)");
		if (Cl1Count == null) {
			Cl1Count = 100;
		}
		
		this.getProcesses().put(new Cl(params, this, i1_, i2_, d1_, d2_), Cl1Count);

		Integer Na1Count = (Integer) params.get("Solution_Na(i1,i2,d1,d2)");
		if (Na1Count == null) {
			Na1Count = 100;
		}
		
		this.getProcesses().put(new Na(params, this, i1_, i2_, d1_, d2_), Na1Count);

		Integer K1Count = (Integer) params.get("Solution_K(i1,i2,d1,d2)");
		if (K1Count == null) {
			K1Count = 100;
		}
		
		this.getProcesses().put(new K(params, this, i1_, i2_, d1_, d2_), K1Count);
	}
	
	public Solution(Map<String, Object> params) {
		this(params, (IBasicConstruct) params.get("parent"));
	}

	@Override
	public IPiProcess getCopy() {
		// Unlike the summations' copies, this copy rebuilds its channels and children from params.
		return new Solution(params, null);
	}
}
