/*
 * Models a receive on feed_ whose successor is a new Willow sharing the same feed_ channel;
 * perform rebuilds the successors and returns no channels.
 */
package examples.stopi.lotka3.actions;

import examples.stopi.lotka3.Willow;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

public class Receive_feed_4 extends PiReceive {
	
	private static final long serialVersionUID = -1993086816757636934L;
	
	Map<String, Object> params;
	IPiChannel feed_;
	
	public Receive_feed_4(Map<String, Object> params, IBasicConstruct parent, IPiChannel feed_) {
		super(new IPiChannel[1], feed_, new IPiChannel[0]);
		setParent(parent);
		setName("Receive_feed_4");
		this.params = params;
		
		this.feed_ = feed_;
		getParameters()[0] = feed_;
	}
	
	protected void initSuccessors() {
		super.initSuccessors();
		
		// The count is read from params under "?feed_4.Willow(feed)"; when it is absent the count
		// is 1, so an empty map yields a single Willow.
		Integer WillowCount = (Integer)params.get("?feed_4.Willow(feed)");
		if(WillowCount != null) {
			// The new Willow's parent is this action, not the process that owns the action.
			getSuccessors().put(new Willow(params, this, feed_), WillowCount);
		} else {
			getSuccessors().put(new Willow(params, this, feed_), 1);
		}
	}
	
	/**
	 * The incoming values are not used; each call refreshes the successors before returning an
	 * empty array.
	 */
	public IPiChannel[] perform(IPiChannel[] values) {
		initSuccessors();
		return new IPiChannel[0];
	}

}
