/*
 * Receive on cha_ with cha_ as its single parameter. When performed it runs the superclass
 * successor setup only and returns an empty array.
 */
package examples.stopi.ethylene.actions;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

public class Receive_cha_3 extends PiReceive {

	private static final long serialVersionUID = -8777984453965203774L;

	Map<String,Object> params;
	
	IPiChannel cha_;
	
	public Receive_cha_3(Map<String,Object> params, IBasicConstruct parent, IPiChannel cha_) {
		super(new IPiChannel[1],cha_, new IPiChannel[0]);
		
		setParent(parent);
		setName("Receive_cha_3");
		
		this.params=params;
				
		this.cha_ = cha_;
		getParameters()[0] = cha_;
		
	}

	protected void initSuccessors(){
		super.initSuccessors();
		
		
	}
	@Override
	public IPiChannel[] perform(IPiChannel[] values) {

		// The values argument is not read, and no successor is registered beyond what
		// super.initSuccessors adds.
		initSuccessors();
		
		return new IPiChannel[0];
	}
	

	
}
