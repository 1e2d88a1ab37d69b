/*
 * Defines a silent step on a private channel u that turns an InhibitedGene back into a Gene over
 * the same channels a and b.
 */
package examples.stopi.repressilatorx100.actions;

import examples.stopi.repressilatorx100.Gene;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSilent;
import model.stopi.StoPiChannel;

public class Silent_u_3 extends PiSilent {

	private static final long serialVersionUID = -7095652778761810173L;

	Map<String, Object> params;

	IPiChannel u_;
	IPiChannel a_;
	IPiChannel b_;

	public Silent_u_3(Map<String, Object> params, IBasicConstruct parent, IPiChannel a_, IPiChannel b_) {
		super(new IPiChannel[2]);
		setParent(parent);
		setName("Silent_u_3");

		this.params = params;

		// The rate is taken from "Silent_u_3_u", or 0.0001 when the key is absent. Each instance
		// builds its own channel object rather than sharing one.
		Double uRate = (Double) params.get("Silent_u_3_u");
		if (uRate != null) {
			u_ = new StoPiChannel("u", uRate);
		} else {
			u_ = new StoPiChannel("u", 0.0001);
		}
		this.setChannel(u_);

		this.a_ = a_;
		this.getParameters()[0] = a_;
		this.b_ = b_;
		this.getParameters()[1] = b_;
	}

	@Override
	protected void initSuccessors() {
		super.initSuccessors();

		// The Gene count defaults to 1 when this key is absent.
		Integer GeneCount = (Integer) params.get("~u_3.Gene(a,b)");
		if (GeneCount != null) {
			this.getSuccessors().put(new Gene(params, this, a_, b_), GeneCount);
		} else {
			this.getSuccessors().put(new Gene(params, this, a_, b_), 1);
		}
	}

}
