/*
 * Builds a summation process named "RFeedA" with four parameter channels and a single action,
 * Receive_uR_15, which gets uR plus bind, pA and pR. It has the same shape as AFeedA with uR
 * instead of uA and creates no channels. It acts on the same uR that A creates only when that
 * exact object is passed in.
 */
package examples.stopi.circadianClock;

import examples.stopi.circadianClock.actions.Receive_uR_15;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class RFeedA extends PiSummation {
	

	private static final long serialVersionUID = -4153728560201117988L;

	Map<String, Object> params;

	// Declare parameter channels
	IPiChannel bind_;
	IPiChannel pA_;
	IPiChannel pR_;
	IPiChannel uR_;

	public RFeedA(Map<String, Object> params) {
		// This path builds a new uR from the "uR" entry, not from the "A_uR" key that A reads.
		this(
			params,
				
				(IBasicConstruct)params.get("parent"),
			
			new StoPiChannel("bind", (double)params.get("bind")),
			new StoPiChannel("pA", (double)params.get("pA")),
			new StoPiChannel("pR", (double)params.get("pR")),
			new StoPiChannel("uR", (double)params.get("uR"))
			);
	}
	
	public RFeedA(Map<String, Object> params,
			
			IBasicConstruct parent, IPiChannel bind_, IPiChannel pA_, IPiChannel pR_,IPiChannel uR_) {
		super(new Object[4], new Object[0]);
		this.setParent(parent);
		this.setName("RFeedA");
		this.params = params;

		// Declare parameters
		this.bind_ = bind_;
		this.getParameters()[0] = bind_;

		this.pA_ = pA_;
		this.getParameters()[1] = pA_;
		
		this.pR_ = pR_;
		this.getParameters()[2] = pR_;
		
		this.uR_ = uR_;
		this.getParameters()[3] = uR_;

		// Declare prefixes
		this.getActions().add(new Receive_uR_15(params, this, uR_, bind_, pA_, pR_));
	}

	
	@Override
	public IPiProcess getCopy() {
		IPiProcess copy = new RFeedA(params, null, bind_, pA_, pR_, uR_);
		return copy;
	}
}
