/*
 * Models the RCOOH species as a choice process over the amine and hydrolysis channels, held as
 * parameters 0 and 1. Its one action sends on the amine channel and then continues as H2O. Both
 * constructors end in the four-argument one.
 */
package examples.stopi.rNHCOR;

import examples.stopi.rNHCOR.actions.Send_amine_3;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class RCOOH extends PiSummation {

	private Map<String, Object> params;

	IPiChannel amine_;
	IPiChannel hydrolysis_;

	public RCOOH(Map<String, Object> params, IBasicConstruct parent, IPiChannel amine_, IPiChannel hydrolysis_) {
		super(new Object[2], new Object[0]);
		setParent(parent);
		setName("RCOOH");

		this.params = params;

		this.amine_ = amine_;
		setParameter(0, amine_);

		this.hydrolysis_ = hydrolysis_;
		setParameter(1, hydrolysis_);

		// This send action takes amine first, the same order as the parameters here.
		getActions().add(new Send_amine_3(params, this, amine_, hydrolysis_));

	}

	public RCOOH(Map<String, Object> params) {
		// Rates come from the "amine" and "hydrolysis" entries cast to Double. A non-Double value
		// throws ClassCastException, and each call builds new channels.
		this(params, (IBasicConstruct) params.get("parent"),
				new StoPiChannel("amine", (Double) params.get("amine")),
				new StoPiChannel("hydrolysis", (Double) params.get("hydrolysis")));
	}

	public IPiProcess getCopy() {
		// The copy gets a null parent and reuses the channel objects and params map.
		return new RCOOH(params, null, amine_, hydrolysis_);
	}

}
