/*
 * Builds a summation process named "DNA_A" from the shared bind, pA and pR channels and offers two
 * alternatives. Silent_tA_2 gets all three channels, and Receive_pA_1 gets pA first. It owns no
 * bound channels, so everything it acts on comes from whoever supplied the channels.
 */
package examples.stopi.circadianClock;

import examples.stopi.circadianClock.actions.Receive_pA_1;
import examples.stopi.circadianClock.actions.Silent_tA_2;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class DNA_A extends PiSummation {

	private static final long serialVersionUID = 3799952144290422826L;
	Map<String, Object> params;

	// Declare parameter channels
	IPiChannel bind_;
	IPiChannel pA_;
	IPiChannel pR_;

	public DNA_A(Map<String, Object> params) {
		this(
			params,
				
			(IBasicConstruct)params.get("parent"),
			
			new StoPiChannel("bind", (double)params.get("bind")),
			new StoPiChannel("pA", (double)params.get("pA")),
			new StoPiChannel("pR", (double)params.get("pR"))
			);
	}

	public DNA_A(Map<String, Object> params,
			
			IBasicConstruct parent, IPiChannel bind_, IPiChannel pA_, IPiChannel pR_) {
		// There are three parameter slots for indices 0-2, and the empty second array means
		// nothing is bound here.
		super(new Object[3], new Object[0]);
		this.setParent(parent);
		this.setName("DNA_A");
		this.params = params;

		// Declare parameters
		this.bind_ = bind_;
		this.getParameters()[0] = bind_;

		this.pA_ = pA_;
		this.getParameters()[1] = pA_;
		
		this.pR_ = pR_;
		this.getParameters()[2] = pR_;
		
		// Declare prefixes
		this.getActions().add(new Silent_tA_2(params, this,bind_, pA_, pR_));
		this.getActions().add(new Receive_pA_1(params, this, pA_, bind_, pR_));
	}

	// Get an entire copy of this process
	@Override
	public IPiProcess getCopy() {
		// Passing null as parent leaves the copy without one, and the channels are the same
		// objects, not new ones.
		DNA_A copy = new DNA_A(params, null, bind_, pA_, pR_);
		return copy;
	}
}
