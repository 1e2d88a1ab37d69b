/*
 * Defines a summation process with one silent action, Silent_cr_1, which is built from the same
 * params map and has this Creator as its parent.
 */
package examples.stopi.benchmark;

import examples.stopi.benchmark.actions.Silent_cr_1;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiProcess;
import model.pi.PiSummation;

public class Creator extends PiSummation {
	
	private static final long serialVersionUID = -3664807709610995687L;
	Map <String, Object> params;
	
	public Creator (Map <String, Object> params ) {
		this(params, (IBasicConstruct)params.get("parent") );
	}
	
	public Creator( Map <String, Object> params, IBasicConstruct parent_ ) {
		super(new Object[]{}, new Object[]{});
		setParent(parent_);
		setName("Creator");
		this.params = params;
		
		
		getActions().add( new Silent_cr_1(params, this));
	}

	@Override
	public IPiProcess getCopy() {
		// The copy has a null parent and builds a fresh Silent_cr_1, so it gets its own "cr"
		// channel object.
		return new Creator(params, null);
	}
	
	

}
