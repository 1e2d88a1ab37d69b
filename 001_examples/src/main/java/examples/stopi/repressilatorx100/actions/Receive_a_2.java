/*
 * Defines the receive on channel a offered by a Gene, which turns it into an InhibitedGene that
 * keeps both a and b. The successor count comes from params and defaults to one.
 */
package examples.stopi.repressilatorx100.actions;

import examples.stopi.repressilatorx100.InhibitedGene;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

public class Receive_a_2 extends PiReceive {

	private static final long serialVersionUID = 8150146467338187597L;

	Map<String, Object> params;

	IPiChannel a_;
	IPiChannel b_;

	public Receive_a_2(Map<String, Object> params, IBasicConstruct parent, IPiChannel a_, IPiChannel b_) {
		super(new IPiChannel[2], a_, new IPiChannel[0]);
		setParent(parent);
		setName("Receive_a_2");

		this.params = params;

		this.a_ = a_;
		this.getParameters()[0] = a_;
		this.b_ = b_;
		this.getParameters()[1] = b_;
	}

	@Override
	protected void initSuccessors() {
		super.initSuccessors();

		// For example, if this key maps to 3, the InhibitedGene is added with count 3; a missing
		// key gives count 1.
		Integer InhibitedGeneCount = (Integer) params.get("?a_2.InhibitedGene(a,b)");
		if (InhibitedGeneCount != null) {
			this.getSuccessors().put(new InhibitedGene(params, this, a_, b_), InhibitedGeneCount);
		} else {
			this.getSuccessors().put(new InhibitedGene(params, this, a_, b_), 1);
		}
	}

	@Override
	public IPiChannel[] perform(IPiChannel[] values) {
		// Successors are rebuilt on every perform before the empty result is returned.
		initSuccessors();
		return new IPiChannel[0];
	}

}
