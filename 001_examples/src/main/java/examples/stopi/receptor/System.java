package examples.stopi.receptor;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiParallel;
import model.stopi.StoPiChannel;

/**@ 
system(bind_) = R_free(bind_){10} || L_free(bind_){50}
*/
public class System extends PiParallel {
	private static final long serialVersionUID = -268007859906101149L;
		
	/** reference to model parameters */
	Map<String, Object> params;
	
	/** unique bounded channel bind_ */
	IPiChannel bind_;
	

	/**
	 * Constructor of the System class that uses the 'parent' key of params as parent component
	 * @param params - model parametrization (Map $<$ String key, Object value $>$). Usually, it 
	 * consists of user defined parameters. However, if users tend to parametrize within the context 
	 * of the enclosing parallel component, 'params' also handles context-related parameters. These 
	 * parameters include, for example, the reference to the enclosing process (parent). This 
	 * parent information is provided using the 'parent' keyword. 
	 */
	public System(Map<String, Object> params) { this(params, (IBasicConstruct) params.get("parent")); }

	
	/**
	 * Constructor of the System class
	 * @param params - model parametrization (Map $<$ String key, Object value $>$). Usually, it 
	 * consists of user defined parameters. However, if users tend to parametrize within the context 
	 * of the enclosing parallel component, 'params' also handles context-related parameters. These 
	 * parameters include, for example, the reference to the enclosing process (parent). This 
	 * parent information is provided using the 'parent' key. 
	 * 
	 * @param parent - 'soft' reference to enclosing parallel process. Parameter 'parent' is not 
	 * included in params, since it is solely used to set up the prototype instance of the component. 
	 * The prototype instance allows for example to calculate derivatives. It is $null$ by default. 
	 */
	public System(Map<String, Object> params, IBasicConstruct parent) {
		// No parameters and one bound-object slot: bind is restricted at system level and shared
		// by every R and L copy.
		super(new Object[]{}, new Object[]{null});
		this.setParent(parent);
		this.setName("System");
		
		this.params = params;

		// Unique because the restricted bind channel belongs to this instance alone.
		this.setIsUnique(true);
		Double bindRate = (Double) params.get("System_bind");
		bindRate = (bindRate != null) ? bindRate : 1.0; 
		// The default rate is 1.0, overridden by "System_bind". All receptors and ligands built
		// below share this one object.
		this.bind_ = new StoPiChannel("bind", bindRate);
		// The slot must be filled before the children are created, because they receive this.bind_
		// directly.
		this.getBoundObjects()[0] = this.bind_;

		// Parallel Objects
		this.R_free1 = new R_free(params, this, this.bind_);
		// The key spells out the process term. It must read exactly "System_R_free(bind_)"; any
		// other spelling silently falls back to 10.
		Integer R_free1Count = (Integer) params.get("System_R_free(bind_)");
		R_free1Count = (R_free1Count == null) ? 10: R_free1Count; // default: 10
		this.getProcesses().put(this.R_free1, R_free1Count);
		this.L_free1 = new L_free(params, this, this.bind_);
		Integer L_free1Count = (Integer) params.get("System_L_free(bind_)");
		L_free1Count = (L_free1Count == null) ? 50: L_free1Count; // default: 50
		// Defaults of 10 receptors and 50 ligands follow the header term R_free(bind_){10} ||
		// L_free(bind_){50}.
		this.getProcesses().put(this.L_free1, L_free1Count);
	}
	
	@Override
	public IPiProcess getCopy() {
		// Rebuilding the system creates a new bind channel, so the copy does not interact with the
		// original's processes.
		return new System(this.params, null); }
	
	
	R_free R_free1;
	L_free L_free1;
	
}
