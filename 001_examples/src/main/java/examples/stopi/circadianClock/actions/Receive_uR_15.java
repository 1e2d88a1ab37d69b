/*
 * A receive action on uR that carries no value and continues as an A process. uR fills parameter
 * slot 0 and bind, pA and pR fill slots 1 to 3, but only the last three go to A. perform ignores
 * its input and builds the successors.
 */
package examples.stopi.circadianClock.actions;

import examples.stopi.circadianClock.A;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

public class Receive_uR_15
	extends PiReceive

{

	private static final long serialVersionUID = 4191699273299766895L;

	Map<String, Object> params;

	/* Parameter-Channels */
	IPiChannel uR_;
	IPiChannel bind_;
	IPiChannel pA_;
	IPiChannel pR_;

	public Receive_uR_15(Map<String, Object> params, IBasicConstruct parent, IPiChannel uR_, IPiChannel bind_, IPiChannel pA_,
			IPiChannel pR_) {
		// There is no value slot, since the receive binds nothing.
		super(new IPiChannel[4], uR_, new IPiChannel[0]);
		setParent(parent);
		setName("Receive_uR_15");

		this.params = params;

		/* Parameter-Channels */
		this.uR_ = uR_;
		getParameters()[0] = uR_;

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
		Integer ACount = (Integer) params.get("?uR_15.A(bind,pA,pR)");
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
