/*
 * Send action on e_ with no values, the HBoundE branch that pairs with Receive_e_4. Once fired, it
 * continues as an H over share_, with multiplicity from params key "!e_3.H(share)", or 1 when that
 * key is absent. share_ is kept as parameter 1 and used to rebuild that H.
 */
package examples.stopi.hh.actions;

import examples.stopi.hh.H;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

public class Send_e_3 extends PiSend {

	private static final long serialVersionUID = -1556163479900740153L;

	Map<String, Object> params;
	IPiChannel e_;
	IPiChannel share_;
	
	@SuppressWarnings("unchecked")
	public Send_e_3(Map<String, Object> params,
			IBasicConstruct parent,
			IPiChannel e_,
			IPiChannel share_) {
		super(new IPiChannel[2], e_, new IPiChannel[0]);
		this.setParent(parent);
		this.setName("Send_e_3");
		this.params = params;
		
		this.e_ = e_;
		this.getParameters()[0] = e_;
		this.share_ = share_;
		this.getParameters()[1] = share_;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void initSuccessors() {
		super.initSuccessors();
		Integer HCount = (Integer) this.params.get("!e_3.H(share)");
		if(HCount != null) {
			this.getSuccessors().put(new H(this.params, this, this.share_), HCount);
		} else {
			this.getSuccessors().put(new H(this.params, this, this.share_), 1);
		}
	}

}
