/*
 * Builds a summation process named "A_Bound" over four caller-supplied channels, with two
 * alternative actions. Silent_dA_12 is handed only u, and Receive_u_13 gets u and the other three.
 * No channels are created here, so the u the caller passes is the one both actions and every copy
 * use.
 */
package examples.stopi.circadianClock;

import examples.stopi.circadianClock.actions.Receive_u_13;
import examples.stopi.circadianClock.actions.Silent_dA_12;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class A_Bound extends PiSummation {

	private static final long serialVersionUID = -8558467420522263450L;

	Map<String, Object> params;

	// Declare parameter channels
	IPiChannel bind_;
	IPiChannel pA_;
	IPiChannel pR_;
	IPiChannel u_;

	public A_Bound(Map<String, Object> params) {
		// Reads "parent", which is null if absent, and Double values under "bind", "pA", "pR" and
		// "u". A missing rate, or a value that is not a Double, fails on unboxing.
		this(
			params,

			(IBasicConstruct)params.get("parent"),
				
			new StoPiChannel("bind", (double)params.get("bind")),
			new StoPiChannel("pA", (double)params.get("pA")),
			new StoPiChannel("pR", (double)params.get("pR")),
			new StoPiChannel("u", (double)params.get("u"))
			);
	}

	public A_Bound(Map<String, Object> params,

			IBasicConstruct parent, IPiChannel bind_, IPiChannel pA_, IPiChannel pR_, IPiChannel u_) {
		super(new Object[4], new Object[0]);
		this.setParent(parent);
		this.setName("A_Bound");
		this.params = params;


		// Declare parameters
		this.bind_ = bind_;
		this.getParameters()[0] = bind_;

		this.pA_ = pA_;
		this.getParameters()[1] = pA_;
		
		this.pR_ = pR_;
		this.getParameters()[2] = pR_;
		
		this.u_ = u_;
		this.getParameters()[3] = u_;

		// Declare prefixes
		this.getActions().add(new Silent_dA_12(params, this, u_));
		this.getActions().add(new Receive_u_13(params, this, u_, bind_, pA_, pR_));
	}

	@Override
	public IPiProcess getCopy() {
		// Copies keep the same four channel objects, so a copy and its source share one u.
		IPiProcess copy = new A_Bound(params, null, bind_, pA_, pR_, u_);
		return copy;
	}
}
