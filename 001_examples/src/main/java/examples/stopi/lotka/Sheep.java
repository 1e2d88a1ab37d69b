package examples.stopi.lotka;

import examples.stopi.lotka.actions.Receive_catch_3;
import examples.stopi.lotka.actions.Send_feed_4;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

/**
 * Summation for a sheep: it either sends on feed, which reproduces it, or receives on catch, which
 * removes it.
 */
public class Sheep extends PiSummation {
	private static final long	serialVersionUID	= -5899459926148785152L;
	Map<String, Object>		params;
	IPiChannel				catch_;
	IPiChannel				feed_;
	
	/**
	 * Generate a new process, needed for copying.
	 */
	public IPiProcess getCopy() {
		// The copy keeps the same catch and feed channel objects, so it stays linked to the same
		// wolves and grass.
		return new Sheep(params, null, catch_, feed_);
	}
	
	/**
	 * Constructor using parameter list wrapper.
	 * 
	 * @param params , the parameter list
	 */
	public Sheep(Map<String, Object> params) {
		// Both "catch" and "feed" must be present as Doubles, or construction throws.
		this( params,
				(IBasicConstruct) params.get("parent"),
				new StoPiChannel("catch", ((Double) params.get("catch")).doubleValue()),
				new StoPiChannel("feed", ((Double) params.get("feed")).doubleValue()));
	}
	
	/**
	 * Constructor using parameter list and another process as parent.
	 * 
	 * @param params , the parameter list
	 * @param parent , the parent process
	 * @param catch_ , the catch channel
	 * @param feed_ , the feed channel
	 */
	public Sheep(Map<String, Object> params, IBasicConstruct parent, IPiChannel catch_, IPiChannel feed_) {
		// Two parameter slots, filled in the order catch then feed to match the constructor's
		// argument order.
		super(new Object[2], new Object[0]);
		setParent(parent);
		setName("Sheep");
		this.params = params;
		this.catch_ = catch_;
		getParameters()[0] = catch_;
		this.feed_ = feed_;
		getParameters()[1] = feed_;
		// Send_feed_4 takes feed before catch, the reverse of this constructor's parameter order.
		getActions().add(new Send_feed_4(params, this, feed_, catch_));
		getActions().add(new Receive_catch_3(params, this, catch_));
	}
}
