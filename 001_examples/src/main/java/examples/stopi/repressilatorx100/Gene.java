/*
 * Models a process over channels a and b with two alternative actions: a silent step that yields a
 * new Gene together with a Protein on b, and a receive on a that yields an InhibitedGene. Both
 * actions share this object's params map and channel objects.
 */
package examples.stopi.repressilatorx100;

import examples.stopi.repressilatorx100.actions.Receive_a_2;
import examples.stopi.repressilatorx100.actions.Silent_t_1;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class Gene extends PiSummation {

	private static final long serialVersionUID = -4594449412088265842L;

	Map<String, Object> params;

	IPiChannel a_;
	IPiChannel b_;

	public Gene(Map<String, Object> params) {
		// Channel rates come from the "a" and "b" entries of params, and the parent comes from
		// "parent".
		this(params, (IBasicConstruct) params.get("parent"), new StoPiChannel("a", (Double) params.get("a")), new StoPiChannel("b", (Double) params.get("b")));
	}

	public Gene(Map<String, Object> params, IBasicConstruct parent, IPiChannel a_, IPiChannel b_) {
		super(new Object[2], new Object[0]);
		setParent(parent);
		setName("Gene");

		this.params = params;

		this.a_ = a_;
		this.getParameters()[0] = a_;
		this.b_ = b_;
		this.getParameters()[1] = b_;

		this.getActions().add(new Silent_t_1(params, this, a_, b_));
		this.getActions().add(new Receive_a_2(params, this, a_, b_));
	}

	@Override
	public IPiProcess getCopy() {
		// The copy has no parent but reuses the same channel objects.
		return new Gene(params, null, a_, b_);
	}

}
