/*
 * Builds the top-level parallel composition: it creates the shared feed and catch channels, with
 * rates read from params or taken from defaults, then registers one Sheep, Willow, Grass and Wolf
 * prototype, each bound to those same channel objects so their send and receive actions can meet.
 * The number of copies of each prototype also comes from params or a default.
 */
package examples.stopi.lotka;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiParallel;
import model.stopi.StoPiChannel;

public class World extends PiParallel {
	private static final long	serialVersionUID	= 8197065713760776391L;
	Map<String, Object>		params;
	IPiChannel				feed_;
	IPiChannel				catch_;
	
	/**
	 * Generate a new process, needed for copying.
	 */
	public IPiProcess getCopy() {
		// The copy gets a null parent and, through the constructor, builds new feed and catch
		// channels from params.
		return new World(params, null);
	}
	
	/**
	 * Constructor using parameter list wrapper.
	 * 
	 * @param params , the parameter list
	 */
	public World(Map<String, Object> params) {
		this(params,(IBasicConstruct) params.get("parent"));
	}
	
	/**
	 * Constructor using parameter list and another process as parent.
	 * 
	 * @param params , the parameter list
	 * @param parent , the parent process
	 */
	public World(Map<String, Object> params, IBasicConstruct parent) {
		// No parameters; two bound objects, feed at index 0 and catch at index 1.
		super(new Object[0], new Object[2]);
		setParent(parent);
		setName("World");
		this.params = params;
		setIsUnique(true);
		// A missing "World_feed" entry falls back to rate 1.5, and a missing "World_catch" entry
		// to 0.7.
		Double feedDouble = (Double) params.get("World_feed");
		if (feedDouble != null) {
			feed_ = new StoPiChannel("feed",feedDouble);
		} else {
			feed_ = new StoPiChannel("feed",1.5);
		}
		getBoundObjects()[0] = feed_;
		Double catchDouble = (Double) params.get("World_catch");
		if (catchDouble != null) {
			catch_ = new StoPiChannel("catch",catchDouble);
		} else {
			catch_ = new StoPiChannel("catch",0.7);
		}
		getBoundObjects()[1] = catch_;
		// Absent count keys give 50 Sheep, 1 Willow, 200 Grass and 5 Wolf.
		Integer Sheep1 = (Integer) params.get("World_Sheep(catch,feed)");
		if (Sheep1 == null) {
			Sheep1 = 50;
		}
		getProcesses().put(new Sheep(params, this, catch_, feed_), Sheep1);
		Integer Willow1 = (Integer) params.get("World_Willow(feed)");
		if (Willow1 == null) {
			Willow1 = 1;
		}
		getProcesses().put(new Willow(params, this, feed_), Willow1);
		Integer Grass1 = (Integer) params.get("World_Grass(feed)");
		if (Grass1 == null) {
			Grass1 = 200;
		}
		getProcesses().put(new Grass(params, this, feed_), Grass1);
		Integer Wolf1 = (Integer) params.get("World_Wolf(catch)");
		if (Wolf1 == null) {
			Wolf1 = 5;
		}
		getProcesses().put(new Wolf(params, this, catch_), Wolf1);
	}
}
