/*
 * Models a silent step on a stochastic channel "tA2" that continues as two constructs: a DNA_A2
 * over bind_, pA_, pR_ and u_, and an RNA_A over bind_, pA_ and pR_. The constructor reads the
 * rate from params and fills four parameter slots in the order bind, pA, pR, u. initSuccessors
 * reads a separate count for each successor from the same map.
 */
package examples.stopi.circadianClock.actions;

import examples.stopi.circadianClock.DNA_A2;
import examples.stopi.circadianClock.RNA_A;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSilent;
import model.stopi.StoPiChannel;

public class Silent_tA2_4 extends PiSilent {

	private static final long serialVersionUID = 2506371887089385071L;
	
	public Silent_tA2_4 (
		Map<String, Object> params,
		IBasicConstruct parent,
		IPiChannel bind_,		
		IPiChannel pA_,		
		IPiChannel pR_,		
		IPiChannel u_
	) {
		super(new IPiChannel[4]);
		
		this.setParent(parent);
		this.setName("Silent_tA2_4");
		
		this.params = params;

		// Looks up "Silent_tA2_4_tA2", defaulting to a rate of 40 when absent; a non-Double value
		// fails the cast.
		Double tA2Rate = (Double) this.params.get("Silent_tA2_4_" + "tA2");
		if (tA2Rate != null)
			this.tA2_ = new StoPiChannel("tA2", tA2Rate);
		else
			this.tA2_ = new StoPiChannel("tA2", 40);
		this.setChannel(this.tA2_);

		this.bind_ = bind_;
		this.getParameters()[0] = bind_;
		this.pA_ = pA_;
		this.getParameters()[1] = pA_;
		this.pR_ = pR_;
		this.getParameters()[2] = pR_;
		this.u_ = u_;
		// u_ sits at index 3 here, whereas Send_u_3 stores u_ at index 0, so slot positions are
		// not shared across classes.
		this.getParameters()[3] = u_;

	}

	@Override
	protected void initSuccessors() {
		super.initSuccessors();
		
		// DNA_A2(bind,pA,pR,u)
		Integer DNA_A2Count = (Integer) this.params.get("~tA2_4." + "DNA_A2(bind,pA,pR,u)");
		if (DNA_A2Count != null)
			this.getSuccessors().put(new DNA_A2(this.params, this, this.bind_, this.pA_, this.pR_, this.u_), DNA_A2Count);
		else
			this.getSuccessors().put(new DNA_A2(this.params, this, this.bind_, this.pA_, this.pR_, this.u_), 1);
		
		// RNA_A(bind,pA,pR)
		Integer RNA_ACount = (Integer) this.params.get("~tA2_4." + "RNA_A(bind,pA,pR)");
		if (RNA_ACount != null)
			this.getSuccessors().put(new RNA_A(this.params, this, this.bind_, this.pA_, this.pR_), RNA_ACount);
		else
			this.getSuccessors().put(new RNA_A(this.params, this, this.bind_, this.pA_, this.pR_), 1);
		
	}
	
	Map<String, Object> params;

	IPiChannel tA2_;
	IPiChannel bind_;
	IPiChannel pA_;
	IPiChannel pR_;
	IPiChannel u_;
	
}
