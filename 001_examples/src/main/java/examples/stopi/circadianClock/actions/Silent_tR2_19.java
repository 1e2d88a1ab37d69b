/*
 * Models a silent step on a stochastic channel "tR2" that continues as an RNA_R over bind_, pA_
 * and pR_ and a DNA_R2 that also takes u_. The constructor reads the rate from params and fills
 * four parameter slots in the order bind, pA, pR, u. initSuccessors registers the two successors,
 * each with its own count from the map.
 */
package examples.stopi.circadianClock.actions;

import examples.stopi.circadianClock.DNA_R2;
import examples.stopi.circadianClock.RNA_R;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSilent;
import model.stopi.StoPiChannel;

public class Silent_tR2_19 extends PiSilent {

	private static final long serialVersionUID = -576035132582058810L;
	
	public Silent_tR2_19 (
		Map<String, Object> params,
		IBasicConstruct parent,
		IPiChannel bind_,		
		IPiChannel pA_,		
		IPiChannel pR_,		
		IPiChannel u_
	) {
		super(new IPiChannel[4]);
		
		this.setParent(parent);
		this.setName("Silent_tR2_19");
		
		this.params = params;

		// Looks up "Silent_tR2_19_tR2", defaulting to a rate of 2 when absent; a non-Double value
		// fails the cast.
		Double tR2Rate = (Double) this.params.get("Silent_tR2_19_" + "tR2");
		if (tR2Rate != null)
			this.tR2_ = new StoPiChannel("tR2", tR2Rate);
		else
			this.tR2_ = new StoPiChannel("tR2", 2);
		this.setChannel(this.tR2_);

		this.bind_ = bind_;
		this.getParameters()[0] = bind_;
		this.pA_ = pA_;
		this.getParameters()[1] = pA_;
		this.pR_ = pR_;
		this.getParameters()[2] = pR_;
		this.u_ = u_;
		// The fourth slot holds u_, so the array passed to super must have length 4.
		this.getParameters()[3] = u_;

	}

	@Override
	protected void initSuccessors() {
		super.initSuccessors();
		
		// RNA_R(bind,pA,pR)
		Integer RNA_RCount = (Integer) this.params.get("~tR2_19." + "RNA_R(bind,pA,pR)");
		if (RNA_RCount != null)
			this.getSuccessors().put(new RNA_R(this.params, this, this.bind_, this.pA_, this.pR_), RNA_RCount);
		else
			this.getSuccessors().put(new RNA_R(this.params, this, this.bind_, this.pA_, this.pR_), 1);
		
		// DNA_R2(bind,pA,pR,u)
		Integer DNA_R2Count = (Integer) this.params.get("~tR2_19." + "DNA_R2(bind,pA,pR,u)");
		if (DNA_R2Count != null)
			this.getSuccessors().put(new DNA_R2(this.params, this, this.bind_, this.pA_, this.pR_, this.u_), DNA_R2Count);
		else
			this.getSuccessors().put(new DNA_R2(this.params, this, this.bind_, this.pA_, this.pR_, this.u_), 1);
		
	}
	
	Map<String, Object> params;

	IPiChannel tR2_;
	IPiChannel bind_;
	IPiChannel pA_;
	IPiChannel pR_;
	IPiChannel u_;
	
}
