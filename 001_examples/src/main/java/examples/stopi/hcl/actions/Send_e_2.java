/*
 * Send action on e_ with an empty value array, so it passes no channel. When it fires,
 * initSuccessors registers an H over share_ with a multiplicity taken from params. e_ and share_
 * are kept as parameters 0 and 1, and share_ is reused to build the successor.
 */
package examples.stopi.hcl.actions;

import examples.stopi.hcl.H;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

public class Send_e_2 extends PiSend {

	private static final long serialVersionUID = 4518561713144655081L;
	private Map<String, Object> params;
	private IPiChannel e_;
	private IPiChannel share_;

	@SuppressWarnings("unchecked")
	public Send_e_2(Map<String, Object> params,
			IBasicConstruct parent,
			IPiChannel e_,
			IPiChannel share_) {
		super(
				new IPiChannel[2],
				e_, 
				new IPiChannel[0]);
		this.setParent(parent);
		this.setName("Send_e_2");
		this.params = params;
		this.e_ = e_;
		this.setParameter(0, e_);
		this.share_ = share_;
		this.setParameter(1, share_);
	}

	@SuppressWarnings("unchecked")
	protected void initSuccessors() {
		super.initSuccessors();
		// A missing key falls back to a count of 1.
		Integer HCount = (Integer) this.params.get("!e_2.H(share)");
		if(HCount != null) {
			this.getSuccessors().put(new H(this.params,
					this,
					this.share_), HCount);
		} else {
			this.getSuccessors().put(new H(this.params,
					this,
					this.share_), 1);
		}
	}
}
