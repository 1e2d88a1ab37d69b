/*
 * Builds a summation process named "A" from three caller-supplied parameter channels (bind, pA,
 * pR) and three channels it creates itself (uR, uA, u), then registers four alternative actions
 * that use them. The map-only constructor reads the channel values from params, and the full
 * constructor does the wiring. getCopy passes the same parameter channels to a new A. Because the
 * constructor always creates new uR, uA and u channels, each copy gets its own set.
 */
package examples.stopi.circadianClock;

import examples.stopi.circadianClock.actions.Send_bind_7;
import examples.stopi.circadianClock.actions.Send_pA_9;
import examples.stopi.circadianClock.actions.Send_pR_10;
import examples.stopi.circadianClock.actions.Silent_dA_8;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class A extends PiSummation {

	private static final long serialVersionUID = 8424118480170429087L;

	Map<String, Object> params;

	// Declare parameter channels
	IPiChannel bind_;
	IPiChannel pA_;
	IPiChannel pR_;

	// Declare bound channels
	IPiChannel uR_;
	IPiChannel uA_;
	IPiChannel u_;

	/**
	 * A missing "bind", "pA" or "pR" entry throws NullPointerException on unboxing, and a value
	 * that is not a Double throws ClassCastException.
	 */
	public A(Map<String, Object> params) {
		this(
			params,
			
			(IBasicConstruct)params.get("parent"),

			new StoPiChannel("bind", (double)params.get("bind")),
			new StoPiChannel("pA", (double)params.get("pA")),
			new StoPiChannel("pR", (double)params.get("pR"))
			);
	}

	public A(Map<String, Object> params,

			IBasicConstruct parent, IPiChannel bind_, IPiChannel pA_, IPiChannel pR_) {
		// Both arrays have three slots: parameters fill indices 0-2 and bound channels fill
		// indices 0-2 below.
		super(new Object[3], new Object[3]);
		this.setParent(parent);
		this.setName("A");
		this.params = params;
		this.setIsUnique(true);
		
		// Bound channel rates come from params when given, otherwise defaults are used
		Double uRRate = (Double)params.get("A_uR");
		// A missing key falls back to a fixed default. For example, "A_uR" set to 5.0 gives rate
		// 5.0, and without it the rate is 100.0.
		if(uRRate != null) {
			uR_ = new StoPiChannel("uR", uRRate);
		}else {
			uR_ = new StoPiChannel("uR", 100.0);
		}
		this.getBoundObjects()[0] = uR_;
		
		Double uARate = (Double)params.get("A_uA");
		if(uARate != null) {
			uA_ = new StoPiChannel("uA", uARate);
		}else {
			uA_ = new StoPiChannel("uA", 10.0);
		}
		
		this.getBoundObjects()[1] = uA_;
		
		Double uRate = (Double)params.get("A_u");
		if(uRate != null) {
			u_ = new StoPiChannel("u", uRate);
		}else {
			u_ = new StoPiChannel("u", Double.POSITIVE_INFINITY);
		}
		this.getBoundObjects()[2] = u_;
		
		// Declare parameters
		this.bind_ = bind_;
		this.getParameters()[0] = bind_;

		this.pA_ = pA_;
		this.getParameters()[1] = pA_;
		
		this.pR_ = pR_;
		this.getParameters()[2] = pR_;

		// Declare prefixes
		this.getActions().add(new Send_pA_9(params, this, pA_, uA_, bind_, pR_));
		this.getActions().add(new Silent_dA_8(params, this));
		this.getActions().add(new Send_pR_10(params, this, pR_, uR_, bind_,  pA_));
		this.getActions().add(new Send_bind_7(params, this, bind_, u_, pA_, pR_));
	}

	@Override
	public IPiProcess getCopy() {
		IPiProcess copy = new A(params, null, bind_, pA_, pR_);
		return copy;
	}
}
