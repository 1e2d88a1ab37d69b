package examples.stopi.radioactiveDecay;

import examples.stopi.radioactiveDecay.actions.Silent_c_1;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiProcess;
import model.pi.PiSummation;

/** 
 X = c.X; X
 */
public class X extends PiSummation {
	private static final long serialVersionUID = 2704494122315159848L;


	/** reference to model parameters */
	Map<String, Object> params;
	
	
	/**
	 * Constructor of the X class that uses the 'parent' key of params as parent component
	 * @param params - model parametrization (Map $<$ String key, Object value $>$). Usually, it 
	 * consists of user defined parameters. However, if users tend to parametrize within the context 
	 * of the enclosing parallel component, 'params' also handles context-related parameters. These 
	 * parameters include, for example, the reference to the enclosing process (parent). This 
	 * parent information is provided using the 'parent' keyword. 
	 */
	public X(Map<String, Object> params) { this(params, (IBasicConstruct) params.get("parent")); }
	
	
	/**
	 * Constructor of the X class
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
	public X(Map<String, Object> params, IBasicConstruct parent) {
		// A summation with no parameters and no bound objects, because the decay channel is
		// created by the action itself.
		super(new Object[]{}, new Object[]{});
		this.setParent(parent);
		// X = c.X; X: the single silent action on c is the only choice, and after it the process
		// continues as X.
		this.setName("X");
	
		this.params = params;

		// Parallel Objects
		this.getActions().add(new Silent_c_1(params, this));
	}

	@Override
	public IPiProcess getCopy() {
		// The copy has a null parent and shares the params map, so the copy count key is not read
		// again here.
		return new X(params, null); }
}
