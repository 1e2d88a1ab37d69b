/*
 * A PiSend on bind_ that carries u_ and registers one AB successor, which is built from params and
 * this alone. bind_ and u_ fill the two parameter slots, and u_ also fills the value slot.
 */
package examples.stopi.bistable.actions;

import examples.stopi.bistable.AB;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

public class Send_bind_3 extends PiSend {

	private static final long serialVersionUID = 731077778877592994L;

	Map<String, Object> params;

	IPiChannel bind_;
	IPiChannel u_;

	public Send_bind_3(Map<String, Object> params, IBasicConstruct parent,
			IPiChannel bind_, IPiChannel u_) {

		super(new IPiChannel[2], bind_, new IPiChannel[1]);

		setParent(parent);

		setName("Send_bind_3");

		this.params = params;

		// The one-slot value array handed to the superclass constructor holds the channel to be
		// sent, here u_.
		getValue()[0] = u_;

		this.bind_ = bind_;
		getParameters()[0] = bind_;

		this.u_ = u_;
		getParameters()[1] = u_;

	}

	@Override
	protected void initSuccessors() {
		super.initSuccessors();

		Integer ABCount = (Integer) params.get("!bind_3.AB()");
		if (ABCount != null) {

			getSuccessors().put(new AB(params, this), ABCount);

		} else {

			getSuccessors().put(new AB(params, this), 1);
		}

	}
}
