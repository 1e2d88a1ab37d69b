/*
 * Hydrogen whose e channel is given from outside: e is parameter 1 next to share in parameter 0,
 * not a bound object. Its single action is Send_e_2, built with e first and share second.
 */
package examples.stopi.hcl;

import examples.stopi.hcl.actions.Send_e_2;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class HBoundE extends PiSummation{

	private static final long serialVersionUID = -10903918187479030L;
	
	private Map<String, Object> params;
	private IPiChannel share_;
	private IPiChannel e_;
	
	public HBoundE(Map<String, Object> params, IBasicConstruct parent, IPiChannel share_, IPiChannel e_) {
		super(new Object[2], new Object[0]);
		this.setParent(parent);
		this.setName("HBoundE");
		this.params = params;
		this.share_ = share_;
		this.setParameter(0, share_);
		this.e_ = e_;
		this.setParameter(1, e_);
		
		getActions().add(new Send_e_2(params, this, e_, share_));
	}
	
	public HBoundE (Map<String, Object> params) {
		// The constructor builds both channels from the "share" and "e" rates in params, and
		// throws if either key is missing.
		this(params, (IBasicConstruct)params.get("parent"), new StoPiChannel("share" , (double) params.get("share")), 
				new StoPiChannel("e" , (double) params.get("e")));
	}

	@Override
	public IPiProcess getCopy() {
		// A copy has a null parent and reuses both channels.
		return new HBoundE (params, null, share_, e_);
	}
}
