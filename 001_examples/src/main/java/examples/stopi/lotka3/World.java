/*
 * Builds the top-level parallel composition: it creates the die and feed channels, stores them as
 * bound objects, and puts one Sheep template and one Willow template into its process map with
 * counts. Each value can be set in params under a "World_"-prefixed key, and a missing key falls
 * back to a built-in default.
 */
package examples.stopi.lotka3;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiParallel;
import model.stopi.StoPiChannel;

public class World extends PiParallel {
	
	private static final long serialVersionUID = -865373489287533775L;
	
	Map<String, Object> params;
	IPiChannel die_;
	IPiChannel feed_;

	public World(Map<String, Object> params) {
		this(params,
			(IBasicConstruct)params.get("parent"));
	}
	
	public World(Map<String, Object> params, IBasicConstruct parent) {
		super(new Object[0], new Object[2]);
		setParent(parent);
		setName("World");
		this.params = params;
		setIsUnique(true);
		
		// A null lookup, whether the key is absent or mapped to null, selects the default 0.01; a
		// non-Double value throws ClassCastException.
		Double dieRate = (Double)params.get("World_die");
		if(dieRate != null) {
			this.die_ = new StoPiChannel("die", dieRate);
		} else {
			this.die_ = new StoPiChannel("die", 0.01);
		}
		getBoundObjects()[0] = die_;
		
		Double feedRate = (Double)params.get("World_feed");
		if(feedRate != null) {
			this.feed_ = new StoPiChannel("feed", feedRate);
		} else {
			this.feed_ = new StoPiChannel("feed", 5.0);
		}
		getBoundObjects()[1] = feed_;
		
		// Example: with no "World_Sheep(feed,die)" entry the Sheep is stored with count 10, and
		// with no "World_Willow(feed)" entry the Willow gets 1.
		Integer Sheep1Count = (Integer)params.get("World_Sheep(feed,die)");
		if(Sheep1Count == null) {
			Sheep1Count = 10;
		}
		// Both templates receive the same feed_ instance, so both channels must already exist
		// here.
		getProcesses().put(new Sheep(params, this, feed_, die_), Sheep1Count);
		
		Integer Willow1Count = (Integer)params.get("World_Willow(feed)");
		if(Willow1Count == null) {
			Willow1Count = 1;
		}
		getProcesses().put(new Willow(params, this, feed_), Willow1Count);
	}
	
	@Override
	public IPiProcess getCopy() {
		// Unlike the Sheep and Willow copies, this rebuilds everything from params, so the copy
		// gets new channel objects and new templates.
		return new World(params, null);
	}

}
