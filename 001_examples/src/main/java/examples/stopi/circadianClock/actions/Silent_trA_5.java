/*
 * Models a silent step on a stochastic channel "trA" that continues as an A construct and an RNA_A
 * construct, both over bind_, pA_ and pR_. The constructor reads the rate from params and fills
 * three parameter slots in the order bind, pA, pR. initSuccessors registers both successors with
 * counts read from the same map.
 */
package examples.stopi.circadianClock.actions;

import examples.stopi.circadianClock.A;
import examples.stopi.circadianClock.RNA_A;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSilent;
import model.stopi.StoPiChannel;

public class Silent_trA_5 extends PiSilent {

	private static final long serialVersionUID = -4432913360127498789L;
	
	public Silent_trA_5 (
		Map<String, Object> params,
		IBasicConstruct parent,
		IPiChannel bind_,		
		IPiChannel pA_,		
		IPiChannel pR_
	) {
		super(new IPiChannel[3]);
		
		this.setParent(parent);
		this.setName("Silent_trA_5");
		
		this.params = params;

		// Looks up "Silent_trA_5_trA", defaulting to a rate of 1 when absent; a non-Double value
		// fails the cast.
		Double trARate = (Double) this.params.get("Silent_trA_5_" + "trA");
		if (trARate != null)
			this.trA_ = new StoPiChannel("trA", trARate);
		else
			this.trA_ = new StoPiChannel("trA", 1);
		this.setChannel(this.trA_);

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
		
		// A(bind,pA,pR)
		Integer ACount = (Integer) this.params.get("~trA_5." + "A(bind,pA,pR)");
		if (ACount != null)
			this.getSuccessors().put(new A(this.params, this, this.bind_, this.pA_, this.pR_), ACount);
		else
			this.getSuccessors().put(new A(this.params, this, this.bind_, this.pA_, this.pR_), 1);
		
		// RNA_A(bind,pA,pR)
		Integer RNA_ACount = (Integer) this.params.get("~trA_5." + "RNA_A(bind,pA,pR)");
		if (RNA_ACount != null)
			this.getSuccessors().put(new RNA_A(this.params, this, this.bind_, this.pA_, this.pR_), RNA_ACount);
		else
			this.getSuccessors().put(new RNA_A(this.params, this, this.bind_, this.pA_, this.pR_), 1);
		
	}
	
	Map<String, Object> params;

	IPiChannel trA_;
	IPiChannel bind_;
	IPiChannel pA_;
	IPiChannel pR_;
	
}
