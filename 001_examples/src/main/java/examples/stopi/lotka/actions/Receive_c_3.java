package examples.stopi.lotka.actions;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

/**
 * Receive on channel c that takes one channel parameter, binds no names and creates no successors.
 */
public class Receive_c_3 extends PiReceive {
	private static final long	serialVersionUID	= -4748791774246994178L;
	Map<String, Object>		params;
	IPiChannel				c;
	
	/**
	 * Constructor using parameter list and another process as parent.
	 * 
	 * @param params , the parameter list
	 * @param parent , the parent process
	 * @param c , the channel to receive on
	 */
	public Receive_c_3(Map<String, Object> params, IBasicConstruct parent, IPiChannel c) {
		// Arguments are the parameter array, the channel to receive on, and an empty array of
		// bound names.
		super(new IPiChannel[1], c, new IPiChannel[0]);
		setParent(parent);
		setName("Receive_c_3");
		this.params = params;
		this.c = c;
		getParameters()[0] = c;
	}
	
	/**
	 * Initialize the successor processes.
	 */
	protected void initSuccessors() {
		super.initSuccessors();
	}

	/**
	 * Values received are ignored; the empty result means nothing is passed onward.
	 */
	public IPiChannel[] perform(IPiChannel[] values) {
		this.initSuccessors();
		return new IPiChannel[0];
	}
	
}
