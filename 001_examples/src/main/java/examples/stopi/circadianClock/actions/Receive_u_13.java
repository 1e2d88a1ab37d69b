/*
 * A receive action on u that carries no value and continues as an A process. It stores u, bind, pA
 * and pR as its four parameters and passes only bind, pA and pR to A. perform does not look at its
 * argument and only builds successors.
 */
package examples.stopi.circadianClock.actions;

import examples.stopi.circadianClock.A;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

public class Receive_u_13
	extends PiReceive

{

	private static final long serialVersionUID = 4990503671303309112L;

	Map<String, Object> params;

	/* Parameter-Channels */
	IPiChannel u_;
	IPiChannel bind_;
	IPiChannel pA_;
	IPiChannel pR_;

	public Receive_u_13(Map<String, Object> params, IBasicConstruct parent, IPiChannel u_, IPiChannel bind_, IPiChannel pA_,
			IPiChannel pR_) {
		// Four parameter slots and zero value slots, because nothing is received with the message.
		super(new IPiChannel[4], u_, new IPiChannel[0]);
		setParent(parent);
		setName("Receive_u_13");

		this.params = params;

		/* Parameter-Channels */
		this.u_ = u_;
		getParameters()[0] = u_;

		this.bind_ = bind_;
		getParameters()[1] = bind_;

		this.pA_ = pA_;
		getParameters()[2] = pA_;

		this.pR_ = pR_;
		getParameters()[3] = pR_;

	}

	@Override
	protected void initSuccessors() {
		super.initSuccessors();

		// The number of A copies comes from params under this key. An absent entry means one copy.
		Integer ACount = (Integer) params.get("?u_13.A(bind,pA,pR)");
		if (ACount != null)
			getSuccessors().put(new A(params, this, bind_, pA_, pR_), ACount);
		else
			getSuccessors().put(new A(params, this, bind_, pA_, pR_), 1);
	}

	@Override
	public IPiChannel[] perform(IPiChannel[] values) {
		initSuccessors();
		return new IPiChannel[0];
	}
}
