/*
 * Models a silent step on a stochastic channel "tA" that continues as both a DNA_A and an RNA_A,
 * each over bind_, pA_ and pR_. The constructor reads the rate from params and fills three
 * parameter slots in the order bind, pA, pR. initSuccessors registers both successors with counts
 * read from the same map.
 */
package examples.stopi.circadianClock.actions;

import examples.stopi.circadianClock.DNA_A;
import examples.stopi.circadianClock.RNA_A;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSilent;
import model.stopi.StoPiChannel;

public class Silent_tA_2 extends PiSilent {

	private static final long serialVersionUID = -5079819952208037201L;
	
	public Silent_tA_2 (
		Map<String, Object> params,
		IBasicConstruct parent,
		IPiChannel bind_,		
		IPiChannel pA_,		
		IPiChannel pR_
	) {
		// Three slots match the indices 0 to 2 filled below; adding a channel requires enlarging
		// this array.
		super(new IPiChannel[3]);
		
		this.setParent(parent);
		this.setName("Silent_tA_2");
		
		this.params = params;

		// Looks up "Silent_tA_2_tA", defaulting to a rate of 4 when absent; the value must be a
		// Double.
		Double tARate = (Double) this.params.get("Silent_tA_2_" + "tA");
		if (tARate != null)
			this.tA_ = new StoPiChannel("tA", tARate);
		else
			this.tA_ = new StoPiChannel("tA", 4);
		this.setChannel(this.tA_);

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
		
		// DNA_A(bind,pA,pR)
		Integer DNA_ACount = (Integer) this.params.get("~tA_2." + "DNA_A(bind,pA,pR)");
		if (DNA_ACount != null)
			this.getSuccessors().put(new DNA_A(this.params, this, this.bind_, this.pA_, this.pR_), DNA_ACount);
		else
			this.getSuccessors().put(new DNA_A(this.params, this, this.bind_, this.pA_, this.pR_), 1);
		
		// RNA_A(bind,pA,pR)
		Integer RNA_ACount = (Integer) this.params.get("~tA_2." + "RNA_A(bind,pA,pR)");
		if (RNA_ACount != null)
			this.getSuccessors().put(new RNA_A(this.params, this, this.bind_, this.pA_, this.pR_), RNA_ACount);
		else
			this.getSuccessors().put(new RNA_A(this.params, this, this.bind_, this.pA_, this.pR_), 1);
		
	}
	
	Map<String, Object> params;

	IPiChannel tA_;
	IPiChannel bind_;
	IPiChannel pA_;
	IPiChannel pR_;
	
}
