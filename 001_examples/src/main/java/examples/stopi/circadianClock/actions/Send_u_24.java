/*
 * A send action on u that carries no value and registers no successor, and it is the action that
 * Sum_Send_u_24 holds. Its only parameter is the u channel.
 */
package examples.stopi.circadianClock.actions;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

public class Send_u_24
	extends PiSend

{

	private static final long serialVersionUID = -5940738861226616640L;

	Map<String, Object> params;

	/* Parameter-Channels */
	IPiChannel u_;

	public Send_u_24(Map<String, Object> params, IBasicConstruct parent, IPiChannel u_) {
		// A single parameter slot and no value slots.
		super(new IPiChannel[1], u_, new IPiChannel[0]);
		setParent(parent);
		setName("Send_u_24");

		this.params = params;

		/* Parameter-Channels */
		this.u_ = u_;
		getParameters()[0] = u_;

	}

	/**
	 * Only the superclass logic runs, so nothing follows this send.
	 */
	@Override
	protected void initSuccessors() {
		super.initSuccessors();
	}

}
