package examples.stopi.receptor;

import examples.stopi.receptor.actions.Send_bind_1;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

/** 
R_free = bind<free>.R_bound
 */
public class R_free extends PiSummation {
	private static final long serialVersionUID = 6567527684543143777L;


	/** reference to model parameters */
	Map<String, Object> params;
	
	/** 
	 * Bound channel
	
	bind
	 */
	IPiChannel bind_; 
	
	/** 
	 * Bound channel
	
	free
	 */
	IPiChannel free_; 
	
	Send_bind_1 Send_bind_11;

	
	/**
	 * Constructor of the R_free class that uses the 'parent' key of params as parent component
	 * @param params - model parametrization (Map $<$ String key, Object value $>$). Usually, it 
	 * consists of user defined parameters. However, if users tend to parametrize within the context 
	 * of the enclosing parallel component, 'params' also handles context-related parameters. These 
	 * parameters include, for example, the reference to the enclosing process (parent). This 
	 * parent information is provided using the 'parent' keyword. 
	 */
	public R_free(Map<String, Object> params) { this(params, (IBasicConstruct) params.get("parent"), new StoPiChannel("bind", (Double) params.get("bind"))); }
	
	
	/**
	 * Constructor of the R_free class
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
	public R_free(Map<String, Object> params, IBasicConstruct parent, IPiChannel bind) {
		// The second array gives one bound-object slot, filled with free_ below; the first array
		// holds the bind parameter.
		super(new Object[]{null}, new Object[]{null});
		this.setParent(parent);
		this.setName("R_free");
	
		this.params = params;

		// Marked unique because each instance restricts its own free channel, so copies must not
		// be merged as identical.
		this.setIsUnique(true);
		Double freeRate = (Double) params.get("R_free_free");
		// The default free rate is 5.0. The key "R_free_free" overrides it and must hold a Double.
		freeRate = (freeRate != null) ? freeRate : 5.0; 
		// A new channel is made per construction, so each bind handshake passes a distinct free
		// name to the ligand.
		this.free_ = new StoPiChannel("free", freeRate);
		this.getBoundObjects()[0] = this.free_;

		this.bind_ = bind; 
		this.getParameters()[0] = bind; 
		
		// Parallel Objects
		this.Send_bind_11 = new Send_bind_1(params, this, this.bind_, this.free_);
		this.getActions().add(this.Send_bind_11);
	}

	@Override
	public IPiProcess getCopy() {
		// getCopy creates a new free channel through this constructor, so a copy never shares free
		// with the original.
		return new R_free(this.params, null, this.bind_); }
}
