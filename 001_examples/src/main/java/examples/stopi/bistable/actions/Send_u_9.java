/*
 * A PiSend on u_ with a zero-length value array, so it carries no channel. It registers a B1
 * successor over bind_ and inhibit_, and its three parameter slots hold u_, bind_ and inhibit_.
 */
package examples.stopi.bistable.actions;

import examples.stopi.bistable.B1;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

public class Send_u_9 extends PiSend {

	private static final long serialVersionUID = -8423859180854699211L;

	Map<String, Object> params;

	IPiChannel u_;
	IPiChannel bind_;
	IPiChannel inhibit_;

	public Send_u_9(Map<String, Object> params, IBasicConstruct parent,
			IPiChannel u_, IPiChannel bind_, IPiChannel inhibit_) {

		super(new IPiChannel[3], u_, new IPiChannel[0]);

		setParent(parent);

		setName("Send_u_9");

		this.params = params;

		this.u_ = u_;
		getParameters()[0] = u_;

		this.bind_ = bind_;
		getParameters()[1] = bind_;

		this.inhibit_ = inhibit_;
		getParameters()[2] = inhibit_;

	}

	@Override
	protected void initSuccessors() {
		super.initSuccessors();

		// This is the count for B1. With an empty params map the key is absent, so B1 is added
		// with count 1.
		Integer B1Count = (Integer) params.get("!u_9.B1(bind,inhibit)");
		if (B1Count != null) {

			getSuccessors().put(new B1(params, this, bind_, inhibit_),
					B1Count);

		} else {

			getSuccessors().put(new B1(params, this, bind_, inhibit_), 1);
		}

	}
}
