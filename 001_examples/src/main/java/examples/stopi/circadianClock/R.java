package examples.stopi.circadianClock;

import examples.stopi.circadianClock.actions.Receive_bind_23;
import examples.stopi.circadianClock.actions.Silent_dR_22;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class R extends PiSummation {

	private static final long serialVersionUID = -5494175239199407882L;
	Map<String, Object> params;

	// Declare parameter channels
	IPiChannel bind_;
	IPiChannel pA_;
	IPiChannel pR_;

	public R(Map<String, Object> params) {
		this(
			params,
				
			(IBasicConstruct)params.get("parent"),
			new StoPiChannel("bind", (double)params.get("bind")),
			new StoPiChannel("pA", (double)params.get("pA")),
			new StoPiChannel("pR", (double)params.get("pR"))
			);
	}

	public R(Map<String, Object> params,
			
			IBasicConstruct parent, IPiChannel bind_, IPiChannel pA_, IPiChannel pR_) {
		super(new Object[3], new Object[0]);
		this.setParent(parent);
		this.setName("R");
		this.params = params;

		// Declare parameters
		this.bind_ = bind_;
		this.getParameters()[0] = bind_;

		this.pA_ = pA_;
		this.getParameters()[1] = pA_;
		
		this.pR_ = pR_;
		this.getParameters()[2] = pR_;
		
		// Declare prefixes
		this.getActions().add(new Silent_dR_22(params, this));
		this.getActions().add(new Receive_bind_23(params, this, bind_, pA_, pR_));
	}

	// Get an entire copy of this process
	@Override
	public IPiProcess getCopy() {
		R copy = new R(params, null, bind_, pA_, pR_);
		return copy;
	}
}
