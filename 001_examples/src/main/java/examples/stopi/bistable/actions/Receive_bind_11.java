/*
 * A PiReceive on bind_ that adds no successors beyond the inherited setup. perform keeps the first
 * received channel as u_, reruns successor setup and returns a new one-slot array with no channel
 * set.
 */
package examples.stopi.bistable.actions;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

public class Receive_bind_11 extends PiReceive {

	private static final long serialVersionUID = -7498420722908778831L;

	Map<String, Object> params;

	IPiChannel bind_;
	IPiChannel u_;

	public Receive_bind_11(Map<String, Object> params,
			IBasicConstruct parent, IPiChannel bind_) {

		super(new IPiChannel[1], bind_, new IPiChannel[1]);

		setParent(parent);

		setName("Receive_bind_11");

		this.params = params;

		this.bind_ = bind_;
		getParameters()[0] = bind_;

	}

	@Override
	protected void initSuccessors() {
		super.initSuccessors();

	}

	@Override
	public IPiChannel[] perform(IPiChannel[] values) {

		// An empty values array throws ArrayIndexOutOfBoundsException; any channels after the
		// first are ignored.
		u_ = values[0];

		initSuccessors();

		return new IPiChannel[1];
	}
}
