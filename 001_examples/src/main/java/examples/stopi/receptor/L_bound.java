package examples.stopi.receptor;

import examples.stopi.receptor.actions.Receive_free_4;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

/** 
L_bound = free.L_free
 */
public class L_bound extends PiSummation {
	private static final long serialVersionUID = 4284331611838430563L;


	/** reference to model parameters */
	Map<String, Object> params;
	
	/** 
	 * Bound channel
	
	free
	 */
	IPiChannel free_; 
	
	/** 
	 * Bound channel
	
	bind
	 */
	IPiChannel bind_; 
	
	Receive_free_4 Receive_free_41;

	
	/**
	 * Constructor of the L_bound class that uses the 'parent' key of params as parent component
	 * @param params - model parametrization (Map $<$ String key, Object value $>$). Usually, it 
	 * consists of user defined parameters. However, if users tend to parametrize within the context 
	 * of the enclosing parallel component, 'params' also handles context-related parameters. These 
	 * parameters include, for example, the reference to the enclosing process (parent). This 
	 * parent information is provided using the 'parent' keyword. 
	 */
	public L_bound(Map<String, Object> params) { this(params, (IBasicConstruct) params.get("parent"), new StoPiChannel("free", (Double) params.get("free")), new StoPiChannel("bind", (Double) params.get("bind"))); }
	
	
	/**
	 * Constructor of the L_bound class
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
	public L_bound(Map<String, Object> params, IBasicConstruct parent, IPiChannel free, IPiChannel bind) {
		// Two null parameter slots are reserved for free and bind. They must exist before the
		// index writes below, or those writes go out of bounds.
		super(new Object[]{null, null}, new Object[]{});
		this.setParent(parent);
		this.setName("L_bound");
	
		this.params = params;

		this.free_ = free; 
		// Slot order is free then bind, the order of L_bound(free_, bind_). getCopy and the action
		// rely on the same order.
		this.getParameters()[0] = free; 
		this.bind_ = bind; 
		this.getParameters()[1] = bind; 
		
		// Parallel Objects
		this.Receive_free_41 = new Receive_free_4(params, this, this.free_, this.bind_);
		this.getActions().add(this.Receive_free_41);
	}

	@Override
	public IPiProcess getCopy() {
		// Passing the current free_ and bind_ keeps the copy attached to the same receptor's
		// private free channel instead of making new ones.
		return new L_bound(this.params, null, this.free_, this.bind_); }
}
