/*
 * Send action on the down channel of a Light's level that carries no names and has a Light of that
 * same level as its only successor.
 */
package examples.stopi.euglena.actions;

import examples.stopi.euglena.Light;
import examples.stopi.euglena.Solution;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

public class Send_downs_4 extends PiSend {

	private static final long serialVersionUID = -7272700816196733406L;

	Map<String, Object> params;
	private final int level;
	
	public Send_downs_4(Map<String, Object> params, 
		IBasicConstruct parent, 
		int level) {
			
		super(new IPiChannel[0], Solution.downs_.get(level),					new IPiChannel[0]);

		setParent(parent);
		setName("Send_downs_4");
		this.params = params;
		
		this.level = level;
	}

	@Override
	protected void initSuccessors() {
		super.initSuccessors();

		// Keeping level lets the successor rebuild a Light on the same pair of channels.
		getSuccessors().put(
				new Light(params, this, level),
				1);

	}
}
