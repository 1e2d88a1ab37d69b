/*
 * Defines a choice process over the channels c1_ and c2_ with a single action, a Receive_c1_1
 * built from both channels.
 */
package examples.stopi.malekMansourAndNicolis;

import examples.stopi.malekMansourAndNicolis.actions.Receive_c1_1;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class X extends PiSummation {
	
	private static final long serialVersionUID = -6500444237879581940L;
	
	Map<String, Object> params;
	IPiChannel c1_;
	IPiChannel c2_;

	/**
	 * Makes fresh c1 and c2 channels from the Double values under "c1" and "c2" in params and
	 * takes the parent from "parent".
	 */
	public X(Map<String, Object> params) {
		this(params,
			(IBasicConstruct)params.get("parent"),
			new StoPiChannel("c1", (Double)params.get("c1")),
			new StoPiChannel("c2", (Double)params.get("c2")));
	}
	
	public X(Map<String, Object> params, IBasicConstruct parent, IPiChannel c1_, IPiChannel c2_) {
		super(new Object[2], new Object[0]);
		setParent(parent);
		setName("X");
		this.params = params;
		
		this.c1_ = c1_;
		// Parameter order is c1_ then c2_, following the constructor arguments, whereas System
		// puts c2 first among its bound objects.
		getParameters()[0] = c1_;
		this.c2_ = c2_;
		getParameters()[1] = c2_;
		
		getActions().add(new Receive_c1_1(params, this, c1_, c2_));
	}
	
	@Override
	public IPiProcess getCopy() {
		// The copy shares params and both channel objects; only the parent is set to null.
		return new X(params, null, c1_, c2_);
	}

}
