/*
 * A PiSilent step on a StoPiChannel named "tA" that registers two successors, A2 and A1, each
 * built over bind_ and inhibit_. The constructor fixes the rate from params or a fallback and
 * fills the two parameter slots. initSuccessors then adds both entries, each with its own count.
 */
package examples.stopi.bistable.actions;

import examples.stopi.bistable.A1;
import examples.stopi.bistable.A2;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSilent;
import model.stopi.StoPiChannel;

public class Silent_tA_1 extends PiSilent {

	private static final long serialVersionUID = -2551571430888067737L;

	Map<String, Object> params;

	IPiChannel tA_;
	IPiChannel bind_;
	IPiChannel inhibit_;

	public Silent_tA_1(Map<String, Object> params, IBasicConstruct parent,
			IPiChannel bind_, IPiChannel inhibit_) {

		super(new IPiChannel[2]);

		setParent(parent);

		setName("Silent_tA_1");

		this.params = params;

		// Without this key the rate is 0.2. A non-Double value throws ClassCastException.
		Double tARate = (Double) params.get("Silent_tA_1_tA");
		if (tARate != null) {
			tA_ = new StoPiChannel("tA", tARate.doubleValue());
		} else {
			tA_ = new StoPiChannel("tA", 0.2);
		}

		setChannel(tA_);

		this.bind_ = bind_;
		getParameters()[0] = bind_;

		this.inhibit_ = inhibit_;
		getParameters()[1] = inhibit_;

	}

	@Override
	protected void initSuccessors() {
		super.initSuccessors();

		Integer A2Count = (Integer) params.get("~tA_1.A2(bind,inhibit)");
		if (A2Count != null) {
			getSuccessors().put(new A2(params, this, bind_, inhibit_),
					A2Count);

		} else {

			getSuccessors().put(new A2(params, this, bind_, inhibit_), 1);
		}

		// This key is read independently of the A2 key. If only the A2 key maps to 3, A2 gets 3
		// and A1 gets 1.
		Integer A1Count = (Integer) params.get("~tA_1.A1(bind,inhibit)");
		if (A1Count != null) {
			getSuccessors().put(new A1(params, this, bind_, inhibit_),
					A1Count);

		} else {

			getSuccessors().put(new A1(params, this, bind_, inhibit_), 1);
		}

	}
}
