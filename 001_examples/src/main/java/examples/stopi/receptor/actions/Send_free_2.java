package examples.stopi.receptor.actions;

import examples.stopi.receptor.R_free;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

/** free[-] is an outgoing connection 
free(!free_2) . R_free(bind_) 
*/
public class Send_free_2 extends PiSend {
	private static final long serialVersionUID = 776886570574992626L;

	/** reference to model parameters */
	Map<String, Object> params;

	/** 
	 * Outgoing connection 
	
	free
	 */
	IPiChannel free_; 

	/** 
	 * Bound channel
	
	bind
	 */
	IPiChannel bind_; 

	/**
	 * Constructor of the Send_free_2 class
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
	public Send_free_2(Map<String, Object> params, IBasicConstruct parent, IPiChannel free, IPiChannel bind) {
		// Nothing is sent as a value; the send on the private free channel only signals the
		// unbinding.
		super(new IPiChannel[]{null, null}, free, new IPiChannel[]{});
		this.setParent(parent);
		this.setName("Send_free_2");
	
		this.params = params;
	
		this.free_ = free;
		this.getParameters()[0] = free; 
		this.bind_ = bind;
		this.getParameters()[1] = bind; 
	}

	/** update successors of parental action */
	@Override
	protected void initSuccessors() {
		// Refreshes inherited successor state before adding the R_free continuation.
		super.initSuccessors();

		// 1.2 += 1 . R_free(bind_)
		Integer R_freeCount = (Integer) this.params.get("!free_2.R_free(bind_)"); 		
		// A missing key means one successor; any Integer stored under "!free_2.R_free(bind_)" is
		// used as given.
		if (R_freeCount != null)
			this.getSuccessors().put(new R_free(this.params, this, this.bind_), R_freeCount);
		else 
			this.getSuccessors().put(new R_free(this.params, this, this.bind_), 1);
	}
}
