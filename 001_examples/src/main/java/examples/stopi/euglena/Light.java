/*
 * A choice between sending on the up channel and the down channel of its level, where either send
 * continues as a Light of that same level.
 */
package examples.stopi.euglena;

import examples.stopi.euglena.actions.Send_downs_4;
import examples.stopi.euglena.actions.Send_ups_3;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiProcess;
import model.pi.PiSummation;

public class Light extends PiSummation {

	private static final long serialVersionUID = 7058130746163756397L;

	Map<String, Object> params;
	private final int level;
	
    
    public Light(Map<String, Object> params) {
        // Without an explicit level the Light sits at level 0, and its parent is read from the
        // "parent" entry of params.
        this(params, (IBasicConstruct) params.get("parent"), 0);
    }
    
	public Light(Map<String, Object> params,
		IBasicConstruct parent,
		final int level) {

		super(new Object[1], new Object[0]);

		setParent(parent);
		setName("Light");
		this.params = params;
		
		this.level = level;
		getParameters()[0] = level;	
    	
    	getActions().add(new Send_ups_3(params, this, level));
    	getActions().add(new Send_downs_4(params, this, level));
		
	}
	

	@Override
	public IPiProcess getCopy() {
		return new Light(params, null, level);
	}
}
