/*
 * A send action on u that carries no value and adds no successor of its own. initSuccessors only
 * runs the superclass logic, so nothing in this class continues after the send.
 */
package examples.stopi.circadianClock.actions;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

public class Send_u_11
	extends PiSend

{

	private static final long serialVersionUID = 1768970676048039660L;

	Map<String, Object> params;

	/* Parameter-Channels */
	IPiChannel u_;

	public Send_u_11(Map<String, Object> params, IBasicConstruct parent, IPiChannel u_) {
		// One parameter slot and zero value slots.
		super(new IPiChannel[1], u_, new IPiChannel[0]);
		setParent(parent);
		setName("Send_u_11");

		this.params = params;

		/* Parameter-Channels */
		this.u_ = u_;
		getParameters()[0] = u_;

	}

	/**
	 * No successor is added here beyond what super.initSuccessors does.
	 */
	@Override
	protected void initSuccessors() {
		super.initSuccessors();
	}

}
