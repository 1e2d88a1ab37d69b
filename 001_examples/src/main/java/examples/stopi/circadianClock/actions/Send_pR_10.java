/*
 * A send action on pR that passes uR_ as its value and continues as RFeedA. Parameters are stored
 * in constructor order pR, uR, bind, pA. RFeedA gets them reordered to bind, pA, pR, uR.
 */
package examples.stopi.circadianClock.actions;

import examples.stopi.circadianClock.RFeedA;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

public class Send_pR_10
	extends PiSend

{

	private static final long serialVersionUID = 7762028042987210499L;

	Map<String, Object> params;

	/* Parameter-Channels */
	IPiChannel pR_;
	IPiChannel bind_;
	IPiChannel pA_;

	/* Value-Channels */
	IPiChannel uR_;

	public Send_pR_10(Map<String, Object> params, IBasicConstruct parent, IPiChannel pR_, IPiChannel uR_, IPiChannel bind_,
			IPiChannel pA_) {
		// Four parameter slots and one value slot.
		super(new IPiChannel[4], pR_, new IPiChannel[1]);
		setParent(parent);
		setName("Send_pR_10");

		this.params = params;

		/* Parameter-Channels */
		getValue()[0] = uR_;

		this.pR_ = pR_;
		getParameters()[0] = pR_;

		this.uR_ = uR_;
		getParameters()[1] = uR_;

		this.bind_ = bind_;
		getParameters()[2] = bind_;

		this.pA_ = pA_;
		getParameters()[3] = pA_;

	}

	@Override
	protected void initSuccessors() {
		super.initSuccessors();

		// The number of RFeedA copies comes from params under this key. An absent entry means one
		// copy.
		Integer RFeedACount = (Integer) params.get("!pR_10.RFeedA(bind,pA,pR,uR)");
		if (RFeedACount != null)
			getSuccessors().put(new RFeedA(params, this, bind_, pA_, pR_, uR_), RFeedACount);
		else
			getSuccessors().put(new RFeedA(params, this, bind_, pA_, pR_, uR_), 1);
	}

}
