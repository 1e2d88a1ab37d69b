/*
 * A light's send on moves[max - level], the same index that Receive_downs_2 of a cell at that
 * level listens on. A light at level 20 sends on moves[80], and after sending it is replaced by a
 * light at level 20.
 */
package examples.stopi.euglenaEff.actions;

import examples.stopi.euglenaEff.Light;
import examples.stopi.euglenaEff.Solution;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

public class Send_downs_4 extends PiSend {

	private static final long serialVersionUID = 3243727548793444741L;
	
	Map<String, Object> params;

	public Send_downs_4(Map<String, Object> params, IBasicConstruct parent) {
		// Only a Light may own this action, because the parent is cast to read its level.
		super(new IPiChannel[0], Solution.moves.get(Solution.max - ((Light)parent).level) , new IPiChannel[0]);
		this.setParent(parent);
		this.setName("Send_downs_4");
		this.params = params;
	}

	@Override
	protected void initSuccessors() {
		super.initSuccessors();
		getSuccessors().put(new Light(this.params, this, ((Light)this.getParent()).level), 1);
	}

}
