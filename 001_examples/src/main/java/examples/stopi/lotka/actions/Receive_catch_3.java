package examples.stopi.lotka.actions;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

/**
 * A sheep's receive on catch; with no successors, the sheep is removed when a wolf sends.
 */
public class Receive_catch_3 extends PiReceive {
	private static final long	serialVersionUID	= 5995520721504131989L;
	Map<String, Object>		params;
	IPiChannel				catch_;
	
	/**
	 * Constructor using parameter list and another process as parent.
	 * 
	 * @param params , the parameter list
	 * @param parent , the parent process
	 * @param catch_ , the catch channel
	 */
	public Receive_catch_3(Map<String, Object> params, IBasicConstruct parent, IPiChannel catch_) {
		// Receives on catch with no bound names, so nothing arriving on the channel is kept.
		super(new IPiChannel[1], catch_, new IPiChannel[0]);
		setParent(parent);
		setName("Receive_catch_3");
		this.params = params;
		this.catch_ = catch_;
		getParameters()[0] = catch_;
	}
	
	/**
	 * Initialize the successor processes.
	 */
	protected void initSuccessors() {
		super.initSuccessors();
	}

	/**
	 * Successors are set before returning; the empty array means no channels are passed on.
	 */
	public IPiChannel[] perform(IPiChannel[] values) {
		this.initSuccessors();
		return new IPiChannel[0];
	}
	
}
