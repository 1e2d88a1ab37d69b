/*
 * Defines a choice process over one channel, feed_, whose only action is a Receive_feed_4 that,
 * once performed, yields a new Willow on the same channel.
 */
package examples.stopi.lotka3;

import examples.stopi.lotka3.actions.Receive_feed_4;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class Willow extends PiSummation {
	
	private static final long serialVersionUID = -1768526191567390471L;
	
	Map<String, Object> params;
	IPiChannel feed_;

	/**
	 * Creates a fresh feed channel from the Double under "feed" in params and takes the parent
	 * from the "parent" entry.
	 */
	public Willow(Map<String, Object> params) {
		this(params,
			(IBasicConstruct)params.get("parent"),
			new StoPiChannel("feed", (Double)params.get("feed")));
	}
	
	public Willow(Map<String, Object> params, IBasicConstruct parent, IPiChannel feed_) {
		super(new Object[1], new Object[0]);
		setParent(parent);
		setName("Willow");
		this.params = params;
		
		this.feed_ = feed_;
		getParameters()[0] = feed_;
		
		getActions().add(new Receive_feed_4(params, this, feed_));
	}
	
	@Override
	public IPiProcess getCopy() {
		// The copy reuses params and the same feed_ object, with a null parent.
		return new Willow(params, null, feed_);
	}

}
