/*
 * Defines a silent action that fires on its own "grow" channel, with its rate read from params or
 * set to 1000.0. When initSuccessors runs, it adds a fresh Willow and a fresh Grass, each built on
 * the feed channel given to the constructor. The new processes therefore share that channel with
 * the rest of the model.
 */
package examples.stopi.lotka.actions;

import examples.stopi.lotka.Grass;
import examples.stopi.lotka.Willow;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSilent;
import model.stopi.StoPiChannel;

public class Silent_grow_6 extends PiSilent {
	private static final long	serialVersionUID	= 6152871684462197186L;
	Map<String, Object>		params;
	IPiChannel				grow_;
	IPiChannel				feed_;
	
	/**
	 * Constructor using parameter list and another process as parent.
	 * 
	 * @param params , the parameter list
	 * @param parent , the parent process
	 * @param feed_ , the feed channel
	 */
	public Silent_grow_6(Map<String, Object> params, IBasicConstruct parent, IPiChannel feed_) {
		// The single parameter slot is filled with feed_ below.
		super(new IPiChannel[1]);
		setParent(parent);
		setName("Silent_grow_6");
		this.params = params;
		Double growDouble = (Double) params.get("Silent_grow_6_grow");
		if (growDouble != null) {
			grow_ = new StoPiChannel("grow",growDouble);
		} else {
			grow_ = new StoPiChannel("grow",1000.0);
		}
		setChannel(grow_);
		this.feed_ = feed_;
		getParameters()[0] = feed_;
	}
	
	/**
	 * Initialize the successor processes.
	 */
	protected void initSuccessors() {
		super.initSuccessors();
		// If the "~grow_6.Willow(feed)" or "~grow_6.Grass(feed)" key is absent, that successor
		// gets a count of 1.
		Integer Willow1 = (Integer) params.get("~grow_6.Willow(feed)");
		if (Willow1 != null) {
			getSuccessors().put(new Willow(params, this, feed_), Willow1);
		} else {
			getSuccessors().put(new Willow(params, this, feed_), 1);
		}
		Integer Grass1 = (Integer) params.get("~grow_6.Grass(feed)");
		if (Grass1 != null) {
			getSuccessors().put(new Grass(params, this, feed_), Grass1);
		} else {
			getSuccessors().put(new Grass(params, this, feed_), 1);
		}
	}
}
