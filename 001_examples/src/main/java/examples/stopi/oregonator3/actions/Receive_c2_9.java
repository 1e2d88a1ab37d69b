/*
 * Defines a receive step on channel c2_ with c2_ as its only parameter. It adds no successors
 * beyond what the base class sets up, and performing it ignores the received values and returns an
 * empty channel array.
 */
package examples.stopi.oregonator3.actions;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

public class Receive_c2_9 extends PiReceive {
	
	private static final long serialVersionUID = -1451542672856533659L;
	
	Map<String, Object> params;
	IPiChannel c2_;
	
	public Receive_c2_9(Map<String, Object> params, IBasicConstruct parent, 
			IPiChannel c2_) {
		super(new IPiChannel[1], c2_, new IPiChannel[0]);
		setParent(parent);
		setName(Receive_c2_9.class.getSimpleName());
		
		this.params = params;
		this.c2_ = c2_;
		this.getParameters()[0] = c2_;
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
