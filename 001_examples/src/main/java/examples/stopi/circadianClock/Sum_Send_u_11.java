/*
 * Wraps the single action Send_u_11 on channel u in a summation process named "Sum_Send_u_11",
 * with u as its only parameter.
 */
package examples.stopi.circadianClock;

import examples.stopi.circadianClock.actions.Send_u_11;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class Sum_Send_u_11 extends PiSummation {


	private static final long serialVersionUID = -185352307143878619L;
	Map<String, Object> params;

	// Declare parameter channels
	IPiChannel u_;

	public Sum_Send_u_11(Map<String, Object> params) {
		// A missing or non-Double "u" entry makes the cast throw, while a missing "parent" just
		// yields null.
		this(
			params,

			(IBasicConstruct)params.get("parent"),
			
			new StoPiChannel("u", (double)params.get("u"))
		);
	}

	public Sum_Send_u_11(Map<String, Object> params,
			
			IBasicConstruct parent, IPiChannel u_) {

		super(new Object[1], new Object[0]);
		this.setParent(parent);
		this.setName("Sum_Send_u_11");
		this.params = params;
		
		// Declare parameters
		this.u_ = u_;
		this.getParameters()[0] = u_;
				
		// Declare prefixes
		this.getActions().add(new Send_u_11(params, this, u_));
		
	}

	@Override
	public IPiProcess getCopy() {
		// The copy reuses the same u object and has no parent.
		IPiProcess copy = new Sum_Send_u_11(params,  null, u_);
		return copy;
	}
}
