/*
 * Send action on share_ that transmits the sender's own e_ in its single value slot and then
 * continues as an HBoundE over share_ and e_. Paired with Receive_share_2, it leaves both sides
 * holding the same e channel.
 */
package examples.stopi.hh.actions;

import examples.stopi.hh.HBoundE;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

public class Send_share_1 extends PiSend {

	private static final long serialVersionUID = -739391270870798114L;

	Map<String, Object> params;
	IPiChannel share_;
	IPiChannel e_;
	
	@SuppressWarnings("unchecked")
	public Send_share_1(Map<String, Object> params,
			IBasicConstruct parent,
			IPiChannel share_,
			IPiChannel e_) {
		super(new IPiChannel[2], share_, new IPiChannel[1]);
		this.setParent(parent);
		this.setName("Send_share_1");
		this.params = params;
		
		// The value array has one slot, and what is placed here is the channel a receiver on
		// share_ reads as values[0].
		this.getValue()[0] = e_;
		
		this.share_ = share_;
		this.getParameters()[0] = share_;
		this.e_ = e_;
		this.getParameters()[1] = e_;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void initSuccessors() {
		super.initSuccessors();
		// The successor count comes from params and defaults to 1 when the key is not set.
		Integer HBoundECount = (Integer) this.params.get("!share_1.HBoundE(share,e)");
		if(HBoundECount != null) {
			this.getSuccessors().put(new HBoundE(this.params, this, this.share_, this.e_), HBoundECount);
		} else {
			this.getSuccessors().put(new HBoundE(this.params, this, this.share_, this.e_), 1);
		}
	}

}
