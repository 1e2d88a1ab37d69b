/*
 * Builds a summation process named "AFeedA" with four parameter channels and one action,
 * Receive_uA_14, which gets uA plus bind, pA and pR. Unlike A, it creates no channels of its own,
 * so it acts on whichever uA the caller passes. The map-only constructor makes a new uA from the
 * "uA" entry.
 */
package examples.stopi.circadianClock;

import examples.stopi.circadianClock.actions.Receive_uA_14;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class AFeedA extends PiSummation {
	private static final long serialVersionUID = 3379381419671910835L;

	Map<String, Object> params;

	// Declare parameter channels
	IPiChannel bind_;
	IPiChannel pA_;
	IPiChannel pR_;
	IPiChannel uA_;

	public AFeedA(Map<String, Object> params) {
		this(
			params,
				
			(IBasicConstruct)params.get("parent"),
			
			new StoPiChannel("bind", (double)params.get("bind")),
			new StoPiChannel("pA", (double)params.get("pA")),
			new StoPiChannel("pR", (double)params.get("pR")),
			new StoPiChannel("uA", (double)params.get("uA"))
			);
	}
	
	public AFeedA(Map<String, Object> params,
			
			IBasicConstruct parent, IPiChannel bind_, IPiChannel pA_, IPiChannel pR_,IPiChannel uA_) {
		// There are four parameter slots and no bound slots, because every channel here comes from
		// the caller.
		super(new Object[4], new Object[0]);
		this.setParent(parent);
		this.setName("AFeedA");
		this.params = params;

		// Declare parameters
		this.bind_ = bind_;
		this.getParameters()[0] = bind_;

		this.pA_ = pA_;
		this.getParameters()[1] = pA_;
		
		this.pR_ = pR_;
		this.getParameters()[2] = pR_;
		
		this.uA_ = uA_;
		this.getParameters()[3] = uA_;

		// Declare prefixes
		this.getActions().add(new Receive_uA_14(params, this, uA_, bind_, pA_, pR_));
	}

	@Override
	public IPiProcess getCopy() {
		// The copy shares all four channel objects and starts with a null parent.
		IPiProcess copy = new AFeedA(params, null, bind_, pA_, pR_, uA_);
		return copy;
	}
}
