/*
 * Builds a top-level parallel composition with two channels, c1 and c2, stored as bound objects,
 * and puts a Y template and an X template into its process map with counts. Channel values and
 * counts come from "System_"-prefixed params keys, with defaults when a key is absent.
 */
package examples.stopi.malekMansourAndNicolis;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiParallel;
import model.stopi.StoPiChannel;

/**
 * Within this package the simple name System refers to this class, which shadows java.lang.System.
 */
public class System extends PiParallel {
	
	private static final long serialVersionUID = -1735874472435958553L;
	
	Map<String, Object> params;
	IPiChannel c2_;
	IPiChannel c1_;

	public System(Map<String, Object> params) {
		this(params,
			(IBasicConstruct)params.get("parent"));
	}
	
	public System(Map<String, Object> params, IBasicConstruct parent) {
		super(new Object[0], new Object[2]);
		setParent(parent);
		setName("System");
		this.params = params;
		setIsUnique(true);
		
		// A missing "System_c2" gives 0.0025 and a missing "System_c1" gives 5.0; c2 goes into
		// bound slot 0 before c1 goes into slot 1.
		Double c2Rate = (Double)params.get("System_c2");
		if(c2Rate != null) {
			this.c2_ = new StoPiChannel("c2", c2Rate);
		} else {
			this.c2_ = new StoPiChannel("c2", 0.0025);
		}
		getBoundObjects()[0] = c2_;
		
		Double c1Rate = (Double)params.get("System_c1");
		if(c1Rate != null) {
			this.c1_ = new StoPiChannel("c1", c1Rate);
		} else {
			this.c1_ = new StoPiChannel("c1", 5.0);
		}
		getBoundObjects()[1] = c1_;
		
		// Defaults are 10 for Y and 1 for X, and both templates share the same c1_ and c2_
		// instances.
		Integer Y1Count = (Integer)params.get("System_Y(c1,c2)");
		if(Y1Count == null) {
			Y1Count = 10;
		}
		getProcesses().put(new Y(params, this, c1_, c2_), Y1Count);
		
		Integer X1Count = (Integer)params.get("System_X(c1,c2)");
		if(X1Count == null) {
			X1Count = 1;
		}
		getProcesses().put(new X(params, this, c1_, c2_), X1Count);
	}
	
	@Override
	public IPiProcess getCopy() {
		// Rebuilds from params, so the copy gets new channel objects rather than this instance's
		// channels.
		return new System(params, null);
	}

}
