/*
 * For a cell at level L, the channel index is max - L. For example, a cell at level 30 listens on
 * moves[70] and is replaced by a cell at level 31.
 */
package examples.stopi.euglenaEff.actions;

import examples.stopi.euglenaEff.Euglena;
import examples.stopi.euglenaEff.Solution;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

/**
 * Listens on moves[max - level] and turns into a Euglena one level higher.
 */
public class Receive_downs_2 extends PiReceive {

	private static final long serialVersionUID = -7515059996583437636L;
	
	Map<String, Object> params;

	public Receive_downs_2(Map<String, Object> params, IBasicConstruct parent) {
		// The channel is chosen once, here, from the parent's level. The parent must therefore be
		// a Euglena, and Solution.moves must already hold an entry at that index.
		super(new IPiChannel[0], Solution.moves.get(Solution.max - ((Euglena)parent).level) , new IPiChannel[0]);
		this.setParent(parent);
		this.setName("Receive_downs_2");
		this.params = params;
	}

	@Override
	protected void initSuccessors() {
		super.initSuccessors();
		// The new cell's parent is this action, while its level is taken from the owning cell.
		getSuccessors().put(new Euglena(this.params, this, ((Euglena)this.getParent()).level + 1), 1);
	}

	@Override
	public IPiChannel[] perform(IPiChannel[] values) {
		// perform rebuilds the successor before returning and passes on no received values.
		this.initSuccessors();
		return new IPiChannel[0];
	}
}
