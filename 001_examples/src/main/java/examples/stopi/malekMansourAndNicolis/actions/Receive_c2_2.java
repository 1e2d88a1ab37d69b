/*
 * Models a receive on channel c2 with c2 as its only parameter; its successor setup adds nothing
 * beyond the base PiReceive behaviour.
 */
package examples.stopi.malekMansourAndNicolis.actions;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

public class Receive_c2_2
	extends PiReceive {

	private static final long serialVersionUID = 6398492522277786874L;
	Map<String, Object> params;
	IPiChannel c2_;
	
	public Receive_c2_2(Map<String, Object> params, IBasicConstruct parent, IPiChannel c2_) {
		super(new IPiChannel[1], c2_, new IPiChannel[0]);
		setParent(parent);
	    setName("Receive_c2_2");
	    this.params = params;
		this.c2_ = c2_;
		// The single slot allocated in the super call holds c2.
		getParameters()[0] = c2_;
	}
	
	@Override
	protected void initSuccessors() {
		super.initSuccessors();
	}

	/**
	 * The incoming values are ignored and no channels are returned.
	 */
	public IPiChannel[] perform(IPiChannel[] values) {
	    initSuccessors();
	    return (new IPiChannel[0]);
	}
}
