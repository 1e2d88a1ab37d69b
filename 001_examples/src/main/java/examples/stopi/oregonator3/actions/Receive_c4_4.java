/*
 * Defines a receive step on channel c4_ whose only parameter is c4_. It registers no successors
 * beyond the base class set-up, and performing it ignores whatever values arrive and returns an
 * empty channel array.
 */
package examples.stopi.oregonator3.actions;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

public class Receive_c4_4 extends PiReceive {
	
	private static final long serialVersionUID = -977586744799552449L;
	
	Map<String, Object> params;
	IPiChannel c4_;
	
	public Receive_c4_4(Map<String, Object> params, IBasicConstruct parent, 
			IPiChannel c4_) {
		super(new IPiChannel[1], c4_, new IPiChannel[0]);
		setParent(parent);
		setName(Receive_c4_4.class.getSimpleName());
		
		this.params = params;
		this.c4_ = c4_;
		this.getParameters()[0] = c4_;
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
