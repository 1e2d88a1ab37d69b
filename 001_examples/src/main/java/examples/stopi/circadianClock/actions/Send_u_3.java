/*
 * Models a send on channel u_, named "Send_u_3", whose continuation is a DNA_A construct over
 * bind_, pA_ and pR_. The constructor stores the parent, the shared params map and the four
 * channels, which go into a four-slot parameter array in the order u, bind, pA, pR. initSuccessors
 * later reads a multiplicity from the same map and registers the DNA_A successor with it.
 */
package examples.stopi.circadianClock.actions;

import examples.stopi.circadianClock.DNA_A;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

public class Send_u_3 extends PiSend {

	private static final long serialVersionUID = -3839570458874728335L;
	
	public Send_u_3 (
		Map<String, Object> params,
		IBasicConstruct parent,
		IPiChannel u_,
		IPiChannel bind_,		
		IPiChannel pA_,		
		IPiChannel pR_
	) {
		// The array needs four slots because indices 0 to 3 are filled below; a shorter array
		// would throw ArrayIndexOutOfBoundsException.
		super(new IPiChannel[4], u_, new IPiChannel[0]);
		
		this.setParent(parent);
		this.setName("Send_u_3");
		
		this.params = params;		
		this.u_ = u_;
		this.getParameters()[0] = u_;
		this.bind_ = bind_;
		this.getParameters()[1] = bind_;
		this.pA_ = pA_;
		this.getParameters()[2] = pA_;
		this.pR_ = pR_;
		this.getParameters()[3] = pR_;

	}

	@Override
	protected void initSuccessors() {
		super.initSuccessors();
		
		// DNA_A(bind,pA,pR)
		Integer DNA_ACount = (Integer) this.params.get("!u_3." + "DNA_A(bind,pA,pR)");
		if (DNA_ACount != null)
			this.getSuccessors().put(new DNA_A(this.params, this, this.bind_, this.pA_, this.pR_), DNA_ACount);
		else
			this.getSuccessors().put(new DNA_A(this.params, this, this.bind_, this.pA_, this.pR_), 1);
		
	}
	
	Map<String, Object> params;

	IPiChannel u_;
	IPiChannel bind_;
	IPiChannel pA_;
	IPiChannel pR_;
	
}
