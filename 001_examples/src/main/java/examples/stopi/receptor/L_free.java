package examples.stopi.receptor;

import examples.stopi.receptor.actions.Receive_bind_3;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

/** 
L_free = bind(free).L_bound
 */
public class L_free extends PiSummation {
	private static final long serialVersionUID = 3050312759565724996L;


	/** reference to model parameters */
	Map<String, Object> params;
	
	/** 
	 * Bound channel
	
	bind
	 */
	IPiChannel bind_; 
	
	Receive_bind_3 Receive_bind_31;

	
	/**
	 * Constructor of the L_free class that uses the 'parent' key of params as parent component
	 * @param params - model parametrization (Map $<$ String key, Object value $>$). Usually, it 
	 * consists of user defined parameters. However, if users tend to parametrize within the context 
	 * of the enclosing parallel component, 'params' also handles context-related parameters. These 
	 * parameters include, for example, the reference to the enclosing process (parent). This 
	 * parent information is provided using the 'parent' keyword. 
	 */
	public L_free(Map<String, Object> params) { this(params, (IBasicConstruct) params.get("parent"), new StoPiChannel("bind", (Double) params.get("bind"))); }
	
	
	/**
	 * Constructor of the L_free class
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
	public L_free(Map<String, Object> params, IBasicConstruct parent, IPiChannel bind) {
		// One parameter slot, for bind; a free ligand holds no free channel until it receives one
		// on bind.
		super(new Object[]{null}, new Object[]{});
		this.setParent(parent);
		this.setName("L_free");
	
		this.params = params;

		this.bind_ = bind; 
		// Slot 0 must stay bind, matching L_free(bind_).
		this.getParameters()[0] = bind; 
		
		// Parallel Objects
		this.Receive_bind_31 = new Receive_bind_3(params, this, this.bind_);
		this.getActions().add(this.Receive_bind_31);
	}

	@Override
	public IPiProcess getCopy() {
		// The copy keeps the shared bind channel, so every ligand copy still meets the receptors
		// on the same channel.
		return new L_free(this.params, null, this.bind_); }
}
