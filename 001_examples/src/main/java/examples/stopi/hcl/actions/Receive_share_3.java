/*
 * Receive action on share_ that takes one channel as its value and continues as a ClBoundE over
 * share_ and the received channel. perform stores values[0] into e_ before calling initSuccessors,
 * so the successor is built with the channel just received rather than with null.
 */
package examples.stopi.hcl.actions;

import examples.stopi.hcl.ClBoundE;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

public class Receive_share_3 extends PiReceive {

	private static final long serialVersionUID = 4193354099248258144L;
	
	private Map<String, Object> params;
	private IPiChannel share_;
	/**
	 * Null from construction until perform assigns it, so initSuccessors depends on perform
	 * setting it first.
	 */
	private IPiChannel e_;

	@SuppressWarnings("unchecked")
	public Receive_share_3(Map<String, Object> params,
			IBasicConstruct parent,
			IPiChannel share_) {
		super(
				new IPiChannel[1],
				share_, 
				new IPiChannel[1]);
		this.setParent(parent);
		this.setName("Receive_share_3");
		this.params = params;
		this.share_ = share_;
		this.setParameter(0, share_);
	}

	@SuppressWarnings("unchecked")
	protected void initSuccessors() {
		super.initSuccessors();
		// The ClBoundE count comes from this params key and defaults to 1 when the key is missing.
		Integer ClBoundECount = (Integer) this.params.get("?share_3.ClBoundE(share,e)");
		if(ClBoundECount != null) {
			this.getSuccessors().put(new ClBoundE(this.params,
					this,
					this.share_,
					this.e_), ClBoundECount);
		} else {
			this.getSuccessors().put(new ClBoundE(this.params,
					this,
					this.share_,
					this.e_), 1);
		}
	}

	@Override
	public IPiChannel[] perform(IPiChannel[] values) {
		this.e_ = values[0];
		this.initSuccessors();
		return new IPiChannel[1];
	}

}
