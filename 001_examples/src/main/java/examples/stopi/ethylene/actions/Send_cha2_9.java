/*
 * Send on cha2_ with cha2_ as its only parameter. Its successor setup adds nothing beyond the
 * superclass, so no successor of its own follows.
 */
package examples.stopi.ethylene.actions;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

public class Send_cha2_9 extends PiSend {

	private static final long serialVersionUID = 8539246299699266384L;

	Map<String,Object> params;
	
	IPiChannel cha2_;
	
	public Send_cha2_9(Map<String,Object> params, IBasicConstruct parent, IPiChannel cha2_) {
		// One parameter slot, filled with cha2_ below.
		super(new IPiChannel[1],cha2_, new IPiChannel[0]);
		
		setParent(parent);
		setName("Send_cha2_9");
		
		this.params=params;
				
		this.cha2_ = cha2_;
		getParameters()[0] = cha2_;		
		
	}

	
	protected void initSuccessors(){
		super.initSuccessors();
		
		
	}
	
}
