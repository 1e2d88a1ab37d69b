/*
 * Defines a silent step on a private channel d whose rate comes from "Silent_d_5_d", or 0.001 when
 * that key is absent. The step adds no successors beyond those the superclass sets up.
 */
package examples.stopi.repressilatorx100.actions;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSilent;
import model.stopi.StoPiChannel;

public class Silent_d_5 extends PiSilent {

	private static final long serialVersionUID = 8112260479659088842L;

	Map<String, Object> params;

	IPiChannel d_;

	public Silent_d_5(Map<String, Object> params, IBasicConstruct parent) {
		super(new IPiChannel[0]);
		setParent(parent);
		setName("Silent_d_5");

		this.params = params;

		Double dRate = (Double) params.get("Silent_d_5_d");
		if (dRate != null) {
			d_ = new StoPiChannel("d", dRate);
		} else {
			d_ = new StoPiChannel("d", 0.001);
		}
		this.setChannel(d_);
	}

	@Override
	protected void initSuccessors() {
		super.initSuccessors();
	}

}
