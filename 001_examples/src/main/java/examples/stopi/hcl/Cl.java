/*
 * A chlorine process that keeps a share channel as its one parameter and offers a single action,
 * Receive_share_3, built with that channel.
 */
package examples.stopi.hcl;

import examples.stopi.hcl.actions.Receive_share_3;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class Cl extends PiSummation{
	
	private static final long serialVersionUID = 3465060160135191541L;
	
	private Map<String, Object> params;
	private IPiChannel share_;
	
	public Cl(Map<String, Object> params, IBasicConstruct parent, IPiChannel share_) {
		super(new Object[1], new Object[0]);
		this.setParent(parent);
		this.setName("Cl");
		this.params = params;
		this.share_ = share_;
		// The field and parameter slot 0 hold the same channel object.
		this.setParameter(0, share_);
		
		getActions().add(new Receive_share_3(params, this, share_));
	}
	
	public Cl (Map<String, Object> params) {
		// The parent and the share rate are read from params. A missing "share" entry makes the
		// cast to double throw NullPointerException.
		this(params, (IBasicConstruct)params.get("parent"), new StoPiChannel("share" , (double) params.get("share")));
	}

	@Override
	public IPiProcess getCopy() {
		// The copy has no parent and reuses the same share_ instance, so every copy stays on one
		// channel.
		return new Cl (params, null, share_);
	}

}
