/*
 * Models a silent step on a stochastic channel "tR" that continues as both an RNA_R and a DNA_R
 * over bind_, pA_ and pR_. The constructor reads the rate from params and fills three parameter
 * slots in the order bind, pA, pR. initSuccessors registers each successor with a count looked up
 * separately in the same map.
 */
package examples.stopi.circadianClock.actions;

import examples.stopi.circadianClock.DNA_R;
import examples.stopi.circadianClock.RNA_R;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSilent;
import model.stopi.StoPiChannel;

public class Silent_tR_17 extends PiSilent {

	private static final long serialVersionUID = -3745461727600458682L;
	
	public Silent_tR_17 (
		Map<String, Object> params,
		IBasicConstruct parent,
		IPiChannel bind_,		
		IPiChannel pA_,		
		IPiChannel pR_
	) {
		// The three slots match indices 0 to 2 set below.
		super(new IPiChannel[3]);
		
		this.setParent(parent);
		this.setName("Silent_tR_17");
		
		this.params = params;

		// Looks up "Silent_tR_17_tR", defaulting to a rate of 0.001 when absent; the value must be
		// a Double.
		Double tRRate = (Double) this.params.get("Silent_tR_17_" + "tR");
		if (tRRate != null)
			this.tR_ = new StoPiChannel("tR", tRRate);
		else
			this.tR_ = new StoPiChannel("tR", 0.001);
		this.setChannel(this.tR_);

		this.bind_ = bind_;
		this.getParameters()[0] = bind_;
		this.pA_ = pA_;
		this.getParameters()[1] = pA_;
		this.pR_ = pR_;
		this.getParameters()[2] = pR_;

	}

	@Override
	protected void initSuccessors() {
		super.initSuccessors();
		
		// RNA_R(bind,pA,pR)
		Integer RNA_RCount = (Integer) this.params.get("~tR_17." + "RNA_R(bind,pA,pR)");
		if (RNA_RCount != null)
			this.getSuccessors().put(new RNA_R(this.params, this, this.bind_, this.pA_, this.pR_), RNA_RCount);
		else
			this.getSuccessors().put(new RNA_R(this.params, this, this.bind_, this.pA_, this.pR_), 1);
		
		// DNA_R(bind,pA,pR)
		Integer DNA_RCount = (Integer) this.params.get("~tR_17." + "DNA_R(bind,pA,pR)");
		if (DNA_RCount != null)
			this.getSuccessors().put(new DNA_R(this.params, this, this.bind_, this.pA_, this.pR_), DNA_RCount);
		else
			this.getSuccessors().put(new DNA_R(this.params, this, this.bind_, this.pA_, this.pR_), 1);
		
	}
	
	Map<String, Object> params;

	IPiChannel tR_;
	IPiChannel bind_;
	IPiChannel pA_;
	IPiChannel pR_;
	
}
