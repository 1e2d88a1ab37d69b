/*
 * Models a silent step on a stochastic channel "drA" with no channel parameters and no successors
 * of its own. Its rate is read from params under "Silent_drA_6_drA" and defaults to 1.
 */
package examples.stopi.circadianClock.actions;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSilent;
import model.stopi.StoPiChannel;

public class Silent_drA_6 extends PiSilent {

	private static final long serialVersionUID = 916650633830497720L;
	
	public Silent_drA_6 (
		Map<String, Object> params,
		IBasicConstruct parent
	) {
		super(new IPiChannel[0]);
		
		this.setParent(parent);
		this.setName("Silent_drA_6");
		
		this.params = params;
		// A value stored under this key must be a Double, otherwise the cast throws
		// ClassCastException.
		Double drARate = (Double) this.params.get("Silent_drA_6_" + "drA");
		if (drARate != null)
			this.drA_ = new StoPiChannel("drA", drARate);
		else
			this.drA_ = new StoPiChannel("drA", 1);
		this.setChannel(this.drA_);

	}

	/**
	 * Only the base set-up runs; this class adds no continuation.
	 */
	@Override
	protected void initSuccessors() {
		super.initSuccessors();
		
	}
	
	Map<String, Object> params;

	IPiChannel drA_;
	
}
