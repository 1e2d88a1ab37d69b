/*
 * Defines a receive step on channel c3_ with c3_ as its single parameter. It adds no successors
 * beyond the base class set-up, and performing it discards the received values and returns an
 * empty channel array.
 */
package examples.stopi.oregonator3.actions;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

public class Receive_c3_2 extends PiReceive {
	
	private static final long serialVersionUID = -1017249034358993547L;
	
	Map<String, Object> params;
	IPiChannel c3_;
	
	public Receive_c3_2(Map<String, Object> params, IBasicConstruct parent, 
			IPiChannel c3_) {
		super(new IPiChannel[1], c3_, new IPiChannel[0]);
		setParent(parent);
		setName(Receive_c3_2.class.getSimpleName());
		
		this.params = params;
		this.c3_ = c3_;
		this.getParameters()[0] = c3_;
	}
	
	@Override
	protected void initSuccessors() {
		super.initSuccessors();
	}
	
	@Override
	public IPiChannel[] perform(IPiChannel[] values) {
		this.initSuccessors();
		return new IPiChannel[0];
	}
}
