package examples.stopi.radioactiveDecay;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiProcess;
import model.pi.PiParallel;

/**@ 
system = X
*/
public class System extends PiParallel {
	private static final long serialVersionUID = -7005052571676813584L;
		
	/** reference to model parameters */
	Map<String, Object> params;
	
	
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
		// Empty parameter and bound-object arrays: this parallel component takes no channel
		// arguments and binds no channel of its own.
		super(new Object[]{}, new Object[]{});
		this.setParent(parent);
		this.setName("System");
		
		this.params = params;

		// The key carries the process term "X()", so a caller must use exactly "System_X()" to
		// override the copy count. A value that is not an Integer makes this cast throw
		// ClassCastException.
		Integer X1Count = (Integer) params.get("System_X()");
		X1Count = (X1Count == null) ? 1000: X1Count; // default: 1000
		// One X prototype stands for the whole population; the map value is its multiplicity, 1000
		// unless overridden.
		this.getProcesses().put(new X(params, this), X1Count);
	}

	@Override
	public IPiProcess getCopy() {
		// The copy is built with a null parent, so it stays detached until the caller places it.
		// It shares the same params map, so later changes to that map reach both instances.
		return new System(params, null); }
}
