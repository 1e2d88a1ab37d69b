/*
 * Models a silent step on a stochastic channel "dR" with no channel parameters and no successors
 * of its own. The rate comes from params under "Silent_dR_22_dR" and defaults to 0.01.
 */
package examples.stopi.circadianClock.actions;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSilent;
import model.stopi.StoPiChannel;

public class Silent_dR_22 extends PiSilent {

	private static final long serialVersionUID = -2281655536767521180L;
	
	public Silent_dR_22 (
		Map<String, Object> params,
		IBasicConstruct parent
	) {
		super(new IPiChannel[0]);
		
		this.setParent(parent);
		this.setName("Silent_dR_22");
		
		this.params = params;
		// A value stored under this key must be a Double; an Integer would fail the cast.
		Double dRRate = (Double) this.params.get("Silent_dR_22_" + "dR");
		if (dRRate != null)
			this.dR_ = new StoPiChannel("dR", dRRate);
		else
			this.dR_ = new StoPiChannel("dR", 0.01);
		this.setChannel(this.dR_);

	}

	/**
	 * No entries are added beyond the base set-up, so no continuation is defined here.
	 */
	@Override
	protected void initSuccessors() {
		super.initSuccessors();
		
	}
	
	Map<String, Object> params;

	IPiChannel dR_;
	
}
