package examples.stopi.lotka;

import examples.stopi.lotka.actions.Receive_feed_5;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

/**
 * Summation for a grass individual: its only choice is to receive on feed, and its receive action
 * creates no successors.
 */
public class Grass extends PiSummation {
	private static final long	serialVersionUID	= 2360012034544702805L;
	Map<String, Object>		params;
	IPiChannel				feed_;
	
	/**
	 * Generate a new process, needed for copying.
	 */
	public IPiProcess getCopy() {
		// The copy shares params and the same feed channel object and has no parent, so it still
		// talks to the channel the original was bound to.
		return new Grass(params, null, feed_);
	}
	
	/**
	 * Constructor using parameter list wrapper.
	 * 
	 * @param params , the parameter list
	 */
	public Grass(Map<String, Object> params) {
		// Throws NullPointerException if "feed" is absent, and ClassCastException if it is not a
		// Double.
		this(params,(IBasicConstruct) params.get("parent"),new StoPiChannel("feed", ((Double) params.get("feed")).doubleValue()));
	}
	
	/**
	 * Constructor using parameter list and another process as parent.
	 * 
	 * @param params , the parameter list
	 * @param parent , the parent process
	 * @param feed_ , the feed channel
	 */
	public Grass(Map<String, Object> params, IBasicConstruct parent, IPiChannel feed_) {
		super(new Object[1], new Object[0]);
		setParent(parent);
		setName("Grass");
		this.params = params;
		this.feed_ = feed_;
		// The parameter slot must hold the same channel the action uses, since the array was sized
		// for exactly one.
		getParameters()[0] = feed_;
		getActions().add(new Receive_feed_5(params, this, feed_));
	}
}
