package examples.stopi.receptor.actions;

import examples.stopi.receptor.R_bound;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

/** Receptor wants to bind, hence it offers to send 
bind(!bind_1) . R_bound(free_, bind_) 
*/
public class Send_bind_1 extends PiSend {
	private static final long serialVersionUID = -366820289621621904L;
	
	/** reference to model parameters */
	Map<String, Object> params;

	/** 
	 * Sending interaction with channel 
	
	bind
	 */
	IPiChannel bind_; 
	
	/** 
	 * Bound channel
	
	free
	 */
	IPiChannel free_; 

	/**
	 * Constructor of the Send_bind_1 class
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
	public Send_bind_1(Map<String, Object> params, IBasicConstruct parent, IPiChannel bind, IPiChannel free) {
		// The send carries one value: the receptor's own free channel, put in value slot 0 below.
		super(new IPiChannel[]{null, null}, bind, new IPiChannel[]{null});
		this.setParent(parent);
		this.setName("Send_bind_1");
	
		this.params = params;
	
		// Sending free is what links this receptor to the ligand. The ligand's Receive_bind_3
		// stores it as its free_.
		this.getValue()[0] = free;
		this.bind_ = bind;
		this.getParameters()[0] = bind; 
		this.free_ = free;
		this.getParameters()[1] = free; 
	}

	/** update successors of parental action */
	@Override
	protected void initSuccessors() {
		super.initSuccessors();

		// 1.2 += 1 . R_bound(free_, bind_)
		Integer R_boundCount = (Integer) this.params.get("!bind_1.R_bound(free_, bind_)"); 		
		// The default multiplicity here is 1, as in the other actions; a count in
		// params overrides it.
		if (R_boundCount != null)
			this.getSuccessors().put(new R_bound(this.params, this, this.free_, this.bind_), R_boundCount);
		else 
			this.getSuccessors().put(new R_bound(this.params, this, this.free_, this.bind_), 1);
	}
}
