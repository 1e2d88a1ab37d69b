/*
 * Builds the top-level parallel process, which declares three local stochastic channels, pR, pA
 * and bind, as its bound objects. It then puts DNA_R and DNA_A in parallel, and both get the same
 * three channel instances. Each rate and multiplicity is looked up in params under a "System_" key
 * and falls back to a default when the key is absent.
 */
package examples.stopi.circadianClock;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiParallel;
import model.stopi.StoPiChannel;

public class System
	extends PiParallel

{

	private static final long serialVersionUID = 6114213106997982507L;

	Map<String, Object> params;

	/* Parameters */
	IPiChannel pR_;
	IPiChannel pA_;
	IPiChannel bind_;

	public System(Map<String, Object> params) {
		this(params, (IBasicConstruct) params.get("parent"));
	}

	public System(Map<String, Object> params, IBasicConstruct parent) {
		super(new Object[0], new Object[3]);
		setParent(parent);
		setName("System");

		this.params = params;

		setIsUnique(true);
		/* Local Channel Declarations */
		Double pRRate = ((Double) params.get("System_pR"));
		// An absent key gives null, so the default rate of 10.0 is used; pA below follows the same
		// rule, and bind defaults to 100.0.
		if (pRRate != null)
			pR_ = new StoPiChannel("pR", pRRate);
		else
			pR_ = new StoPiChannel("pR", 10.0);
		getBoundObjects()[0] = pR_;

		Double pARate = ((Double) params.get("System_pA"));
		if (pARate != null)
			pA_ = new StoPiChannel("pA", pARate);
		else
			pA_ = new StoPiChannel("pA", 10.0);
		getBoundObjects()[1] = pA_;

		Double bindRate = ((Double) params.get("System_bind"));
		if (bindRate != null)
			bind_ = new StoPiChannel("bind", bindRate);
		else
			bind_ = new StoPiChannel("bind", 100.0);
		getBoundObjects()[2] = bind_;

		// PROCESS DECLARATIONS
		Integer DNA_R1Count = ((Integer) params.get("System_DNA_R(bind,pA,pR)"));
		if (DNA_R1Count == null)
			DNA_R1Count = 1;
		getProcesses().put(new DNA_R(params, this, bind_, pA_, pR_), DNA_R1Count);
		Integer DNA_A1Count = ((Integer) params.get("System_DNA_A(bind,pA,pR)"));
		if (DNA_A1Count == null)
			DNA_A1Count = 1;
		getProcesses().put(new DNA_A(params, this, bind_, pA_, pR_), DNA_A1Count);
	}

	/**
	 * The copy runs the whole constructor again from params, so it gets new channel objects rather
	 * than sharing this instance's channels.
	 */
	@Override
	public IPiProcess getCopy() {
		return new System(params, null);
	}
}
