/*
 * A PiSilent step on a StoPiChannel named "tB" that registers a B2 successor over bind_ and a B1
 * successor over bind_ and inhibit_. The rate is taken from params or a fallback, and bind_ and
 * inhibit_ fill the two parameter slots.
 */
package examples.stopi.bistable.actions;

import examples.stopi.bistable.B1;
import examples.stopi.bistable.B2;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSilent;
import model.stopi.StoPiChannel;

public class Silent_tB_7 extends PiSilent {

	private static final long serialVersionUID = 6084746678169101932L;

	Map<String, Object> params;

	IPiChannel tB_;
	IPiChannel bind_;
	IPiChannel inhibit_;

	public Silent_tB_7(Map<String, Object> params, IBasicConstruct parent,
			IPiChannel bind_, IPiChannel inhibit_) {

		super(new IPiChannel[2]);

		setParent(parent);

		setName("Silent_tB_7");

		this.params = params;

		// When this key is missing, the tB channel uses the rate 0.37.
		Double tBRate = (Double) params.get("Silent_tB_7_tB");
		if (tBRate != null) {
			tB_ = new StoPiChannel("tB", tBRate.doubleValue());
		} else {
			tB_ = new StoPiChannel("tB", 0.37);
		}

		setChannel(tB_);

		this.bind_ = bind_;
		getParameters()[0] = bind_;

		this.inhibit_ = inhibit_;
		getParameters()[1] = inhibit_;

	}

	@Override
	protected void initSuccessors() {
		super.initSuccessors();

		Integer B2Count = (Integer) params.get("~tB_7.B2(bind)");
		if (B2Count != null) {
			getSuccessors().put(new B2(params, this, bind_), B2Count);

		} else {

			getSuccessors().put(new B2(params, this, bind_), 1);
		}

		// With an empty params map, both B2 and B1 are added with count 1. inhibit_ reaches only
		// B1.
		Integer B1Count = (Integer) params.get("~tB_7.B1(bind,inhibit)");
		if (B1Count != null) {
			getSuccessors().put(new B1(params, this, bind_, inhibit_),
					B1Count);

		} else {

			getSuccessors().put(new B1(params, this, bind_, inhibit_), 1);
		}

	}
}
