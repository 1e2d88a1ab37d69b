/*
 * Models a silent step on a stochastic channel "drR" that takes no channel parameters and adds no
 * successors of its own. Its rate is read from params under "Silent_drR_21_drR", with 0.02 as the
 * default.
 */
package examples.stopi.circadianClock.actions;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSilent;
import model.stopi.StoPiChannel;

public class Silent_drR_21 extends PiSilent {

	private static final long serialVersionUID = -3798701374707012347L;
	
	public Silent_drR_21 (
		Map<String, Object> params,
		IBasicConstruct parent
	) {
		super(new IPiChannel[0]);
		
		this.setParent(parent);
		this.setName("Silent_drR_21");
		
		this.params = params;
		// The map value must be a Double for this cast to succeed.
		Double drRRate = (Double) this.params.get("Silent_drR_21_" + "drR");
		if (drRRate != null)
			this.drR_ = new StoPiChannel("drR", drRRate);
		else
			this.drR_ = new StoPiChannel("drR", 0.02);
		this.setChannel(this.drR_);

	}

	/**
	 * Adds nothing beyond the base set-up, so this class defines no continuation.
	 */
	@Override
	protected void initSuccessors() {
		super.initSuccessors();
		
	}
	
	Map<String, Object> params;

	IPiChannel drR_;
	
}
