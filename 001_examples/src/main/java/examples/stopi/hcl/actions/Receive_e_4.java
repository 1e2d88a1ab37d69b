/*
 * Receive action on channel e_ that carries no data and hands control to a Cl built over share_.
 * The constructor records e_ and share_ as parameters 0 and 1. perform calls initSuccessors, which
 * takes the successor's multiplicity from params, and then returns an empty array because nothing
 * was received.
 */
package examples.stopi.hcl.actions;

import examples.stopi.hcl.Cl;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

public class Receive_e_4 extends PiReceive {

	private static final long serialVersionUID = 1118097495363250572L;

	private Map<String, Object> params;
	private IPiChannel e_;
	private IPiChannel share_;

	@SuppressWarnings("unchecked")
	public Receive_e_4(Map<String, Object> params,
			IBasicConstruct parent,
			IPiChannel e_,
			IPiChannel share_) {
		super(
				new IPiChannel[2],
				e_, 
				new IPiChannel[0]);
		this.setParent(parent);
		this.setName("Receive_e_4");
		this.params = params;
		this.e_ = e_;
		this.setParameter(0, e_);
		this.share_ = share_;
		this.setParameter(1, share_);
	}

	@SuppressWarnings("unchecked")
	protected void initSuccessors() {
		super.initSuccessors();
		
		// The multiplicity for the Cl successor is read from params under this key, and when the
		// key is absent the successor is added once, so a missing entry means count 1.
		Integer ClCount = (Integer) this.params.get("?e_4.Cl(share)");
		if(ClCount != null) {
			this.getSuccessors().put(new Cl(this.params,
					this,
					this.share_), ClCount);
		} else {
			this.getSuccessors().put(new Cl(this.params,
					this,
					this.share_), 1);
		}
		
	}

	@Override
	public IPiChannel[] perform(IPiChannel[] values) {
		this.initSuccessors();
		
		return new IPiChannel[0];
	}

}
