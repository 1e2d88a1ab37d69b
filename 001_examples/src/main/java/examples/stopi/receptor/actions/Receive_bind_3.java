package examples.stopi.receptor.actions;

import examples.stopi.receptor.L_bound;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

/** bind[-] is an incoming connection 
bind(?bind_3) . L_bound(free_, bind_) 
*/
public class Receive_bind_3 extends PiReceive {
	private static final long serialVersionUID = 7062685647055466613L;

	/** reference to model parameters */
	Map<String, Object> params;

	/** 
	 * Receive interaction with channel
	
	bind
	 */
	IPiChannel bind_; 

	/** 
	 * Bound channel 
	
	free
	 */
	IPiChannel free_; 
	
	/**
	 * Constructor of the Receive_bind_3 class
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
	public Receive_bind_3(Map<String, Object> params, IBasicConstruct parent, IPiChannel bind) {
		// The first array holds one parameter slot, for bind. The last array holds one receive
		// slot, filled by the free channel the sender passes.
		super(new IPiChannel[]{null}, bind, new IPiChannel[]{null});
		this.setParent(parent);
		this.setName("Receive_bind_3");
	
		this.params = params;
	
		// The channel listened on; it must be the same object the R_free senders use, or no
		// interaction can occur.
		this.bind_ = bind;
		this.getParameters()[0] = bind; 
	}

	/** update successors of parental action */
	@Override
	protected void initSuccessors() {
		super.initSuccessors();

		// 1.2 += 1 . L_bound(free_, bind_)
		Integer L_boundCount = (Integer) this.params.get("?bind_3.L_bound(free_, bind_)"); 		
		// A missing key falls back to one L_bound successor; a present key, even 0, is used as
		// given.
		if (L_boundCount != null)
			this.getSuccessors().put(new L_bound(this.params, this, this.free_, this.bind_), L_boundCount);
		else 
			this.getSuccessors().put(new L_bound(this.params, this, this.free_, this.bind_), 1);
	}

	@Override
	public IPiChannel[] perform(IPiChannel[] vars) {
		// The received channel is stored first, because initSuccessors builds L_bound from free_.
		// Reversing the two lines would pass a null or stale channel.
		this.free_ = vars[0];		
		this.initSuccessors();

		// The returned array of length 1 matches the single receive slot.
		return new IPiChannel[1];
	}
}
