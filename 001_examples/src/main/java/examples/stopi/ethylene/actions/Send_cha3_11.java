/*
 * Send action on cha3_ that passes cha3_ as its single parameter and adds no successor processes
 * beyond what the superclass sets up.
 */
package examples.stopi.ethylene.actions;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

public class Send_cha3_11 extends PiSend {

	private static final long serialVersionUID = 5386292647310788680L;

	Map<String, Object> params;
	IPiChannel cha3_;
	
	public Send_cha3_11(Map<String, Object> params,
		IBasicConstruct parent,
		IPiChannel cha3_) {
			
		super(new IPiChannel[1], cha3_,					new IPiChannel[0]);

		setParent(parent);
		setName("Send_cha3_11");
		this.params = params;
		
		this.cha3_ = cha3_;
		// Slot 0 exists because the superclass was given a one-element parameter array.
		getParameters()[0] = cha3_;
		
	}

	@Override
	protected void initSuccessors() {
		super.initSuccessors();
	}
}
