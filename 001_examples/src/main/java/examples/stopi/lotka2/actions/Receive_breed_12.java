/*
 * Receive action on the breed channel whose only parameter is that channel; performing it re-runs
 * initSuccessors, which adds nothing past the superclass call, and returns an empty channel array.
 */
package examples.stopi.lotka2.actions;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

public class Receive_breed_12 extends PiReceive {
	private static final long serialVersionUID = 8405089064196360233L;
	Map<String, Object> params;
	IPiChannel breed_;

	public Receive_breed_12(Map<String, Object> params, IBasicConstruct parent,
			IPiChannel breed_) {
		super(new IPiChannel[1], breed_, new IPiChannel[] {});
		setParent(parent);
		setName("Receive_breed_12");
		this.params = params;
		this.breed_ = breed_;
		// Fills the single slot of the one-element array given to the superclass.
		this.getParameters()[0] = breed_;
	}

	protected void initSuccessors() {
		super.initSuccessors();
	}

	@Override
	public IPiChannel[] perform(IPiChannel[] values) {
		initSuccessors();
		return new IPiChannel[]{};
	}
}
