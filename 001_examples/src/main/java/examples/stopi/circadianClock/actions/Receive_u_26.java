/*
 * A receive action on u that carries no value and continues as an R process. It stores u, bind, pA
 * and pR as its parameters and passes only bind, pA and pR to R. perform ignores its argument and
 * just builds the successors.
 */
package examples.stopi.circadianClock.actions;

import examples.stopi.circadianClock.R;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

public class Receive_u_26
	extends PiReceive

{

	private static final long serialVersionUID = 7468247176572890213L;

	Map<String, Object> params;

	/* Parameter-Channels */
	IPiChannel u_;
	IPiChannel bind_;
	IPiChannel pA_;
	IPiChannel pR_;

	public Receive_u_26(Map<String, Object> params, IBasicConstruct parent, IPiChannel u_, IPiChannel bind_, IPiChannel pA_,
			IPiChannel pR_) {
		// Four parameter slots and no value slots, since the receive binds nothing.
		super(new IPiChannel[4], u_, new IPiChannel[0]);
		setParent(parent);
		setName("Receive_u_26");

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

		// The number of R copies comes from params under this key. An absent entry means one copy.
		Integer RCount = (Integer) params.get("?u_26.R(bind,pA,pR)");
		if (RCount != null)
			getSuccessors().put(new R(params, this, bind_, pA_, pR_), RCount);
		else
			getSuccessors().put(new R(params, this, bind_, pA_, pR_), 1);
	}

	@Override
	public IPiChannel[] perform(IPiChannel[] values) {
		initSuccessors();
		return new IPiChannel[0];
	}
}
