/*
 * Defines a summation process that takes bind, inhibit and u as parameters in slots 0, 1 and 2.
 * Its one action, Receive_u_5, is given u first and then bind and inhibit.
 */
package examples.stopi.bistable;

import examples.stopi.bistable.actions.Receive_u_5;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class A_b extends PiSummation {

	private static final long serialVersionUID = 2305834627539708566L;
	Map<String, Object> params;
	IPiChannel bind_;
	IPiChannel inhibit_;
	IPiChannel u_;
	
	public A_b(Map<String, Object> params) {
		// Needs Double entries "bind", "inhibit" and "u", and any missing one throws
		// NullPointerException when unboxed.
		this(params, (IBasicConstruct)params.get("parent") , new StoPiChannel("bind", ((Double)params.get("bind")).doubleValue()) , new StoPiChannel("inhibit", ((Double)params.get("inhibit")).doubleValue()) , new StoPiChannel("u", ((Double)params.get("u")).doubleValue()));
	}

	public A_b(Map<String, Object> params, IBasicConstruct parent_,
		 IPiChannel bind_,  IPiChannel inhibit_,  IPiChannel u_) {
		super(new Object[3], new Object[]{});
		setParent(parent_);
		setName("A_b");
		this.params = params;
		
		
		this.bind_ = bind_;
		setParameter(0, bind_);
		this.inhibit_ = inhibit_;
		setParameter(1, inhibit_);
		this.u_ = u_;
		setParameter(2, u_);
		getActions().add( new Receive_u_5(params, this, u_, bind_, inhibit_));
	}

	@Override
	public IPiProcess getCopy() {
		// The copy keeps the same three channel objects and has a null parent.
		return new A_b(params, null, bind_, inhibit_, u_);
	}

	

}
