/*
 * Models the RNHCOR species as a choice process over the amine and hydrolysis channels, held as
 * parameters 0 and 1. Its one action sends on the hydrolysis channel and then continues as RNH2.
 * Both constructors end in the four-argument one.
 */
package examples.stopi.rNHCOR;

import examples.stopi.rNHCOR.actions.Send_hydrolysis_2;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class RNHCOR extends PiSummation {

	private Map<String, Object> params;

	IPiChannel amine_;
	IPiChannel hydrolysis_;

	public RNHCOR(Map<String, Object> params, IBasicConstruct parent, IPiChannel amine_, IPiChannel hydrolysis_) {
		super(new Object[2], new Object[0]);
		setParent(parent);
		setName("RNHCOR");

		this.params = params;

		this.amine_ = amine_;
		setParameter(0, amine_);

		this.hydrolysis_ = hydrolysis_;
		setParameter(1, hydrolysis_);

		// The send action takes hydrolysis first, since that is the channel it sends on.
		getActions().add(new Send_hydrolysis_2(params, this, hydrolysis_, amine_));

	}

	public RNHCOR(Map<String, Object> params) {
		// Rates come from the "amine" and "hydrolysis" entries cast to Double. A non-Double value
		// throws ClassCastException, and each call creates fresh channels.
		this(params, (IBasicConstruct) params.get("parent"),
				new StoPiChannel("amine", (Double) params.get("amine")),
				new StoPiChannel("hydrolysis", (Double) params.get("hydrolysis")));
	}

	public IPiProcess getCopy() {
		// The copy gets a null parent and keeps the same channel objects and params map.
		return new RNHCOR(params, null, amine_, hydrolysis_);
	}

}
