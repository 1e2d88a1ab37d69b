/*
 * Builds the top-level parallel system by creating, for each level from 0 to max, a down and an up
 * stochastic channel and adding Lights and Euglenas at that level. Their actions look up channels
 * in the static lists by level, so each level's channels are added before its processes are built.
 */
package examples.stopi.euglena;

import java.util.ArrayList;
import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiParallel;
import model.stopi.StoPiChannel;

public class Solution extends PiParallel {

	private static final long serialVersionUID = 4209850164640184610L;

	Map<String, Object> params;
	
	int max = 4;	
	double i = 0.25;
	int euglenaCount = 1000;
	
	public static ArrayList<IPiChannel> downs_ = new ArrayList<>();
	public static ArrayList<IPiChannel> ups_ = new ArrayList<>();
	
	public Solution(Map<String, Object> params) {
		this(params, (IBasicConstruct) params.get("parent"));
	}
	
    public Solution(
            Map<String, Object> params,
            IBasicConstruct parent) {
    	
        setParameters(new Object[0]);
        // Two slots per level, 10 for max 4: slot 2d holds the down channel and slot 2d+1 the up
        // channel.
        setBoundObjects(new Object[(max + 1) * 2]);
        setParent(parent);
        setName("Solution");
        this.params = params;
        setIsUnique(true);
        
        
        // one down/up channel pair per level, with rates depending on the level
        for(int d = 0; d <= max; d++) {
        	// With max 4 and i 0.25, level 2 gives a down rate of 1.5 and an up rate of 0.5; level
        	// 0 gives 0 and 1.0.
        	double down = d * (1 - i);
        	double up = (max - d) * i;

        	StoPiChannel downC = new StoPiChannel("down" + "_" + down, down);
        	StoPiChannel upC = new StoPiChannel("up" + "_" + up, up);
        	
        	downs_.add(downC);
        	ups_.add(upC);
        	
        	getBoundObjects()[d * 2] = downC;
        	getBoundObjects()[d * 2 + 1] = upC;
        	

        	// Each level gets 2 Lights and 100 Euglenas as the counts stored with those processes.
        	getProcesses().put(new Light(params, this, d), 2);
        	getProcesses().put(new Euglena(params, this, d), 100);
        }
        
    }
    
    @Override
    public IPiProcess getCopy() {
        return new Solution(params, null);
    }
}
