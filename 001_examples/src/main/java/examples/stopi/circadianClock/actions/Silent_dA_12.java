/*
 * Models a silent step on a stochastic channel named "dA" whose continuation is a Sum_Send_u_11
 * over u_. The rate is read from the params map at construction, and initSuccessors registers the
 * single successor with a count also read from that map.
 */
package examples.stopi.circadianClock.actions;

import examples.stopi.circadianClock.Sum_Send_u_11;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSilent;
import model.stopi.StoPiChannel;

public class Silent_dA_12 extends PiSilent {

	private static final long serialVersionUID = 2269593517877056349L;
	
	public Silent_dA_12 (
		Map<String, Object> params,
		IBasicConstruct parent,
		IPiChannel u_
	) {
		super(new IPiChannel[1]);
		
		this.setParent(parent);
		this.setName("Silent_dA_12");
		
		this.params = params;
		// Looks up "Silent_dA_12_dA". When it is absent the rate defaults to 0.1, and a value
		// stored as an Integer would fail this Double cast.
		Double dARate = (Double) this.params.get("Silent_dA_12_" + "dA");
		if (dARate != null)
			this.dA_ = new StoPiChannel("dA", dARate);
		else
			this.dA_ = new StoPiChannel("dA", 0.1);
		this.setChannel(this.dA_);
		this.u_ = u_;
		// The one parameter slot, allocated in the super call, holds u_.
		this.getParameters()[0] = u_;

	}

	@Override
	protected void initSuccessors() {
		super.initSuccessors();
		
		// Sum_Send_u_11(u)
		Integer Sum_Send_u_11Count = (Integer) this.params.get("~dA_12." + "Sum_Send_u_11(u)");
		if (Sum_Send_u_11Count != null)
			this.getSuccessors().put(new Sum_Send_u_11(this.params, this, this.u_), Sum_Send_u_11Count);
		else
			this.getSuccessors().put(new Sum_Send_u_11(this.params, this, this.u_), 1);
		
	}
	
	Map<String, Object> params;

	IPiChannel dA_;
	IPiChannel u_;
	
}
