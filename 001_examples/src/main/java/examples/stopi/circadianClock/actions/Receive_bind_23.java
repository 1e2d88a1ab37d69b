/*
 * A receive action on bind that takes in one channel value and then continues as R_Bound. perform
 * stores the received channel in u_ before it builds successors, because R_Bound needs that
 * channel. Building successors before any value arrives would pass a null u_. The channels bind,
 * pA and pR fill parameter slots 0 to 2.
 */
package examples.stopi.circadianClock.actions;

import examples.stopi.circadianClock.R_Bound;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

public class Receive_bind_23
	extends PiReceive

{

	private static final long serialVersionUID = 233159355158307581L;

	Map<String, Object> params;

	/* Parameter-Channels */
	IPiChannel bind_;
	IPiChannel pA_;
	IPiChannel pR_;

	/* Value-Channels */
	IPiChannel u_;

	public Receive_bind_23(Map<String, Object> params, IBasicConstruct parent, IPiChannel bind_, IPiChannel pA_,
			IPiChannel pR_) {
		// The array sizes match the three parameters set below and the single value read in
		// perform.
		super(new IPiChannel[3], bind_, new IPiChannel[1]);
		setParent(parent);
		setName("Receive_bind_23");

		this.params = params;

		/* Parameter-Channels */
		this.bind_ = bind_;
		getParameters()[0] = bind_;

		this.pA_ = pA_;
		getParameters()[1] = pA_;

		this.pR_ = pR_;
		getParameters()[2] = pR_;

	}

	@Override
	protected void initSuccessors() {
		super.initSuccessors();

		// The number of R_Bound copies comes from params under this key. An absent entry means one
		// copy.
		Integer R_BoundCount = (Integer) params.get("?bind_23.R_Bound(bind,pA,pR,u)");
		if (R_BoundCount != null)
			getSuccessors().put(new R_Bound(params, this, bind_, pA_, pR_, u_), R_BoundCount);
		else
			getSuccessors().put(new R_Bound(params, this, bind_, pA_, pR_, u_), 1);
	}

	/**
	 * Reads only values[0], so an empty array throws ArrayIndexOutOfBoundsException. Each call
	 * overwrites u_ and rebuilds the successors with the new channel.
	 */
	@Override
	public IPiChannel[] perform(IPiChannel[] values) {
		this.u_ = (IPiChannel) values[0];
		initSuccessors();
		return new IPiChannel[1];
	}
}
