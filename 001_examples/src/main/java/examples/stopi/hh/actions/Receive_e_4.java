/*
 * Receive action on e_ that takes no value and returns the process to an H over share_. HBoundE
 * offers it alongside Send_e_3. When performed, it builds its successors and returns an empty
 * array because nothing was received.
 */
package examples.stopi.hh.actions;

import examples.stopi.hh.H;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

public class Receive_e_4 extends PiReceive {

	private static final long serialVersionUID = -7698035732598676686L;

	Map<String, Object> params;
	IPiChannel e_;
	IPiChannel share_;
	
	@SuppressWarnings("unchecked")
	public Receive_e_4(Map<String, Object> params,
			IBasicConstruct parent,
			IPiChannel e_,
			IPiChannel share_) {
		super(new IPiChannel[2], e_, new IPiChannel[0]);
		this.setParent(parent);
		this.setName("Receive_e_4");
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
		// The count for the H successor comes from params under this key and is 1 when the key is
		// missing.
		Integer HCount = (Integer) this.params.get("?e_4.H(share)");
		if(HCount != null) {
			this.getSuccessors().put(new H(this.params, this, this.share_), HCount);
		} else {
			this.getSuccessors().put(new H(this.params, this, this.share_), 1);
		}
	}

	@Override
	public IPiChannel[] perform(IPiChannel[] values) {
		this.initSuccessors();
		return new IPiChannel[0];
	}

}
