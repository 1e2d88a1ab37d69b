/*
 * Models a silent step on a stochastic channel "dR" whose continuation is a Sum_Send_u_24 over u_.
 * The rate comes from params at construction, and initSuccessors registers the successor with a
 * count read from the same map.
 */
package examples.stopi.circadianClock.actions;

import examples.stopi.circadianClock.Sum_Send_u_24;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSilent;
import model.stopi.StoPiChannel;

public class Silent_dR_25 extends PiSilent {

	private static final long serialVersionUID = 7714184309096450783L;
	
	public Silent_dR_25 (
		Map<String, Object> params,
		IBasicConstruct parent,
		IPiChannel u_
	) {
		super(new IPiChannel[1]);
		
		this.setParent(parent);
		this.setName("Silent_dR_25");
		
		this.params = params;
		// Looks up "Silent_dR_25_dR", defaulting to a rate of 0.01 when absent; the stored value
		// must be a Double.
		Double dRRate = (Double) this.params.get("Silent_dR_25_" + "dR");
		if (dRRate != null)
			this.dR_ = new StoPiChannel("dR", dRRate);
		else
			this.dR_ = new StoPiChannel("dR", 0.01);
		this.setChannel(this.dR_);
		this.u_ = u_;
		// The single parameter slot holds u_, matching the one-element array given to super.
		this.getParameters()[0] = u_;

	}

	@Override
	protected void initSuccessors() {
		super.initSuccessors();
		
		// Sum_Send_u_24(u)
		Integer Sum_Send_u_24Count = (Integer) this.params.get("~dR_25." + "Sum_Send_u_24(u)");
		if (Sum_Send_u_24Count != null)
			this.getSuccessors().put(new Sum_Send_u_24(this.params, this, this.u_), Sum_Send_u_24Count);
		else
			this.getSuccessors().put(new Sum_Send_u_24(this.params, this, this.u_), 1);
		
	}
	
	Map<String, Object> params;

	IPiChannel dR_;
	IPiChannel u_;
	
}
