/*
 * Process for an H that holds a channel e_ shared with a partner. It may either send or receive on
 * e_, and each action returns to an H over the same share_. Both channels are stored as parameters
 * 0 and 1, and nothing is bound here because e_ comes from whoever built this process.
 */
package examples.stopi.hh;

import examples.stopi.hh.actions.Receive_e_4;
import examples.stopi.hh.actions.Send_e_3;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class HBoundE extends PiSummation {

	private static final long serialVersionUID = -2895095527929101378L;

	Map<String, Object> params;
	IPiChannel share_;
	IPiChannel e_;

	@SuppressWarnings("unchecked")
	public HBoundE(Map<String, Object> params) {
		this(params,
				(IBasicConstruct) params.get("parent"), 
				new StoPiChannel("share", (Double) params.get("share")),
				new StoPiChannel("e", (Double) params.get("e")));
	}

	public HBoundE(Map<String, Object> params, IBasicConstruct parent, 
			IPiChannel share_,
			IPiChannel e_) {
		super(new Object[2], new Object[0]);
		this.setParent(parent);
		this.setName("HBoundE");
		this.params = params;
		
		this.share_ = share_;
		this.getParameters()[0] = this.share_;
		
		this.e_ = e_;
		this.getParameters()[1] = this.e_;
		
		this.getActions().add(new Send_e_3(params, this, this.e_, this.share_));
		this.getActions().add(new Receive_e_4(params, this, this.e_, this.share_));
	}
	
	@Override
	public IPiProcess getCopy() {
		// The copy reuses both channels, keeping the pairing on e_, but has no parent.
		return new HBoundE(this.params, null, this.share_, this.e_);
	}

}
