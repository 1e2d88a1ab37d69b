/*
 * Builds the reaction mixture as a parallel composition. It binds new hydrolysis and amine
 * channels as bound objects 0 and 1, then fills itself with RCOOH and RNH2 processes that share
 * those channels. Rates and starting counts come from the params map, and each falls back to a
 * default when its key is missing. RNHCOR and H2O are not seeded here; they arise only as
 * successors of the actions.
 */
package examples.stopi.rNHCOR;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiParallel;
import model.stopi.StoPiChannel;

public class Solution extends PiParallel {

	private Map<String, Object> params;
	private IPiChannel hydrolysis_;
	private IPiChannel amine_;

	public Solution(Map<String, Object> params, IBasicConstruct parent) {

		super(new Object[0], new Object[2]);
		setParent(parent);
		setName("Solution");

		this.params = params;

		setIsUnique(true);

		// Only a missing entry picks the default. With no "Solution_hydrolysis" key the rate is
		// 1.0, while a stored 0.5 gives 0.5.
		Double hydrolysisRate = (Double) params.get("Solution_hydrolysis");
		if(hydrolysisRate != null) {
			hydrolysis_ = new StoPiChannel("hydrolysis", hydrolysisRate);
		} else {
			hydrolysis_ = new StoPiChannel("hydrolysis", 1.0);
		}
		setBoundObject(0, hydrolysis_);
		

		Double amineRate = (Double) params.get("Solution_amine");
		if(amineRate != null) {
			amine_ = new StoPiChannel("amine", amineRate);
		} else {
			amine_ = new StoPiChannel("amine", 10.0);
		}
		setBoundObject(1, amine_);

		// Count keys carry the process signature. A missing count becomes 100, so an empty map
		// seeds 100 RCOOH and 100 RNH2.
		Integer RCOOH1Count = (Integer) params.get("Solution_RCOOH(amine,hydrolysis)");
		if(RCOOH1Count == null) {
			RCOOH1Count = 100;
		}
		// The process map pairs each species instance with its number of copies.
		getProcesses().put(new RCOOH(params, this, amine_, hydrolysis_), RCOOH1Count);

		Integer RNH21Count = (Integer) params.get("Solution_RNH2(amine,hydrolysis)");
		if(RNH21Count == null) {
			RNH21Count = 100;
		}
		getProcesses().put(new RNH2(params, this, amine_, hydrolysis_), RNH21Count);

	}

	public Solution(Map<String, Object> params) {
		this(params, (IBasicConstruct) params.get("parent"));
	}

	public IPiProcess getCopy() {
		return new Solution(params, null);
	}

}
