/*
 * A receive action on pR that takes in one channel value and continues as DNA_R2. perform stores
 * the received channel in u_ before it builds successors, so DNA_R2 gets it as its last argument.
 * Parameter slots hold pR, bind and pA, but the successor gets its channels reordered to bind, pA,
 * pR, u.
 */
package examples.stopi.circadianClock.actions;

import examples.stopi.circadianClock.DNA_R2;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

public class Receive_pR_16
	extends PiReceive

{

	private static final long serialVersionUID = 8398523828346692720L;

	Map<String, Object> params;

	/* Parameter-Channels */
	IPiChannel pR_;
	IPiChannel bind_;
	IPiChannel pA_;

	/* Value-Channels */
	IPiChannel u_;

	public Receive_pR_16(Map<String, Object> params, IBasicConstruct parent, IPiChannel pR_, IPiChannel bind_, IPiChannel pA_) {
		// The sizes are three for the parameters set below and one for the value read in perform.
		super(new IPiChannel[3], pR_, new IPiChannel[1]);
		setParent(parent);
		setName("Receive_pR_16");

		this.params = params;

		/* Parameter-Channels */
		this.pR_ = pR_;
		getParameters()[0] = pR_;

		this.bind_ = bind_;
		getParameters()[1] = bind_;

		this.pA_ = pA_;
		getParameters()[2] = pA_;

	}

	@Override
	protected void initSuccessors() {
		super.initSuccessors();

		// The number of DNA_R2 copies comes from params under this key. An absent entry means one
		// copy.
		Integer DNA_R2Count = (Integer) params.get("?pR_16.DNA_R2(bind,pA,pR,u)");
		if (DNA_R2Count != null)
			getSuccessors().put(new DNA_R2(params, this, bind_, pA_, pR_, u_), DNA_R2Count);
		else
			getSuccessors().put(new DNA_R2(params, this, bind_, pA_, pR_, u_), 1);
	}

	@Override
	public IPiChannel[] perform(IPiChannel[] values) {
		// Reads values[0] only, and an empty array throws. The ordering matters because
		// initSuccessors reads u_.
		this.u_ = (IPiChannel) values[0];
		initSuccessors();
		return new IPiChannel[1];
	}
}
