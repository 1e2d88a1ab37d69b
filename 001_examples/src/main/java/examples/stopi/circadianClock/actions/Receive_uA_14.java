/*
 * A receive action on uA that carries no value and continues as an A process. Four parameter slots
 * hold uA, bind, pA and pR, but A gets only bind, pA and pR. perform ignores its argument and just
 * builds the successors.
 */
package examples.stopi.circadianClock.actions;

import examples.stopi.circadianClock.A;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

public class Receive_uA_14
	extends PiReceive

{

	private static final long serialVersionUID = 5856320872199074033L;

	Map<String, Object> params;

	/* Parameter-Channels */
	IPiChannel uA_;
	IPiChannel bind_;
	IPiChannel pA_;
	IPiChannel pR_;

	public Receive_uA_14(Map<String, Object> params, IBasicConstruct parent, IPiChannel uA_, IPiChannel bind_, IPiChannel pA_,
			IPiChannel pR_) {
		// Zero value slots, because nothing is bound on receipt.
		super(new IPiChannel[4], uA_, new IPiChannel[0]);
		setParent(parent);
		setName("Receive_uA_14");

		this.params = params;

		/* Parameter-Channels */
		this.uA_ = uA_;
		getParameters()[0] = uA_;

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
		Integer ACount = (Integer) params.get("?uA_14.A(bind,pA,pR)");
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
