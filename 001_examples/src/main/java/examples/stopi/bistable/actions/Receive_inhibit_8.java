/*
 * A PiReceive on inhibit_ whose successor is a BA1 built from bind_, inhibit_ and the received u_.
 * The constructor puts inhibit_ and bind_ in the two parameter slots. perform stores the incoming
 * channel before initSuccessors reads it.
 */
package examples.stopi.bistable.actions;

import examples.stopi.bistable.BA1;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

public class Receive_inhibit_8 extends PiReceive {

	private static final long serialVersionUID = -8420650144720558088L;

	Map<String, Object> params;

	IPiChannel inhibit_;
	IPiChannel bind_;
	IPiChannel u_;

	public Receive_inhibit_8(Map<String, Object> params,
			IBasicConstruct parent, IPiChannel inhibit_, IPiChannel bind_) {

		super(new IPiChannel[2], inhibit_, new IPiChannel[1]);

		setParent(parent);

		setName("Receive_inhibit_8");

		this.params = params;

		this.inhibit_ = inhibit_;
		getParameters()[0] = inhibit_;

		this.bind_ = bind_;
		getParameters()[1] = bind_;

	}

	@Override
	protected void initSuccessors() {
		super.initSuccessors();

		// The count comes from this params key, and a missing key gives 1. A stored value that is
		// not an Integer throws ClassCastException.
		Integer BA1Count = (Integer) params
				.get("?inhibit_8.BA1(bind,inhibit,u)");
		if (BA1Count != null) {
			getSuccessors().put(
					new BA1(params, this, bind_, inhibit_, u_), BA1Count);
		} else {
			getSuccessors().put(
					new BA1(params, this, bind_, inhibit_, u_), 1);
		}
	}

	@Override
	public IPiChannel[] perform(IPiChannel[] values) {

		// This must run before initSuccessors, because the BA1 successor is built from u_. Until
		// perform assigns it, u_ is null.
		u_ = values[0];

		initSuccessors();

		return new IPiChannel[1];
	}
}
