/*
 * Process that offers a choice of two actions on share_: send its own channel e_, or receive one.
 * Each H creates its own e_ as a bound object, at the rate from params key "H_e", or 0.05 if that
 * key is absent. Sending leads to an HBoundE with its own e_, while receiving leads to an HBoundE
 * with the received channel. Two H processes that pair on share_ therefore end up bound to the
 * same e.
 */
package examples.stopi.hh;

import examples.stopi.hh.actions.Receive_share_2;
import examples.stopi.hh.actions.Send_share_1;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class H extends PiSummation {

	private static final long serialVersionUID = -4622437298304393347L;

	Map<String, Object> params;
	IPiChannel share_;
	IPiChannel e_;

	@SuppressWarnings("unchecked")
	public H(Map<String, Object> params) {
		this(params,
				(IBasicConstruct) params.get("parent"), 
				new StoPiChannel("share", (Double) params.get("share")));
	}

	public H(Map<String, Object> params, IBasicConstruct parent, 
			IPiChannel share_) {
		super(new Object[1], new Object[1]);
		this.setParent(parent);
		this.setName("H");
		this.params = params;
		this.setIsUnique(true);
		
		Double eRate = (Double) params.get("H_e");
		if(eRate != null) {
			this.e_ = new StoPiChannel("e", eRate);
		} else {
			this.e_ = new StoPiChannel("e", 0.05);
		}
		this.getBoundObjects()[0] = this.e_;
		
		this.share_ = share_;
		this.getParameters()[0] = this.share_;
		
		this.getActions().add(new Send_share_1(params, this, this.share_, this.e_));
		this.getActions().add(new Receive_share_2(params, this, this.share_));
	}
	
	@Override
	public IPiProcess getCopy() {
		// The copy keeps share_, but the constructor makes a new e_, so a copy never shares e with
		// the original, and its parent is null.
		return new H(this.params, null, this.share_);
	}
}
