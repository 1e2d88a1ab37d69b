/*
 * Models a silent step on a stochastic channel "dA" that takes no channel parameters and adds no
 * successors of its own. Its rate is read from params under "Silent_dA_8_dA" and defaults to 0.1.
 */
package examples.stopi.circadianClock.actions;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSilent;
import model.stopi.StoPiChannel;

public class Silent_dA_8 extends PiSilent {

	private static final long serialVersionUID = -917261562276843417L;
	
	public Silent_dA_8 (
		Map<String, Object> params,
		IBasicConstruct parent
	) {
		// The parameter array is empty because no channels are passed in.
		super(new IPiChannel[0]);
		
		this.setParent(parent);
		this.setName("Silent_dA_8");
		
		this.params = params;
		Double dARate = (Double) this.params.get("Silent_dA_8_" + "dA");
		if (dARate != null)
			this.dA_ = new StoPiChannel("dA", dARate);
		else
			this.dA_ = new StoPiChannel("dA", 0.1);
		this.setChannel(this.dA_);

	}

	/**
	 * Only the base set-up runs, so this class defines no continuation.
	 */
	@Override
	protected void initSuccessors() {
		super.initSuccessors();
		
	}
	
	Map<String, Object> params;

	IPiChannel dA_;
	
}
