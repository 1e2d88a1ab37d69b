/*
 * Receive on cha2_ with one parameter slot holding cha2_. Performing it runs only the superclass
 * successor setup, adds no successor of its own, and returns an empty array.
 */
package examples.stopi.ethylene.actions;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

public class Receive_cha2_10 extends PiReceive {

	private static final long serialVersionUID = -7601324715429912081L;

	Map<String,Object> params;
	
	IPiChannel cha2_;
	
	public Receive_cha2_10(Map<String,Object> params, IBasicConstruct parent, IPiChannel cha2_) {
		// One parameter slot, set to cha2_ below.
		super(new IPiChannel[1],cha2_, new IPiChannel[0]);
		
		setParent(parent);
		setName("Receive_cha2_10");
		
		this.params=params;
				
		this.cha2_ = cha2_;
		getParameters()[0] = cha2_;
		
	}

	protected void initSuccessors(){
		super.initSuccessors();
		
		
	}
	@Override
	public IPiChannel[] perform(IPiChannel[] values) {

		initSuccessors();
		
		return new IPiChannel[0];
	}
	

	
}
