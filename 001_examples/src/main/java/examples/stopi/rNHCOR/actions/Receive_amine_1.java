/*
 * Defines the action by which RNH2 receives on the amine channel and then continues as one RNHCOR
 * on the same two channels. The receive is a pure synchronisation: it takes no values, and perform
 * returns an empty array.
 */
package examples.stopi.rNHCOR.actions;

import examples.stopi.rNHCOR.RNHCOR;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

public class Receive_amine_1 extends PiReceive {

	private Map<String, Object> params;

	IPiChannel amine_;
	IPiChannel hydrolysis_;

	public Receive_amine_1(Map<String, Object> params, IBasicConstruct parent, IPiChannel amine_, IPiChannel hydrolysis_) {

		// The arguments are two parameter slots, amine as the channel received on, and a
		// zero-length array of received names.
		super(new IPiChannel[2], amine_, new IPiChannel[0]);

		setParent(parent);
		setName("Receive_amine_1");

		this.params = params;

		this.amine_ = amine_;
		setParameter(0, amine_);

		this.hydrolysis_ = hydrolysis_;
		setParameter(1, hydrolysis_);

	}

	@Override
	protected void initSuccessors() {
		super.initSuccessors();
		// With no stored count the successor count is 1. A stored 3 would register RNHCOR with
		// count 3.
		Integer RNHCORCount = (Integer) params.get("?amine_1.RNHCOR(amine,hydrolysis)");
        if(RNHCORCount != null) {
            getSuccessors().put(new RNHCOR(params, this, amine_, hydrolysis_), RNHCORCount);
        } else {
            getSuccessors().put(new RNHCOR(params, this, amine_, hydrolysis_), 1);
        }
	}

	@Override
	public IPiChannel[] perform(IPiChannel[] values) {
		// Each call to perform runs initSuccessors, which builds a new RNHCOR instance.
		initSuccessors();
		return new IPiChannel[0];
	}

}
