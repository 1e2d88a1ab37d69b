/*
 * Models a send action on die_, with die_ as its only parameter; initSuccessors just calls the
 * superclass, so the action adds no successor processes of its own, and it defines no perform.
 */
package examples.stopi.lotka3.actions;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

public class Send_die_2 extends PiSend {
	
	private static final long serialVersionUID = 9146307120700065332L;
	
	Map<String, Object> params;
	IPiChannel die_;
	
	public Send_die_2(Map<String, Object> params, IBasicConstruct parent, IPiChannel die_) {
		super(new IPiChannel[1], die_, new IPiChannel[0]);
		setParent(parent);
		setName("Send_die_2");
		this.params = params;
		
		this.die_ = die_;
		getParameters()[0] = die_;
	}
	
	protected void initSuccessors() {
		super.initSuccessors();
	}

}
