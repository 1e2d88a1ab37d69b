/*
 * Defines the action by which H2O receives on the hydrolysis channel and then continues as RCOOH
 * on the same channels. No values are received, and perform returns an empty array after setting
 * up successors.
 */
package examples.stopi.rNHCOR.actions;

import examples.stopi.rNHCOR.RCOOH;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

public class Receive_hydrolysis_4 extends PiReceive {

	private Map<String, Object> params;

	IPiChannel hydrolysis_;
	IPiChannel amine_;

	public Receive_hydrolysis_4(Map<String, Object> params, IBasicConstruct parent, IPiChannel hydrolysis_, IPiChannel amine_) {

		// Hydrolysis is the channel received on, and there are two parameter slots and no received
		// names.
		super(new IPiChannel[2], hydrolysis_, new IPiChannel[0]);

		setParent(parent);
		setName("Receive_hydrolysis_4");

		this.params = params;

		this.hydrolysis_ = hydrolysis_;
		// Parameter order here is hydrolysis then amine, the reverse of the species classes.
		setParameter(0, hydrolysis_);

		this.amine_ = amine_;
		setParameter(1, amine_);

	}

	@Override
	protected void initSuccessors() {
		super.initSuccessors();
		// A missing count gives 1. A non-Integer value fails the cast with ClassCastException.
		Integer RCOOHCount = (Integer) params.get("?hydrolysis_4.RCOOH(amine,hydrolysis)");
        if(RCOOHCount != null) {
            // RCOOH expects amine first, so the fields are passed back in species order.
            getSuccessors().put(new RCOOH(params, this, amine_, hydrolysis_), RCOOHCount);
        } else {
            getSuccessors().put(new RCOOH(params, this, amine_, hydrolysis_), 1);
        }
	}

	@Override
	public IPiChannel[] perform(IPiChannel[] values) {
		// Successors are created on each perform, so each firing builds a fresh RCOOH.
		initSuccessors();
		return new IPiChannel[0];
	}

}
