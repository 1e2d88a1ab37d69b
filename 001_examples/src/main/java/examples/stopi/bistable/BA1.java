/*
 * Defines a summation process over three channel parameters, bind, inhibit and u. It has two
 * actions: the silent Silent_tB2_10, given bind, inhibit and u, and Send_u_9, given u, bind and
 * inhibit. Unlike in A2, u here is a parameter supplied by the caller, not a bound channel created
 * inside.
 */
package examples.stopi.bistable;

import examples.stopi.bistable.actions.Send_u_9;
import examples.stopi.bistable.actions.Silent_tB2_10;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class BA1 extends PiSummation {

	private static final long serialVersionUID = 827340310888129963L;
	Map<String, Object> params;
	IPiChannel bind_;
	IPiChannel inhibit_;
	IPiChannel u_;
	
	public BA1(Map<String, Object> params) {
		// Builds all three channels from Double entries "bind", "inhibit" and "u", and a missing
		// entry throws NullPointerException.
		this(params, (IBasicConstruct)params.get("parent") , new StoPiChannel("bind", ((Double)params.get("bind")).doubleValue()) , new StoPiChannel("inhibit", ((Double)params.get("inhibit")).doubleValue()) , new StoPiChannel("u", ((Double)params.get("u")).doubleValue()));
	}

	public BA1(Map<String, Object> params, IBasicConstruct parent_,
		 IPiChannel bind_,  IPiChannel inhibit_,  IPiChannel u_) {
		super(new Object[3], new Object[]{});
		setParent(parent_);
		setName("BA1");
		this.params = params;
		
		
		this.bind_ = bind_;
		setParameter(0, bind_);
		this.inhibit_ = inhibit_;
		setParameter(1, inhibit_);
		this.u_ = u_;
		setParameter(2, u_);
		getActions().add( new Silent_tB2_10(params, this, bind_, inhibit_, u_));
		getActions().add( new Send_u_9(params, this, u_, bind_, inhibit_));
	}

	@Override
	public IPiProcess getCopy() {
		return new BA1(params, null, bind_, inhibit_, u_);
	}

	

}
