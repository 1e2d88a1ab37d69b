/*
 * Receive action on share_ with one value slot. perform takes the received channel from values[0]
 * as e_ and then builds an HBoundE over share_ and that channel. This is the H branch that adopts
 * the partner's e, matching Send_share_1, which places its own e in value slot 0.
 */
package examples.stopi.hh.actions;

import examples.stopi.hh.HBoundE;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

public class Receive_share_2 extends PiReceive {

	private static final long serialVersionUID = 6063778581145250012L;

	Map<String, Object> params;
	IPiChannel share_;
	IPiChannel e_;

	@SuppressWarnings("unchecked")
	public Receive_share_2(Map<String, Object> params,
			IBasicConstruct parent,
			IPiChannel share_) {
		super(new IPiChannel[1], share_, new IPiChannel[1]);
		this.setParent(parent);
		this.setName("Receive_share_2");
		this.params = params;
		this.share_ = share_;
		this.getParameters()[0] = share_;
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void initSuccessors() {
		super.initSuccessors();
		Integer HBoundECount = (Integer) this.params.get("?share_2.HBoundE(share,e)");
		if(HBoundECount != null) {
			this.getSuccessors().put(new HBoundE(this.params, this, this.share_, this.e_), HBoundECount);
		} else {
			this.getSuccessors().put(new HBoundE(this.params, this, this.share_, this.e_), 1);
		}
	}

	@Override
	public IPiChannel[] perform(IPiChannel[] values) {
		// This assignment must come before initSuccessors, since e_ is null until here and HBoundE
		// takes it as parameter 1.
		this.e_ = values[0];
		this.initSuccessors();
		return new IPiChannel[1];
	}
}
