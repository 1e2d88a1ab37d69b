/*
 * A PiSilent step on a StoPiChannel named "dAB" that takes no parameters. Its rate comes from
 * params or a fallback, and it adds no successors beyond the inherited setup.
 */
package examples.stopi.bistable.actions;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSilent;
import model.stopi.StoPiChannel;

public class Silent_dAB_6 extends PiSilent {

	private static final long serialVersionUID = -183372645931051597L;

	Map<String, Object> params;

	IPiChannel dAB_;

	public Silent_dAB_6(Map<String, Object> params, IBasicConstruct parent) {

		super(new IPiChannel[0]);

		setParent(parent);

		setName("Silent_dAB_6");

		this.params = params;

		// A Double under this class-specific key overrides the rate, and a missing key selects
		// 0.53. A non-Double value throws ClassCastException.
		Double dABRate = (Double) params.get("Silent_dAB_6_dAB");
		if (dABRate != null) {
			dAB_ = new StoPiChannel("dAB", dABRate.doubleValue());
		} else {
			dAB_ = new StoPiChannel("dAB", 0.53);
		}

		setChannel(dAB_);

	}

	@Override
	protected void initSuccessors() {
		super.initSuccessors();

	}
}
