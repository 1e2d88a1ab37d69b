/*
 * Send action on the up channel of a Light's level that carries no names and has a Light of that
 * same level as its only successor.
 */
package examples.stopi.euglena.actions;

import examples.stopi.euglena.Light;
import examples.stopi.euglena.Solution;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

public class Send_ups_3 extends PiSend {

	private static final long serialVersionUID = -1542084916061895524L;

	Map<String, Object> params;
	private final int level;

	public Send_ups_3(
		Map<String, Object> params,
		IBasicConstruct parent,
		int level
	) {
		super(new IPiChannel[0], Solution.ups_.get(level), new IPiChannel[0]);

		this.level = level;
		
		setParent(parent);
		setName("Send_ups_3");
		this.params = params;


        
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
