/*
 * A send action on u that carries no value and then continues as DNA_R. It stores u, bind, pA and
 * pR as its four parameters and passes only bind, pA and pR to DNA_R.
 */
package examples.stopi.circadianClock.actions;

import examples.stopi.circadianClock.DNA_R;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

public class Send_u_18
	extends PiSend

{

	private static final long serialVersionUID = 5068881015567962302L;

	Map<String, Object> params;

	/* Parameter-Channels */
	IPiChannel u_;
	IPiChannel bind_;
	IPiChannel pA_;
	IPiChannel pR_;

	public Send_u_18(Map<String, Object> params, IBasicConstruct parent, IPiChannel u_, IPiChannel bind_, IPiChannel pA_,
			IPiChannel pR_) {
		// Four parameter slots and zero value slots, because nothing is sent with the message.
		super(new IPiChannel[4], u_, new IPiChannel[0]);
		setParent(parent);
		setName("Send_u_18");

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

		// The number of DNA_R copies comes from params under this key. An absent entry means one
		// copy.
		Integer DNA_RCount = (Integer) params.get("!u_18.DNA_R(bind,pA,pR)");
		if (DNA_RCount != null)
			getSuccessors().put(new DNA_R(params, this, bind_, pA_, pR_), DNA_RCount);
		else
			getSuccessors().put(new DNA_R(params, this, bind_, pA_, pR_), 1);
	}

}
