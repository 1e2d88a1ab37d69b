/*
 * A light's send on moves[level], the channel Receive_ups_1 of a cell at the same level waits on.
 * The successor is a new light at the unchanged level, so the send stays available.
 */
package examples.stopi.euglenaEff.actions;

import examples.stopi.euglenaEff.Light;
import examples.stopi.euglenaEff.Solution;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

public class Send_ups_3 extends PiSend {

	private static final long serialVersionUID = 5936729435736657518L;
	
	Map<String, Object> params;

	public Send_ups_3(Map<String, Object> params, IBasicConstruct parent) {
		super(new IPiChannel[0], Solution.moves.get(((Light)parent).level) , new IPiChannel[0]);
		this.setParent(parent);
		this.setName("Send_ups_3");
		this.params = params;
	}

	@Override
	protected void initSuccessors() {
		super.initSuccessors();
		// The successor's parent is this action, and its level is copied from the owning light.
		getSuccessors().put(new Light(this.params, this, ((Light)this.getParent()).level), 1);
	}

}
