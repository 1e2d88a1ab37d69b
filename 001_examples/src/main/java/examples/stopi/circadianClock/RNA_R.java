/*
 * Builds a summation process named "RNA_R" over the shared bind, pA and pR channels with two
 * silent alternatives. Silent_drR_21 gets no channel, and Silent_trR_20 gets all three. It has the
 * same shape as RNA_A, but the action without channels is added first.
 */
package examples.stopi.circadianClock;

import examples.stopi.circadianClock.actions.Silent_drR_21;
import examples.stopi.circadianClock.actions.Silent_trR_20;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class RNA_R extends PiSummation {
	private static final long serialVersionUID = 4554195860702417555L;
	Map<String, Object> params;

	// Declare parameter channels
	IPiChannel bind_;
	IPiChannel pA_;
	IPiChannel pR_;

	public RNA_R(Map<String, Object> params) {
		// A missing "bind", "pA" or "pR" entry fails on unboxing with NullPointerException, while
		// a missing "parent" just yields null.
		this(
			params,

			(IBasicConstruct)params.get("parent"),
				
			new StoPiChannel("bind", (double)params.get("bind")),
			new StoPiChannel("pA", (double)params.get("pA")),
			new StoPiChannel("pR", (double)params.get("pR"))
			);
	}

	public RNA_R(Map<String, Object> params,
			
			IBasicConstruct parent, IPiChannel bind_, IPiChannel pA_, IPiChannel pR_) {
		super(new Object[3], new Object[0]);
		this.setParent(parent);
		this.setName("RNA_R");
		this.params = params;

		// Declare parameters
		this.bind_ = bind_;
		this.getParameters()[0] = bind_;

		this.pA_ = pA_;
		this.getParameters()[1] = pA_;
		
		this.pR_ = pR_;
		this.getParameters()[2] = pR_;
		
		// Declare prefixes
		this.getActions().add(new Silent_drR_21(params, this));
		this.getActions().add(new Silent_trR_20(params, this,bind_, pA_, pR_));
	}

	@Override
	public IPiProcess getCopy() {
		// Copies keep the same channel objects and params map, with no parent set.
		IPiProcess copy = new RNA_R(params, null, bind_, pA_, pR_);
		return copy;
	}
	
}
