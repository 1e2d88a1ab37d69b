/*
 * Defines a send step on channel c2_ whose only parameter is c2_ itself. initSuccessors just
 * defers to the base class, so this step contributes no successor processes of its own.
 */
package examples.stopi.oregonator3.actions;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

public class Send_c2_6 extends PiSend {
	
	private static final long serialVersionUID = 1758126878715138241L;
	
	Map<String, Object> params;
	IPiChannel c2_;
	
	public Send_c2_6(Map<String, Object> params, IBasicConstruct parent, 
			IPiChannel c2_) {
		super(new IPiChannel[1], c2_, new IPiChannel[0]);
		setParent(parent);
		setName(Send_c2_6.class.getSimpleName());
		
		this.params = params;
		this.c2_ = c2_;
		this.getParameters()[0] = c2_;
	}
	
	@Override
	protected void initSuccessors() {
		super.initSuccessors();
	}
}
