/*
 * A send action on bind that passes u_ as its one value and continues as A_Bound. The constructor
 * takes its channels in the order bind, u, pA, pR and fills parameter slots 0 to 3 in that order.
 * A_Bound gets them reordered to bind, pA, pR, u, so u_ must be set before the successors are
 * built.
 */
package examples.stopi.circadianClock.actions;

import examples.stopi.circadianClock.A_Bound;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

public class Send_bind_7
	extends PiSend

{

	private static final long serialVersionUID = 8732343276128960234L;

	Map<String, Object> params;

	/* Parameter-Channels */
	IPiChannel bind_;
	IPiChannel pA_;
	IPiChannel pR_;

	/* Value-Channels */
	IPiChannel u_;

	public Send_bind_7(Map<String, Object> params, IBasicConstruct parent, IPiChannel bind_, IPiChannel u_, IPiChannel pA_,
			IPiChannel pR_) {
		// Four parameter slots and one slot for the value that is sent.
		super(new IPiChannel[4], bind_, new IPiChannel[1]);
		setParent(parent);
		setName("Send_bind_7");

		this.params = params;

		/* Parameter-Channels */
		getValue()[0] = u_;

		this.bind_ = bind_;
		getParameters()[0] = bind_;

		this.u_ = u_;
		getParameters()[1] = u_;

		this.pA_ = pA_;
		getParameters()[2] = pA_;

		this.pR_ = pR_;
		getParameters()[3] = pR_;

	}

	@Override
	protected void initSuccessors() {
		super.initSuccessors();

		// The number of A_Bound copies comes from params under this key. An absent entry means one
		// copy.
		Integer A_BoundCount = (Integer) params.get("!bind_7.A_Bound(bind,pA,pR,u)");
		if (A_BoundCount != null)
			getSuccessors().put(new A_Bound(params, this, bind_, pA_, pR_, u_), A_BoundCount);
		else
			getSuccessors().put(new A_Bound(params, this, bind_, pA_, pR_, u_), 1);
	}

}
