/*
 * Send action on cha_ that passes cha_ as its single parameter and adds no successor processes
 * beyond what the superclass sets up.
 */
package examples.stopi.ethylene.actions;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

public class Send_cha_2 extends PiSend {

	private static final long serialVersionUID = -3490300261746452378L;

	Map<String, Object> params;
	IPiChannel cha_;
	
	public Send_cha_2(Map<String, Object> params,
		IBasicConstruct parent,
		IPiChannel cha_) {
			
		super(new IPiChannel[1], cha_,					new IPiChannel[0]);

		setParent(parent);
		setName("Send_cha_2");
		this.params = params;
		
		this.cha_ = cha_;
		// Slot 0 exists because the superclass was given a one-element parameter array.
		getParameters()[0] = cha_;
		
	}

	@Override
	protected void initSuccessors() {
		super.initSuccessors();
	}
}
