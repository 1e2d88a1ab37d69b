package examples.stopi.receptor.actions;

import examples.stopi.receptor.L_free;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

/** free[-] is an incoming connection 
free(?free_4) . L_free(bind_) 
*/
public class Receive_free_4 extends PiReceive {
	private static final long serialVersionUID = 1713202583870765023L;

	/** reference to model parameters */
	Map<String, Object> params;
	
	/** 
	 * Receive interaction with channel
	
	free
	 */
	IPiChannel free_; 

	/** 
	 * Bound channel 
	
	bind
	 */
	IPiChannel bind_; 

	/**
	 * Constructor of the Receive_free_4 class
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
	public Receive_free_4(Map<String, Object> params, IBasicConstruct parent, IPiChannel free, IPiChannel bind) {
		// The receive slot array is empty: the value received on free is not used, only the
		// synchronisation itself.
		super(new IPiChannel[]{null, null}, free, new IPiChannel[]{});
		this.setParent(parent);
		this.setName("Receive_free_4");
	
		this.params = params;
	
		// free is the receptor's private channel, taken from L_bound, so only the paired receptor
		// can trigger this.
		this.free_ = free;
		this.getParameters()[0] = free; 
		this.bind_ = bind;
		this.getParameters()[1] = bind; 
	}

	/** update successors of parental action */
	@Override
	protected void initSuccessors() {
		super.initSuccessors();

		// 1.2 += 1 . L_free(bind_)
		Integer L_freeCount = (Integer) this.params.get("?free_4.L_free(bind_)"); 		
		// A null count gives one L_free successor; a supplied value replaces it unchanged.
		if (L_freeCount != null)
			this.getSuccessors().put(new L_free(this.params, this, this.bind_), L_freeCount);
		else 
			this.getSuccessors().put(new L_free(this.params, this, this.bind_), 1);
	}

	@Override
	public IPiChannel[] perform(IPiChannel[] vars) {
		// Nothing is received, so successors are rebuilt straight away and an empty array is
		// returned.
		this.initSuccessors();
		return new IPiChannel[0];
	}
}
