/*
 * The top-level chlorine-hydrogen system: it creates one share channel as its bound object and
 * puts a Cl and an H process on it. Both are given the same channel instance, so they meet on it.
 */
package examples.stopi.hcl;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiParallel;
import model.stopi.StoPiChannel;

public class System extends PiParallel{
	
	private static final long serialVersionUID = 1393066030602817532L;
	private Map<String, Object> params;
	private IPiChannel share_;
	
	public System(Map<String, Object> params, IBasicConstruct parent) {
		super (new Object[0], new Object[1]);
		this.setParent(parent);
		this.setName("System");
		this.params = params;
				
		this.setIsUnique(true);
		
		// The rate comes from "System_share" and defaults to 100.0 when absent.
		Double shareRate = (Double)params.get("System_share");
		if (shareRate != null) {
			this.share_ = new StoPiChannel ("share", shareRate);
		} else {
			this.share_ = new StoPiChannel("share", 100.0);
		}
		this.setBoundObject(0, share_);
		
		// Each count defaults to 100 when its key is absent, so an empty map gives 100 Cl and 100
		// H. A non-Integer value makes the cast throw.
		Integer Cl1Count = (Integer)params.get("System_Cl(share)");
		if (Cl1Count == null)
			Cl1Count = 100;
		getProcesses().put(new Cl(params, this, share_), Cl1Count);
		
		Integer H1Count = (Integer)params.get("System_H(share)");
		if (H1Count == null)
			H1Count = 100;
		getProcesses().put(new H(params, this, share_), H1Count);

	}
	
	public System (Map<String, Object> params) {
		this(params, (IBasicConstruct)params.get("parent"));
	}
	
	
	
	@Override
	public IPiProcess getCopy() {
		// A copy rebuilds everything, including a new share channel and new Cl and H processes.
		return new System (params, null);
	}
}
