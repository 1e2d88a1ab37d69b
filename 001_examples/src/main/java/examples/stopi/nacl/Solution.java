/*
 * Builds the top-level parallel composition: it binds its own channels d and i, then starts a
 * population of Cl and Na processes that share them. Rates and counts come from params, with
 * defaults used when an entry is missing, 100 copies each for Cl and Na.
 */
package examples.stopi.nacl;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiParallel;
import model.stopi.StoPiChannel;

public class Solution extends PiParallel {

	private static final long serialVersionUID = -4204875412987691905L;

	private Map<String, Object> params;
	
	private IPiChannel d_;
	private IPiChannel i_;
	
	
	public Solution(Map<String, Object> params, IBasicConstruct parent) {
		super(new Object[0], new Object[2]);
		this.setParent(parent);
		this.setName("Solution");
		
		this.params = params;
		
		this.setIsUnique(true);

		Double dRate = (Double) params.get("Solution_d");
		// Without a "Solution_d" entry the rate of d is 10; i falls back to 100 the same way.
		if (dRate != null)
			this.d_ = new StoPiChannel("d", dRate);
		else
			this.d_ = new StoPiChannel("d", 10d);
		this.setBoundObject(0, d_);

		Double iRate = (Double) params.get("Solution_i");
		if (iRate != null)
			this.i_ = new StoPiChannel("i", iRate);
		else
			this.i_ = new StoPiChannel("i", 100d);
		this.setBoundObject(1, i_);

		
		Integer Cl1Count = (Integer) params.get("Solution_Cl(i,d)");
		if (Cl1Count == null) {
			Cl1Count = 100;
		}
		this.getProcesses().put(new Cl(params, this, i_, d_), Cl1Count);

		Integer Na1Count = (Integer) params.get("Solution_Na(i,d)");
		if (Na1Count == null) {
			Na1Count = 100;
		}
		this.getProcesses().put(new Na(params, this, i_, d_), Na1Count);
	}
		
	public Solution(Map<String, Object> params) {
		this(params, (IBasicConstruct) params.get("parent"));
	}
	
	@Override
	public IPiProcess getCopy() {
		// The copy is rebuilt from params, so it gets new d and i channel objects rather than
		// sharing these.
		return new Solution(this.params, null);
	}
	
}
