/*
 * Send action on share_ whose single value slot carries e_, so a matching receive on share_ gets
 * e_ as values[0]. Afterwards the sender continues as an HBoundE over the same share_ and e_, with
 * its count read from params, or 1 when the key is absent.
 */
package examples.stopi.hcl.actions;

import examples.stopi.hcl.HBoundE;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

public class Send_share_1 extends PiSend {

	private static final long serialVersionUID = -117614874002116897L;

	private Map<String, Object> params;
	private IPiChannel share_;
	private IPiChannel e_;

	@SuppressWarnings("unchecked")
	public Send_share_1(Map<String, Object> params,
			IBasicConstruct parent,
			IPiChannel share_,
			IPiChannel e_) {
		super(
				new IPiChannel[2],
				share_, 
				new IPiChannel[1]);
		this.setParent(parent);
		this.setName("Send_share_1");
		this.params = params;
		// Slot 0 of the one-element value array holds the channel passed over share_.
		this.getValue()[0] = e_;
		this.share_ = share_;
		this.setParameter(0, share_);
		this.e_ = e_;
		this.setParameter(1, e_);
	}

	@SuppressWarnings("unchecked")
	protected void initSuccessors() {
		super.initSuccessors();
		Integer HBoundECount = (Integer) this.params.get("!share_1.HBoundE(share,e)");
		if(HBoundECount != null) {
			this.getSuccessors().put(new HBoundE(this.params,
					this,
					this.share_,
					this.e_), HBoundECount);
		} else {
			this.getSuccessors().put(new HBoundE(this.params,
					this,
					this.share_,
					this.e_), 1);
		}
	}

}
