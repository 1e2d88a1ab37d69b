/*
 * A PiSend on inhibit_ that carries u_ and registers an A_b successor over bind_, inhibit_ and u_.
 * The parameter slots hold inhibit_, u_ and bind_ in that order, and the single value slot holds
 * u_.
 */
package examples.stopi.bistable.actions;

import examples.stopi.bistable.A_b;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

public class Send_inhibit_4 extends PiSend {

	private static final long serialVersionUID = 1788772560147510650L;

	Map<String, Object> params;

	IPiChannel inhibit_;
	IPiChannel u_;
	IPiChannel bind_;

	public Send_inhibit_4(Map<String, Object> params, IBasicConstruct parent,
			IPiChannel inhibit_, IPiChannel u_, IPiChannel bind_) {

		super(new IPiChannel[3], inhibit_, new IPiChannel[1]);

		setParent(parent);

		setName("Send_inhibit_4");

		this.params = params;

		getValue()[0] = u_;

		this.inhibit_ = inhibit_;
		getParameters()[0] = inhibit_;

		this.u_ = u_;
		getParameters()[1] = u_;

		this.bind_ = bind_;
		getParameters()[2] = bind_;

	}

	@Override
	protected void initSuccessors() {
		super.initSuccessors();

		// A missing key yields a count of 1. Any stored value must be an Integer, or the cast
		// throws.
		Integer A_bCount = (Integer) params.get("!inhibit_4.A_b(bind,inhibit,u)");
		if (A_bCount != null) {
			getSuccessors().put(
					new A_b(params, this, bind_, inhibit_, u_),
					A_bCount);

		} else {

			getSuccessors().put(
					new A_b(params, this, bind_, inhibit_, u_),
					1);
		}

	}
}
