/*
 * Receive action on the up channel of a Euglena's level that binds no names and turns that Euglena
 * into one a level higher.
 */
package examples.stopi.euglena.actions;

import examples.stopi.euglena.Euglena;
import examples.stopi.euglena.Solution;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

public class Receive_ups_1 extends PiReceive {

	private static final long serialVersionUID = 2433832976065577728L;

	Map<String, Object> params;

	public Receive_ups_1(
		Map<String, Object> params,
		IBasicConstruct parent
	) {
		// The parent must be a Euglena, or the cast throws, and its level indexes Solution.ups_.
		super(new IPiChannel[0], Solution.ups_.get(((Euglena) parent).level), new IPiChannel[0]);

		setParent(parent);
		setName("Receive_ups_1");
		this.params = params;

        
	}
    
	@Override
	public IPiChannel[] perform(IPiChannel[] values) {

		initSuccessors();
		
		return new IPiChannel[] {
		};

	}

	@Override
	protected void initSuccessors() {
		super.initSuccessors();

		// For example, a level 1 parent yields a level 2 Euglena, whose own actions then index the
		// channel lists at 2.
		getSuccessors().put(
				new Euglena(params, this, ((Euglena) getParent()).level + 1),
				1);

	}
}
