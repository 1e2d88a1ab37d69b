/*
 * Defines a summation process with no parameters or bound channels, whose single action is the
 * silent Silent_dAB_6.
 */
package examples.stopi.bistable;

import examples.stopi.bistable.actions.Silent_dAB_6;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiProcess;
import model.pi.PiSummation;

public class AB extends PiSummation {

	private static final long serialVersionUID = -3381291147414619618L;
	Map<String, Object> params;
	
	public AB(Map<String, Object> params) {
		this(params, (IBasicConstruct)params.get("parent") );
	}

	public AB(Map<String, Object> params, IBasicConstruct parent_ ) {
		super(new Object[]{}, new Object[]{});
		setParent(parent_);
		setName("AB");
		this.params = params;
		
		
		getActions().add( new Silent_dAB_6(params, this));
	}

	@Override
	public IPiProcess getCopy() {
		// The copy has a null parent and holds a newly built Silent_dAB_6.
		return new AB(params, null);
	}

	

}
