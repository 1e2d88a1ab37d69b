/*
 * Silent action whose channel is a new stochastic channel named die, built in the constructor with
 * a rate read from params, or 0.2 when absent; it adds no successors of its own.
 */
package examples.stopi.lotka2.actions;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSilent;
import model.stopi.StoPiChannel;

public class Silent_die_6 extends PiSilent {
	private static final long serialVersionUID = 6478860740838062188L;
	Map<String, Object> params;
	IPiChannel die_;

	public Silent_die_6(Map<String, Object> params, IBasicConstruct parent) {
		super(new IPiChannel[] {});
		setParent(parent);
		setName("Silent_die_6");
		this.params = params;
		// Needs a Double: an Integer stored under this key fails the cast, and params must be
		// non-null when this runs.
		Double dieRate = (Double) params.get("Silent_die_6_die");
		if (dieRate != null)
			die_ = new StoPiChannel("die", dieRate.doubleValue());
		else
			die_ = new StoPiChannel("die", 0.2);
		setChannel(die_);
	}

	protected void initSuccessors() {
		super.initSuccessors();
	}
}
