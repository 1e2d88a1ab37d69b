/*
 * A PiSilent step on a StoPiChannel named "dB" that has no parameters. It adds no successors of
 * its own, and its rate comes from params or a fallback.
 */
package examples.stopi.bistable.actions;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSilent;
import model.stopi.StoPiChannel;

public class Silent_dB_12 extends PiSilent {

	private static final long serialVersionUID = 6801062826820451534L;

	Map<String, Object> params;

	IPiChannel dB_;

	public Silent_dB_12(Map<String, Object> params, IBasicConstruct parent) {

		super(new IPiChannel[0]);

		setParent(parent);

		setName("Silent_dB_12");

		this.params = params;

		// A Double under this key replaces the rate. When the key is absent, the channel is
		// created with 0.002.
		Double dBRate = (Double) params.get("Silent_dB_12_dB");
		if (dBRate != null) {
			dB_ = new StoPiChannel("dB", dBRate.doubleValue());
		} else {
			dB_ = new StoPiChannel("dB", 0.002);
		}

		setChannel(dB_);

	}

	@Override
	protected void initSuccessors() {
		super.initSuccessors();

	}
}
