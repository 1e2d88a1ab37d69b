/*
 * Models a silent step on a stochastic channel "trR" that continues as an RNA_R construct and an R
 * construct, both over bind_, pA_ and pR_. The constructor reads the rate from params and fills
 * three parameter slots in the order bind, pA, pR. initSuccessors registers each successor with
 * its own count from the same map.
 */
package examples.stopi.circadianClock.actions;

import examples.stopi.circadianClock.R;
import examples.stopi.circadianClock.RNA_R;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSilent;
import model.stopi.StoPiChannel;

public class Silent_trR_20 extends PiSilent {

	private static final long serialVersionUID = -6560062864085893872L;
	
	public Silent_trR_20 (
		Map<String, Object> params,
		IBasicConstruct parent,
		IPiChannel bind_,		
		IPiChannel pA_,		
		IPiChannel pR_
	) {
		super(new IPiChannel[3]);
		
		this.setParent(parent);
		this.setName("Silent_trR_20");
		
		this.params = params;

		// Looks up "Silent_trR_20_trR", defaulting to a rate of 0.1 when absent; the value must be
		// a Double.
		Double trRRate = (Double) this.params.get("Silent_trR_20_" + "trR");
		if (trRRate != null)
			this.trR_ = new StoPiChannel("trR", trRRate);
		else
			this.trR_ = new StoPiChannel("trR", 0.1);
		this.setChannel(this.trR_);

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
		Integer RNA_RCount = (Integer) this.params.get("~trR_20." + "RNA_R(bind,pA,pR)");
		if (RNA_RCount != null)
			this.getSuccessors().put(new RNA_R(this.params, this, this.bind_, this.pA_, this.pR_), RNA_RCount);
		else
			this.getSuccessors().put(new RNA_R(this.params, this, this.bind_, this.pA_, this.pR_), 1);
		
		// R(bind,pA,pR)
		Integer RCount = (Integer) this.params.get("~trR_20." + "R(bind,pA,pR)");
		if (RCount != null)
			this.getSuccessors().put(new R(this.params, this, this.bind_, this.pA_, this.pR_), RCount);
		else
			this.getSuccessors().put(new R(this.params, this, this.bind_, this.pA_, this.pR_), 1);
		
	}
	
	Map<String, Object> params;

	IPiChannel trR_;
	IPiChannel bind_;
	IPiChannel pA_;
	IPiChannel pR_;
	
}
