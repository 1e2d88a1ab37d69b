/*
 * A cell's receive action on moves[level], the channel Send_ups_3 of a light at the same level
 * uses. Firing leaves a cell one level lower: a cell at level 50 listens on moves[50] and becomes
 * a cell at level 49.
 */
package examples.stopi.euglenaEff.actions;

import examples.stopi.euglenaEff.Euglena;
import examples.stopi.euglenaEff.Solution;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

public class Receive_ups_1 extends PiReceive {

	private static final long serialVersionUID = -3393390006944185401L;
	
	Map<String, Object> params;

	public Receive_ups_1(Map<String, Object> params, IBasicConstruct parent) {
		// The parent must be a Euglena whose level already indexes an entry in Solution.moves.
		super(new IPiChannel[0], Solution.moves.get(((Euglena)parent).level) , new IPiChannel[0]);
		this.setParent(parent);
		this.setName("Receive_ups_1");
		this.params = params;
	}

	@Override
	protected void initSuccessors() {
		super.initSuccessors();
		getSuccessors().put(new Euglena(this.params, this, ((Euglena)this.getParent()).level - 1), 1);
	}

	@Override
	public IPiChannel[] perform(IPiChannel[] values) {
		// Successors are rebuilt on each perform, and no values are returned.
		this.initSuccessors();
		return new IPiChannel[0];
	}
}
