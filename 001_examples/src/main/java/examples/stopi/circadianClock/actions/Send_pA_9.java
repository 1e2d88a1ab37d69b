/*
 * A send action on pA that passes uA_ as its value and continues as AFeedA. The constructor order
 * is pA, uA, bind, pR, and that is also the order of parameter slots 0 to 3. AFeedA gets its
 * channels reordered to bind, pA, pR, uA.
 */
package examples.stopi.circadianClock.actions;

import examples.stopi.circadianClock.AFeedA;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

public class Send_pA_9
	extends PiSend

{

	private static final long serialVersionUID = 5321011983423912530L;

	Map<String, Object> params;

	/* Parameter-Channels */
	IPiChannel pA_;
	IPiChannel bind_;
	IPiChannel pR_;

	/* Value-Channels */
	IPiChannel uA_;

	public Send_pA_9(Map<String, Object> params, IBasicConstruct parent, IPiChannel pA_, IPiChannel uA_, IPiChannel bind_,
			IPiChannel pR_) {
		// Four parameter slots and a single value slot.
		super(new IPiChannel[4], pA_, new IPiChannel[1]);
		setParent(parent);
		setName("Send_pA_9");

		this.params = params;

		/* Parameter-Channels */
		getValue()[0] = uA_;

		this.pA_ = pA_;
		getParameters()[0] = pA_;

		this.uA_ = uA_;
		getParameters()[1] = uA_;

		this.bind_ = bind_;
		getParameters()[2] = bind_;

		this.pR_ = pR_;
		getParameters()[3] = pR_;

	}

	@Override
	protected void initSuccessors() {
		super.initSuccessors();

		// The number of AFeedA copies comes from params under this key. An absent entry means one
		// copy.
		Integer AFeedACount = (Integer) params.get("!pA_9.AFeedA(bind,pA,pR,uA)");
		if (AFeedACount != null)
			getSuccessors().put(new AFeedA(params, this, bind_, pA_, pR_, uA_), AFeedACount);
		else
			getSuccessors().put(new AFeedA(params, this, bind_, pA_, pR_, uA_), 1);
	}

}
