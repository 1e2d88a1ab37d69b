/*
 * Models a receive action on die_, which is also its single parameter, and adds no successors
 * beyond what the superclass sets up.
 */
package examples.stopi.lotka3.actions;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

public class Receive_die_3 extends PiReceive {
	
	private static final long serialVersionUID = 3073871168260541856L;
	
	Map<String, Object> params;
	IPiChannel die_;
	
	public Receive_die_3(Map<String, Object> params, IBasicConstruct parent, IPiChannel die_) {
		super(new IPiChannel[1], die_, new IPiChannel[0]);
		setParent(parent);
		setName("Receive_die_3");
		this.params = params;
		
		this.die_ = die_;
		getParameters()[0] = die_;
	}
	
	protected void initSuccessors() {
		super.initSuccessors();
	}
	
	/**
	 * Ignores values, re-runs initSuccessors, and always returns a new empty array.
	 */
	public IPiChannel[] perform(IPiChannel[] values) {
		initSuccessors();
		return new IPiChannel[0];
	}

}
