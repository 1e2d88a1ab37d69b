package examples.stopi.lotka.actions;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSilent;
import model.stopi.StoPiChannel;

/**
 * Silent death step for a wolf; with no successors, taking it removes the wolf.
 */
public class Silent_die_2 extends PiSilent {
	private static final long	serialVersionUID	= 8330909166103255415L;
	Map<String, Object>		params;
	IPiChannel				die_;
	
	/**
	 * Constructor using parameter list and another process as parent.
	 * 
	 * @param params , the parameter list
	 * @param parent , the parent process
	 */
	public Silent_die_2(Map<String, Object> params, IBasicConstruct parent) {
		super(new IPiChannel[0]);
		setParent(parent);
		setName("Silent_die_2");
		this.params = params;
		// Missing rate defaults to 50.0; a non-Double value throws.
		Double dieDouble = (Double) params.get("Silent_die_2_die");
		if (dieDouble != null) {
			die_ = new StoPiChannel("die",dieDouble);
		} else {
			die_ = new StoPiChannel("die",50.0);
		}
		// Each instance gets its own die channel, so no other process can synchronize on it.
		setChannel(die_);
	}
	
	/**
	 * Initialize the successor processes.
	 */
	protected void initSuccessors() {
		super.initSuccessors();
	}
}
