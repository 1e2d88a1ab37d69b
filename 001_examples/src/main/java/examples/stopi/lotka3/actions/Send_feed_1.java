/*
 * Models a send on feed_ that keeps both feed_ and die_ as parameters, so its successor Sheep can
 * be built with the same two channels.
 */
package examples.stopi.lotka3.actions;

import examples.stopi.lotka3.Sheep;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

public class Send_feed_1 extends PiSend {
	
	private static final long serialVersionUID = 8675042102693827827L;
	
	Map<String, Object> params;
	IPiChannel feed_;
	IPiChannel die_;
	
	public Send_feed_1(Map<String, Object> params, IBasicConstruct parent, IPiChannel feed_, IPiChannel die_) {
		super(new IPiChannel[2], feed_, new IPiChannel[0]);
		setParent(parent);
		setName("Send_feed_1");
		this.params = params;
		
		this.feed_ = feed_;
		getParameters()[0] = feed_;
		this.die_ = die_;
		getParameters()[1] = die_;
	}
	
	protected void initSuccessors() {
		super.initSuccessors();
		
		// The count is read from "!feed_1.Sheep(feed,die)"; when absent it is 2, so by default one
		// send is followed by two Sheep whose parent is this action.
		Integer SheepCount = (Integer)params.get("!feed_1.Sheep(feed,die)");
		if(SheepCount != null) {
			getSuccessors().put(new Sheep(params, this, feed_, die_), SheepCount);
		} else {
			getSuccessors().put(new Sheep(params, this, feed_, die_), 2);
		}
	}

}
