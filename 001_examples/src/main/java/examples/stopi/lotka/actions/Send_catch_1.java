package examples.stopi.lotka.actions;

import examples.stopi.lotka.Wolf;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

/**
 * A wolf's send on catch; when it meets a sheep's receive, the wolf is replaced by its successors.
 */
public class Send_catch_1 extends PiSend {
	private static final long	serialVersionUID	= -4146036175664925631L;
	Map<String, Object>		params;
	IPiChannel				catch_;
	
	/**
	 * Constructor using parameter list and another process as parent.
	 * 
	 * @param params , the parameter list
	 * @param parent , the parent process
	 * @param catch_ , the catch channel
	 */
	public Send_catch_1(Map<String, Object> params, IBasicConstruct parent, IPiChannel catch_) {
		super(new IPiChannel[1], catch_, new IPiChannel[0]);
		setParent(parent);
		setName("Send_catch_1");
		this.params = params;
		this.catch_ = catch_;
		getParameters()[0] = catch_;
	}
	
	/**
	 * Initialize the successor processes.
	 */
	protected void initSuccessors() {
		super.initSuccessors();
		// The key begins with "!" and uses the channel name and action index; a missing key gives
		// two wolves, so a catch adds one wolf.
		Integer Wolf1 = (Integer) params.get("!catch_1.Wolf(catch)");
		if (Wolf1 != null) {
			getSuccessors().put(new Wolf(params, this, catch_), Wolf1);
		} else {
			getSuccessors().put(new Wolf(params, this, catch_), 2);
		}
	}
}
