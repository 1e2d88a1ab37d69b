package examples.stopi.receptor;

import examples.stopi.receptor.actions.Send_free_2;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

/** 
R_bound = free.R_free
 */
public class R_bound extends PiSummation {
	private static final long serialVersionUID = 7296414218176425021L;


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
	
	Send_free_2 Send_free_21;

	
	/**
	 * Constructor of the R_bound class that uses the 'parent' key of params as parent component
	 * @param params - model parametrization (Map $<$ String key, Object value $>$). Usually, it 
	 * consists of user defined parameters. However, if users tend to parametrize within the context 
	 * of the enclosing parallel component, 'params' also handles context-related parameters. These 
	 * parameters include, for example, the reference to the enclosing process (parent). This 
	 * parent information is provided using the 'parent' keyword. 
	 */
	public R_bound(Map<String, Object> params) { this(params, (IBasicConstruct) params.get("parent"), new StoPiChannel("free", (Double) params.get("free")), new StoPiChannel("bind", (Double) params.get("bind"))); }
	
	
	/**
	 * Constructor of the R_bound class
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
	public R_bound(Map<String, Object> params, IBasicConstruct parent, IPiChannel free, IPiChannel bind) {
		// Slots for free and bind, in that order, to match R_bound(free_, bind_) and Send_free_2's
		// parameter order.
		super(new Object[]{null, null}, new Object[]{});
		this.setParent(parent);
		this.setName("R_bound");
	
		this.params = params;

		this.free_ = free; 
		// free here is the private channel created by the R_free that bound. Replacing it would
		// stop the paired ligand's receive from matching.
		this.getParameters()[0] = free; 
		this.bind_ = bind; 
		this.getParameters()[1] = bind; 
		
		// Parallel Objects
		this.Send_free_21 = new Send_free_2(params, this, this.free_, this.bind_);
		// Sending on free unbinds the pair; the successor R_free then makes a new private free
		// channel.
		this.getActions().add(this.Send_free_21);
	}

	@Override
	public IPiProcess getCopy() {
		// The copy reuses the same free_ and bind_ objects so that the pairing survives copying.
		return new R_bound(this.params, null, this.free_, this.bind_); }
}
