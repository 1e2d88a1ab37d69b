package examples.stopi.euglenaEff;

import java.util.ArrayList;
import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiParallel;
import model.stopi.StoPiChannel;

/**
 * One Light per level from 0 to max plus a pool of Euglena all starting at level 50.
 */
public class Solution extends PiParallel {

	private static final long serialVersionUID = 4331918889684457582L;

	Map<String, Object> params;

	public static final int max = 100;

	double i = 0.5;
	
	int euglenaCount = 10000;

	/**
	 * A static list that every constructor call resets. A second Solution replaces the channels
	 * that earlier processes captured.
	 */
	public static ArrayList<IPiChannel> moves; // .get(i) ->i

	public Solution(Map<String, Object> params) {
		this(params, (IBasicConstruct) params.get("parent"));
	}

	public Solution(Map<String, Object> params, IBasicConstruct parent) {
		this.setParameters(new Object[0]);
		moves = new ArrayList<IPiChannel>();
		this.setParent(parent);
		this.setName("Solution");
		this.params = params;
		this.setIsUnique(true);
		
		//define the channels
		for (int d=0; d <= this.max; d++) {
			//we consider a new channel for each gradient step
			
			//The rate is defined by a giving rate times the compartment size (i.e. d)
			double rate = (double) d * (1 - this.i);
			
			StoPiChannel move = new StoPiChannel("move"+d, rate);
			moves.add(move);	
			
			//create light functions
			this.getProcesses().put(new Light(params, this, d), 1);
		}
		
		//create cells
		this.getProcesses().put(new Euglena(params, this, 50), euglenaCount);
	}

	public IPiProcess getCopy() {
		return new Solution(this.params,null);
	}

}
