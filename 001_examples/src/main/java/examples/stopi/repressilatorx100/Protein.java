/*
 * Models a process on channel b with two alternatives: the silent step Silent_d_5, which adds no
 * successors of its own, and a send on b that yields another Protein.
 */
package examples.stopi.repressilatorx100;

import examples.stopi.repressilatorx100.actions.Send_b_4;
import examples.stopi.repressilatorx100.actions.Silent_d_5;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class Protein extends PiSummation {

	private static final long serialVersionUID = 3988429148695250838L;

	Map<String, Object> params;

	IPiChannel b_;

	public Protein(Map<String, Object> params) {
		// Only channel b is built here, with its rate read from the "b" entry.
		this(params, (IBasicConstruct) params.get("parent"), new StoPiChannel("b", (Double) params.get("b")));
	}

	public Protein(Map<String, Object> params, IBasicConstruct parent, IPiChannel b_) {
		super(new Object[1], new Object[0]);
		setParent(parent);
		setName("Protein");

		this.params = params;

		this.b_ = b_;
		this.getParameters()[0] = b_;

		this.getActions().add(new Silent_d_5(params, this));
		this.getActions().add(new Send_b_4(params, this, b_));
	}

	@Override
	public IPiProcess getCopy() {
		// Copies share channel b and have no parent.
		return new Protein(params, null, b_);
	}

}
