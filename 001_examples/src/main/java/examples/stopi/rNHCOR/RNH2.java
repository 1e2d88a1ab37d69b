/*
 * Models the RNH2 species as a choice process over the amine and hydrolysis channels, held as
 * parameters 0 and 1. Its one action receives on the amine channel and then continues as RNHCOR.
 * Both constructors end in the four-argument one.
 */
package examples.stopi.rNHCOR;

import examples.stopi.rNHCOR.actions.Receive_amine_1;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class RNH2 extends PiSummation {

	private Map<String, Object> params;

	IPiChannel amine_;
	IPiChannel hydrolysis_;

	public RNH2(Map<String, Object> params, IBasicConstruct parent, IPiChannel amine_, IPiChannel hydrolysis_) {
		super(new Object[2], new Object[0]);
		setParent(parent);
		setName("RNH2");

		this.params = params;

		this.amine_ = amine_;
		setParameter(0, amine_);

		this.hydrolysis_ = hydrolysis_;
		setParameter(1, hydrolysis_);

		// Amine is passed first because the receive listens on that channel.
		getActions().add(new Receive_amine_1(params, this, amine_, hydrolysis_));

	}

	public RNH2(Map<String, Object> params) {
		// Rates come from the "amine" and "hydrolysis" entries cast to Double. A value of another
		// type throws ClassCastException, and the channels built here are new.
		this(params, (IBasicConstruct) params.get("parent"),
				new StoPiChannel("amine", (Double) params.get("amine")),
				new StoPiChannel("hydrolysis", (Double) params.get("hydrolysis")));
	}

	public IPiProcess getCopy() {
		// The copy has a null parent but shares the same channels and params map.
		return new RNH2(params, null, amine_, hydrolysis_);
	}

}
