package examples.stopi.lotka.actions;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

/**
 * A grass's receive on feed; with no successors, the grass is consumed when a sheep sends.
 */
public class Receive_feed_5 extends PiReceive {
	private static final long	serialVersionUID	= -3777608590406119283L;
	Map<String, Object>		params;
	IPiChannel				feed_;
	
	/**
	 * Constructor using parameter list and another process as parent.
	 * 
	 * @param params , the parameter list
	 * @param parent , the parent process
	 * @param feed_ , the feed channel
	 */
	public Receive_feed_5(Map<String, Object> params, IBasicConstruct parent, IPiChannel feed_) {
		// Receives on feed with no bound names.
		super(new IPiChannel[1], feed_, new IPiChannel[0]);
		setParent(parent);
		setName("Receive_feed_5");
		this.params = params;
		this.feed_ = feed_;
		getParameters()[0] = feed_;
	}
	
	/**
	 * Initialize the successor processes.
	 */
	protected void initSuccessors() {
		super.initSuccessors();
	}

	/**
	 * Received values are discarded; only successor setup happens.
	 */
	public IPiChannel[] perform(IPiChannel[] values) {
		this.initSuccessors();
		return new IPiChannel[0];
	}
	
}
