/*
 * Receive on cha3_ holding cha3_ in its single parameter slot. Perform only reruns the superclass
 * successor setup, adds nothing else, and returns an empty array.
 */
package examples.stopi.ethylene.actions;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

public class Receive_cha3_12 extends PiReceive {

	private static final long serialVersionUID = -3013666416397777975L;

	Map<String,Object> params;
	
	IPiChannel cha3_;
	
	public Receive_cha3_12(Map<String,Object> params, IBasicConstruct parent, IPiChannel cha3_) {
		super(new IPiChannel[1],cha3_, new IPiChannel[0]);
		
		setParent(parent);
		setName("Receive_cha3_12");
		
		this.params=params;
				
		this.cha3_ = cha3_;
		getParameters()[0] = cha3_;
		
	}

	protected void initSuccessors(){
		super.initSuccessors();
		
		
	}
	@Override
	public IPiChannel[] perform(IPiChannel[] values) {

		// The incoming values are ignored, and no successor of this class's own follows this
		// receive.
		initSuccessors();
		
		return new IPiChannel[0];
	}
	

	
}
