/*
 * A PiSilent step on a StoPiChannel named "dA" that has no parameters. It adds no successors of
 * its own, and its rate comes from params or a fallback.
 */
package examples.stopi.bistable.actions;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSilent;
import model.stopi.StoPiChannel;

public class Silent_dA_2 extends PiSilent {

	private static final long serialVersionUID = 4986681096629891489L;

	Map<String, Object> params;

	IPiChannel dA_;

	public Silent_dA_2(Map<String, Object> params, IBasicConstruct parent) {

		super(new IPiChannel[0]);

		setParent(parent);

		setName("Silent_dA_2");

		this.params = params;

		// A Double under this key replaces the rate. When the key is absent, the channel is
		// created with 0.002.
		Double dARate = (Double) params.get("Silent_dA_2_dA");
		if (dARate != null) {
			dA_ = new StoPiChannel("dA", dARate.doubleValue());
		} else {
			dA_ = new StoPiChannel("dA", 0.002);
		}

		setChannel(dA_);

	}

	@Override
	protected void initSuccessors() {
		super.initSuccessors();

	}
}
