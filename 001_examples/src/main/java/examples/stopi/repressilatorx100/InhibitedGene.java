/*
 * Models the blocked state of a gene process. Its only action is the silent step Silent_u_3, which
 * returns a Gene on the same channels a and b, so the two classes cycle into each other.
 */
package examples.stopi.repressilatorx100;

import examples.stopi.repressilatorx100.actions.Silent_u_3;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class InhibitedGene extends PiSummation {

	private static final long serialVersionUID = -6024646732851032644L;

	Map<String, Object> params;

	IPiChannel a_;
	IPiChannel b_;

	public InhibitedGene(Map<String, Object> params) {
		// Reads the channel rates from the "a" and "b" entries of params and the parent from
		// "parent".
		this(params, (IBasicConstruct) params.get("parent"), new StoPiChannel("a", (Double) params.get("a")), new StoPiChannel("b", (Double) params.get("b")));
	}

	public InhibitedGene(Map<String, Object> params, IBasicConstruct parent, IPiChannel a_, IPiChannel b_) {
		super(new Object[2], new Object[0]);
		setParent(parent);
		setName("InhibitedGene");

		this.params = params;

		this.a_ = a_;
		this.getParameters()[0] = a_;
		this.b_ = b_;
		this.getParameters()[1] = b_;

		this.getActions().add(new Silent_u_3(params, this, a_, b_));
	}

	@Override
	public IPiProcess getCopy() {
		// Reuses both channel objects and sets no parent.
		return new InhibitedGene(params, null, a_, b_);
	}

}
