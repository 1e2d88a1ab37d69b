/*
 * Chlorine holding both a share channel and an e channel, as parameters 0 and 1. Its only action
 * is Receive_e_4, which is built with e first and share second.
 */
package examples.stopi.hcl;

import examples.stopi.hcl.actions.Receive_e_4;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class ClBoundE extends PiSummation{
	
	private static final long serialVersionUID = -8629501239323480490L;
	
	private Map<String, Object> params;
	private IPiChannel share_;
	private IPiChannel e_;
	
	public ClBoundE(Map<String, Object> params, IBasicConstruct parent, IPiChannel share_, IPiChannel e_) {
		// Two parameter slots and no bound slots, since both channels come from outside.
		super(new Object[2], new Object[0]);
		this.setParent(parent);
		this.setName("ClBoundE");
		this.params = params;
		this.share_ = share_;
		this.setParameter(0, share_);
		this.e_ = e_;
		this.setParameter(1, e_);
		
		getActions().add(new Receive_e_4(params, this, e_, share_));
	}
	
	public ClBoundE (Map<String, Object> params) {
		// Both channels are built fresh from the "share" and "e" rates in params. If either key is
		// missing, the cast to double throws.
		this(params, (IBasicConstruct)params.get("parent"), new StoPiChannel("share" , (double) params.get("share")), 
				new StoPiChannel("e" , (double) params.get("e")));
	}

	@Override
	public IPiProcess getCopy() {
		// A copy reuses both channel objects rather than creating new ones.
		return new ClBoundE (params, null, share_, e_);
	}

}
