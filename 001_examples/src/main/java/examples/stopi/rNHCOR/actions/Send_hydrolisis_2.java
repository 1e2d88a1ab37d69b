/*
 * Defines a send action over three channels. The first is the channel sent on, and the other two,
 * amine and hydrolysis, are passed to the RNH2 successor it creates. The successor count is read
 * from the params map and defaults to 1.
 */
package examples.stopi.rNHCOR.actions;

import examples.stopi.rNHCOR.RNH2;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

public class Send_hydrolisis_2 extends PiSend {

	/**
	 * Fixed serialization version identifier for this class.
	 */
	private static final long serialVersionUID = 3353552894672843558L;
	Map<String, Object> params;
	IPiChannel hydrolisis_;
	IPiChannel amine_;
	IPiChannel hydrolysis_;

	public Send_hydrolisis_2(Map<String, Object> params, IBasicConstruct parent,
			IPiChannel hydrolisis_, IPiChannel amine_, IPiChannel hydrolysis_) {
		
		// The three parameter slots match the three channel arguments, and hydrolisis_ is the
		// channel sent on.
		super(new IPiChannel[3], hydrolisis_, new IPiChannel[0]);

		setParent(parent);
		setName("Send_hydrolisis_2");

		this.params = params;

		this.hydrolisis_ = hydrolisis_;
		// Parameters are written straight into the array from getParameters(), so indices 0 to 2
		// must stay within the length 3 given to super.
		getParameters()[0] = hydrolisis_;

		this.amine_ = amine_;
		getParameters()[1] = amine_;

		this.hydrolysis_ = hydrolysis_;
		getParameters()[2] = hydrolysis_;

	}

	@Override
	protected void initSuccessors() {
		super.initSuccessors();
		// The lookup key is spelled with "hydrolisis", so it differs from the key read by
		// Send_hydrolysis_2.
		Integer RNH2Count = (Integer) params.get("!hydrolisis_2.RNH2(amine,hydrolysis)");
        if(RNH2Count != null) {
            // RNH2 receives only amine_ and hydrolysis_; hydrolisis_ serves only as the send
            // channel.
            getSuccessors().put(new RNH2(params, this, amine_, hydrolysis_), RNH2Count);
        } else {
            getSuccessors().put(new RNH2(params, this, amine_, hydrolysis_), 1);
        }
	}
	
}
