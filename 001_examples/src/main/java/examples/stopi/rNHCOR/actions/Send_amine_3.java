/*
 * Defines the action by which RCOOH sends on the amine channel and then continues as H2O on the
 * same channels. It overrides only initSuccessors and leaves perform to PiSend.
 */
package examples.stopi.rNHCOR.actions;

import examples.stopi.rNHCOR.H2O;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

public class Send_amine_3 extends PiSend {

	private Map<String, Object> params;

	IPiChannel amine_;
	IPiChannel hydrolysis_;

	public Send_amine_3(Map<String, Object> params, IBasicConstruct parent, IPiChannel amine_, IPiChannel hydrolysis_) {

		// Amine is the channel sent on; there are two parameter slots and nothing is transmitted.
		super(new IPiChannel[2], amine_, new IPiChannel[0]);

		setParent(parent);
		setName("Send_amine_3");

		this.params = params;

		this.amine_ = amine_;
		setParameter(0, amine_);

		this.hydrolysis_ = hydrolysis_;
		setParameter(1, hydrolysis_);

	}

	@Override
	protected void initSuccessors() {
		super.initSuccessors();
		// An absent count means one H2O successor. A value that is not an Integer throws
		// ClassCastException.
		Integer H2OCount = (Integer) params.get("!amine_3.H2O(amine,hydrolysis)");
        if(H2OCount != null) {
            getSuccessors().put(new H2O(params, this, amine_, hydrolysis_), H2OCount);
        } else {
            getSuccessors().put(new H2O(params, this, amine_, hydrolysis_), 1);
        }
	}
	
}
