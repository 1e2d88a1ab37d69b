/*
 * Defines the action by which RNHCOR sends on the hydrolysis channel and then continues as RNH2 on
 * the same channels. It pairs with H2O's receive on that channel, and perform is left to PiSend.
 */
package examples.stopi.rNHCOR.actions;

import examples.stopi.rNHCOR.RNH2;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

public class Send_hydrolysis_2 extends PiSend {

	private Map<String, Object> params;

	IPiChannel hydrolysis_;
	IPiChannel amine_;

	public Send_hydrolysis_2(Map<String, Object> params, IBasicConstruct parent, IPiChannel hydrolysis_, IPiChannel amine_) {

		// Hydrolysis is the channel sent on; there are two parameter slots and no transmitted
		// names.
		super(new IPiChannel[2], hydrolysis_, new IPiChannel[0]);

		setParent(parent);
		setName("Send_hydrolysis_2");

		this.params = params;

		this.hydrolysis_ = hydrolysis_;
		setParameter(0, hydrolysis_);

		this.amine_ = amine_;
		setParameter(1, amine_);

	}

	@Override
	protected void initSuccessors() {
		super.initSuccessors();
		// A missing count gives one RNH2, and a non-Integer value throws ClassCastException.
		Integer RNH2Count = (Integer) params.get("!hydrolysis_2.RNH2(amine,hydrolysis)");
        if(RNH2Count != null) {
            // RNH2 takes amine first, so the field order is swapped back here.
            getSuccessors().put(new RNH2(params, this, amine_, hydrolysis_), RNH2Count);
        } else {
            getSuccessors().put(new RNH2(params, this, amine_, hydrolysis_), 1);
        }
	}

}
