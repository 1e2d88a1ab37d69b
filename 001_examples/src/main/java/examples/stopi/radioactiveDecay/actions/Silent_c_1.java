package examples.stopi.radioactiveDecay.actions;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSilent;
import model.stopi.StoPiChannel;

/** c[-] random variable: $\sim$ Exp($\lambda$) 
 silent(c[-])
*/
public class Silent_c_1 extends PiSilent {
	private static final long serialVersionUID = -3706274748002061049L;

	/** reference to model parameters */
	Map<String, Object> params;
	
	/**@ 
		 * Silent interaction with channel
		
		c 
	 */
	IPiChannel c_; 

	
	/**
	 * Constructor of the Silent_c_1 class
	 * @param params - model parametrization (Map $<$ String key, Object value $>$). Usually, it 
	 * consists of user defined parameters. However, if users tend to parametrize within the context 
	 * of the enclosing parallel component, 'params' also handles context-related parameters. These 
	 * parameters include, for example, the reference to the enclosing process (parent). This 
	 * parent information is provided using the 'parent' keyword. 
	 * 
	 * @param parent - 'soft' reference to enclosing parallel process. Parameter 'parent' is not 
	 * included in params, since it is solely used to set up the prototype instance of the component. 
	 * The prototype instance allows for example to calculate derivatives. It is $null$ by default. 
	 */
	public Silent_c_1(Map<String, Object> params, IBasicConstruct parent) {
		// The empty channel array declares that the silent action takes no parameters; its channel
		// is private to each instance.
		super(new IPiChannel[]{});
		this.setParent(parent);
		this.setName("Silent_c_1");

		this.params = params;

		// Parameters
		// ... binding
		Double cRate = (Double) params.get("Silent_c_1_c");
		// With the default rate 0.5 and Exp(λ) firing, the mean waiting time per copy is 1/0.5 = 2
		// time units.
		cRate = (cRate != null) ? cRate : 0.5; 
		this.c_ = new StoPiChannel("c", cRate);
		// A new StoPiChannel is made per action instance, so separate X prototypes never share a c
		// channel.
		this.setChannel(this.c_);		
	}

	/** update successors of parental action */
	@Override
	protected void initSuccessors() {
		super.initSuccessors();
	}
}
