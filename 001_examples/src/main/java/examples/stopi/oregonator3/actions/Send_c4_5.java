/*
 * Defines a send step on channel c4_ with c4_ as its sole parameter. initSuccessors only calls the
 * base class, so no successor processes are added here.
 */
package examples.stopi.oregonator3.actions;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

public class Send_c4_5 extends PiSend {
	
	private static final long serialVersionUID = 4691723209997197955L;
	
	Map<String, Object> params;
	IPiChannel c4_;
	
	public Send_c4_5(Map<String, Object> params, IBasicConstruct parent, 
			IPiChannel c4_) {
		super(new IPiChannel[1], c4_, new IPiChannel[0]);
		setParent(parent);
		setName(Send_c4_5.class.getSimpleName());
		
		this.params = params;
		this.c4_ = c4_;
		this.getParameters()[0] = c4_;
	}
	
	@Override
	protected void initSuccessors() {
		super.initSuccessors();
	}
}
