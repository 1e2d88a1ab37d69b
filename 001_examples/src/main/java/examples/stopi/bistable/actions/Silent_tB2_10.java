/*
 * A PiSilent step on a StoPiChannel named "tB2" that registers a B2 successor over bind_ and a BA1
 * successor over bind_, inhibit_ and u_. The rate comes from params or a fallback, and the three
 * channels fill the parameter slots in that order.
 */
package examples.stopi.bistable.actions;

import examples.stopi.bistable.B2;
import examples.stopi.bistable.BA1;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSilent;
import model.stopi.StoPiChannel;

public class Silent_tB2_10 extends PiSilent {

	private static final long serialVersionUID = 8566543545003065139L;

	Map<String, Object> params;

	IPiChannel tB2_;
	IPiChannel bind_;
	IPiChannel inhibit_;
	IPiChannel u_;

	public Silent_tB2_10(Map<String, Object> params, IBasicConstruct parent,
			IPiChannel bind_, IPiChannel inhibit_, IPiChannel u_) {

		super(new IPiChannel[3]);

		setParent(parent);

		setName("Silent_tB2_10");

		this.params = params;

		// An absent key gives the fallback rate 0.027. A value that is not a Double throws
		// ClassCastException.
		Double tB2Rate = (Double) params.get("Silent_tB2_10_tB2");
		if (tB2Rate != null) {
			tB2_ = new StoPiChannel("tB2", tB2Rate.doubleValue());
		} else {
			tB2_ = new StoPiChannel("tB2", 0.027);
		}

		setChannel(tB2_);

		this.bind_ = bind_;
		getParameters()[0] = bind_;

		this.inhibit_ = inhibit_;
		getParameters()[1] = inhibit_;

		this.u_ = u_;
		getParameters()[2] = u_;

	}

	@Override
	protected void initSuccessors() {
		super.initSuccessors();

		// Each successor's count is read from its own key and defaults to 1 on its own. For
		// example, with only the BA1 key set to 2, B2 gets 1 and BA1 gets 2.
		Integer B2Count = (Integer) params.get("~tB2_10.B2(bind)");
		if (B2Count != null) {
			getSuccessors().put(new B2(params, this, bind_), B2Count);

		} else {

			getSuccessors().put(new B2(params, this, bind_), 1);
		}

		Integer BA1Count = (Integer) params
				.get("~tB2_10.BA1(bind,inhibit,u)");
		if (BA1Count != null) {
			getSuccessors().put(
					new BA1(params, this, bind_, inhibit_, u_),
					BA1Count);

		} else {

			getSuccessors().put(
					new BA1(params, this, bind_, inhibit_, u_), 1);
		}

	}
}
