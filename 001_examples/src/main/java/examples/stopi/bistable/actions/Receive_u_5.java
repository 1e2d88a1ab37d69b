/*
 * A PiReceive on u_ that passes a zero-length array as its last superclass argument and registers
 * one A2 successor over bind_ and inhibit_. The constructor fills the three parameter slots in the
 * order u_, bind_, inhibit_. perform ignores its input, rebuilds successors and returns an empty
 * array.
 */
package examples.stopi.bistable.actions;

import examples.stopi.bistable.A2;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

public class Receive_u_5 extends PiReceive {

	private static final long serialVersionUID = 5966784563771452978L;

	Map<String, Object> params;

	IPiChannel u_;
	IPiChannel bind_;
	IPiChannel inhibit_;

	public Receive_u_5(Map<String, Object> params, IBasicConstruct parent,
			IPiChannel u_, IPiChannel bind_, IPiChannel inhibit_) {

		super(new IPiChannel[3], u_, new IPiChannel[0]);

		setParent(parent);

		setName("Receive_u_5");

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

		// The A2 count is read from this key, so a stored 4 gives A2 a count of 4. An absent key
		// falls back to 1.
		Integer A2Count = (Integer) params.get("?u_5.A2(bind,inhibit)");
		if (A2Count != null) {

			getSuccessors().put(new A2(params, this, bind_, inhibit_),
					A2Count);

		} else {

			getSuccessors().put(new A2(params, this, bind_, inhibit_), 1);
		}

	}

	@Override
	public IPiChannel[] perform(IPiChannel[] values) {

		initSuccessors();

		return new IPiChannel[0];
	}
}
