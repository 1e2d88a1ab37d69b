/*
 * Defines a summation process with two channel parameters, bind and inhibit, and one silent
 * action, Silent_tA_1, which receives both channels. The channels either come from the caller, as
 * System passes them, or are built from the params map.
 */
package examples.stopi.bistable;

import examples.stopi.bistable.actions.Silent_tA_1;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class A1 extends PiSummation {

	private static final long serialVersionUID = 310726695555876507L;
	Map<String, Object> params;
	IPiChannel bind_;
	IPiChannel inhibit_;
	
	/**
	 * Needs Double entries "bind" and "inhibit", and a missing one throws NullPointerException
	 * when unboxed. The channels made here are new objects, separate from the ones System creates.
	 */
	public A1(Map<String, Object> params) {
		this(params, (IBasicConstruct)params.get("parent") , new StoPiChannel("bind", ((Double)params.get("bind")).doubleValue()) , new StoPiChannel("inhibit", ((Double)params.get("inhibit")).doubleValue()));
	}

	public A1(Map<String, Object> params, IBasicConstruct parent_,
		 IPiChannel bind_,  IPiChannel inhibit_) {
		super(new Object[2], new Object[]{});
		setParent(parent_);
		setName("A1");
		this.params = params;
		
		
		this.bind_ = bind_;
		setParameter(0, bind_);
		this.inhibit_ = inhibit_;
		setParameter(1, inhibit_);
		getActions().add( new Silent_tA_1(params, this, bind_, inhibit_));
	}

	@Override
	public IPiProcess getCopy() {
		// The copy reuses the same bind and inhibit objects, so it stays linked to the same
		// channels as this process.
		return new A1(params, null, bind_, inhibit_);
	}

	

}
