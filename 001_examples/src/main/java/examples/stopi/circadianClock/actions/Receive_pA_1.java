/*
 * A receive action on pA that takes in one channel value and continues as DNA_A2. perform stores
 * the received channel in u_ and only then builds successors, so DNA_A2 gets it as its fourth
 * argument. The constructor takes pA first, but the successor gets its channels in the order bind,
 * pA, pR, u.
 */
package examples.stopi.circadianClock.actions;

import examples.stopi.circadianClock.DNA_A2;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

public class Receive_pA_1
	extends PiReceive

{

	private static final long serialVersionUID = -2948786831346233713L;

	Map<String, Object> params;

	/* Parameter-Channels */
	IPiChannel pA_;
	IPiChannel bind_;
	IPiChannel pR_;

	/* Value-Channels */
	IPiChannel u_;

	public Receive_pA_1(Map<String, Object> params, IBasicConstruct parent, IPiChannel pA_, IPiChannel bind_, IPiChannel pR_) {
		// Three parameter slots hold pA, bind and pR in that order, and there is one slot for the
		// received value.
		super(new IPiChannel[3], pA_, new IPiChannel[1]);
		setParent(parent);
		setName("Receive_pA_1");

		this.params = params;

		/* Parameter-Channels */
		this.pA_ = pA_;
		getParameters()[0] = pA_;

		this.bind_ = bind_;
		getParameters()[1] = bind_;

		this.pR_ = pR_;
		getParameters()[2] = pR_;

	}

	@Override
	protected void initSuccessors() {
		super.initSuccessors();

		// The number of DNA_A2 copies comes from params under this key. An absent entry means one
		// copy.
		Integer DNA_A2Count = (Integer) params.get("?pA_1.DNA_A2(bind,pA,pR,u)");
		if (DNA_A2Count != null)
			getSuccessors().put(new DNA_A2(params, this, bind_, pA_, pR_, u_), DNA_A2Count);
		else
			getSuccessors().put(new DNA_A2(params, this, bind_, pA_, pR_, u_), 1);
	}

	@Override
	public IPiChannel[] perform(IPiChannel[] values) {
		// Only values[0] is used, and an empty array throws. Setting u_ before initSuccessors is
		// what passes the received channel on to DNA_A2.
		this.u_ = (IPiChannel) values[0];
		initSuccessors();
		return new IPiChannel[1];
	}
}
