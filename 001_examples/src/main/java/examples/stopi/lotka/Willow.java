package examples.stopi.lotka;

import examples.stopi.lotka.actions.Silent_grow_6;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

/**
 * Summation for a willow: its only choice is a silent grow step that renews itself and adds a
 * grass.
 */
public class Willow extends PiSummation {
	private static final long	serialVersionUID	= 433274583502234928L;
	Map<String, Object>		params;
	IPiChannel				feed_;
	
	/**
	 * Generate a new process, needed for copying.
	 */
	public IPiProcess getCopy() {
		// The copy shares params and the feed channel, so the regrown willow feeds the same sheep.
		return new Willow(params, null, feed_);
	}
	
	/**
	 * Constructor using parameter list wrapper.
	 * 
	 * @param params , the parameter list
	 */
	public Willow(Map<String, Object> params) {
		// Throws if "feed" is missing or not a Double.
		this(params,(IBasicConstruct) params.get("parent"),new StoPiChannel("feed", ((Double) params.get("feed")).doubleValue()));
	}
	
	/**
	 * Constructor using parameter list and another process as parent.
	 * 
	 * @param params , the parameter list
	 * @param parent , the parent process
	 * @param feed_ , the feed channel
	 */
	public Willow(Map<String, Object> params, IBasicConstruct parent, IPiChannel feed_) {
		super(new Object[1], new Object[0]);
		setParent(parent);
		setName("Willow");
		this.params = params;
		this.feed_ = feed_;
		// The one parameter slot holds the feed channel also given to Silent_grow_6.
		getParameters()[0] = feed_;
		getActions().add(new Silent_grow_6(params, this, feed_));
	}
}
