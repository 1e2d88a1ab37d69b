/*
 * A cell in the light-gradient model: its gradient level is its single parameter, and it offers a
 * choice of two receive actions. Receive_downs_2 leaves a cell one level higher and Receive_ups_1
 * leaves a cell one level lower, so repeated firings move the cell along the levels.
 */
package examples.stopi.euglenaEff;

import examples.stopi.euglenaEff.actions.Receive_downs_2;
import examples.stopi.euglenaEff.actions.Receive_ups_1;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiProcess;
import model.pi.PiSummation;

public class Euglena extends PiSummation {
	
	private static final long serialVersionUID = -4681825558819898262L;
	
	Map<String, Object> params;
	
	public int level;
	

	public Euglena(Map<String, Object> params, IBasicConstruct parent, int level) {
		super(new Object[1], new Object[0]);
		this.setParent(parent);	
		this.setName("Euglena");
		this.params = params;
		this.level = level;
		this.getParameters()[0] = level;
		// Both actions read Solution.moves using this cell's level, so the static list must
		// already be filled for every level this cell can reach.
		this.getActions().add(new Receive_downs_2(params, (IBasicConstruct)this));
		this.getActions().add(new Receive_ups_1(params, (IBasicConstruct)this));
	}	
	
	public IPiProcess getCopy() {
		return new Euglena(this.params, null, level);
	}
}
