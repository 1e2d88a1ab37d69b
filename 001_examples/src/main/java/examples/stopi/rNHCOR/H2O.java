/*
 * Models the H2O species as a choice process over the amine and hydrolysis channels, held as
 * parameters 0 and 1. Its one action receives on the hydrolysis channel and then continues as
 * RCOOH. Both constructors end in the four-argument one.
 */
package examples.stopi.rNHCOR;

import examples.stopi.rNHCOR.actions.Receive_hydrolysis_4;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class H2O extends PiSummation {

	private Map<String, Object> params;

	IPiChannel amine_;
	IPiChannel hydrolysis_;

	public H2O(Map<String, Object> params, IBasicConstruct parent, IPiChannel amine_, IPiChannel hydrolysis_) {
		super(new Object[2], new Object[0]);
		setParent(parent);
		setName("H2O");

		this.params = params;

		this.amine_ = amine_;
		setParameter(0, amine_);

		this.hydrolysis_ = hydrolysis_;
		setParameter(1, hydrolysis_);

		// The action takes hydrolysis before amine, so the arguments are swapped relative to this
		// constructor's own order.
		getActions().add(new Receive_hydrolysis_4(params, this, hydrolysis_, amine_));

	}

	public H2O(Map<String, Object> params) {
		// Rates are read from the "amine" and "hydrolysis" entries cast to Double. A value of
		// another type throws ClassCastException, and the channels built here are new objects.
		this(params, (IBasicConstruct) params.get("parent"),
				new StoPiChannel("amine", (Double) params.get("amine")),
				new StoPiChannel("hydrolysis", (Double) params.get("hydrolysis")));
	}

	public IPiProcess getCopy() {
		// The copy has a null parent but shares the same channel objects and params map.
		return new H2O(params, null, amine_, hydrolysis_);
	}

}
