/*
 * Builds a summation process named "DNA_A2" that adds channel u to the shared bind, pA and pR, and
 * offers two alternatives. Send_u_3 acts on u, and Silent_tA2_4 gets all four channels. Because u
 * comes from the caller rather than being created here, the u the caller supplies is the one the
 * send uses.
 */
package examples.stopi.circadianClock;

import examples.stopi.circadianClock.actions.Send_u_3;
import examples.stopi.circadianClock.actions.Silent_tA2_4;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class DNA_A2 extends PiSummation {

	private static final long serialVersionUID = 4247338083035467805L;

	Map<String, Object> params;

	// Declare parameter channels
	IPiChannel bind_;
	IPiChannel pA_;
	IPiChannel pR_;
	IPiChannel u_;

	public DNA_A2(Map<String, Object> params) {
		// This path makes a new u from the "u" entry, a distinct object from any u created
		// elsewhere. To share an existing u, use the six-argument constructor.
		this(
			params,

			(IBasicConstruct)params.get("parent"),
				
			new StoPiChannel("bind", (double)params.get("bind")),
			new StoPiChannel("pA", (double)params.get("pA")),
			new StoPiChannel("pR", (double)params.get("pR")),
			new StoPiChannel("u", (double)params.get("u"))
			);
	}

	public DNA_A2(Map<String, Object> params, IBasicConstruct parent, IPiChannel bind_, IPiChannel pA_,
			IPiChannel pR_, IPiChannel u_) {
		super(new Object[4], new Object[0]);
		this.setParent(parent);
		this.setName("DNA_A2");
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
		this.getActions().add(new Send_u_3(params, this, u_, bind_, pA_, pR_));
		this.getActions().add(new Silent_tA2_4(params, this,bind_, pA_, pR_, u_));
		
	}
	@Override
	public IPiProcess getCopy() {
		IPiProcess copy = new DNA_A2(params, null, bind_, pA_, pR_, u_);
		return copy;
	}
}
