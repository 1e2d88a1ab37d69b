/*
 * A choice between two receive actions whose channels are picked by level: receiving on the down
 * channel continues as a Euglena one level lower, and receiving on the up channel continues as one
 * a level higher.
 */
package examples.stopi.euglena;

import examples.stopi.euglena.actions.Receive_downs_2;
import examples.stopi.euglena.actions.Receive_ups_1;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiProcess;
import model.pi.PiSummation;

public class Euglena extends PiSummation {

	private static final long serialVersionUID = 3907230885009722262L;

	Map<String, Object> params;
	
	public int level;
	
    
    public Euglena(Map<String, Object> params) {
        this(params, (IBasicConstruct) params.get("parent"), 2);
    }
    
	public Euglena(
		Map<String, Object> params, IBasicConstruct parent, int level
	) {

		super(new Object[1], new Object[0]);

		setParent(parent);
		setName("Euglena");
		this.params = params;

		// level must be set before the actions are built, because their constructors read it from
		// this object to pick a channel.
		this.level = level;
		getParameters()[0] = level;
    	
    	getActions().add(new Receive_downs_2(params, this));
    	getActions().add(new Receive_ups_1(params, this));
		
	}
	

	@Override
	public IPiProcess getCopy() {
		return new Euglena(params, null, level);
	}
}
