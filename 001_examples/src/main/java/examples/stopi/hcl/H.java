/*
 * Hydrogen that creates its own e channel and holds it as bound object 0, while the share channel
 * it is given sits in parameter 0. Its single action, Send_share_1, is built with both channels.
 */
package examples.stopi.hcl;

import examples.stopi.hcl.actions.Send_share_1;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class H extends PiSummation{
	
	private static final long serialVersionUID = 8504329872297081329L;
	private Map<String, Object> params;
	private IPiChannel share_;
	private IPiChannel e_;
	
	public H(Map<String, Object> params, IBasicConstruct parent, IPiChannel share_) {
		// One parameter slot for share and one bound slot for e.
		super(new Object[1], new Object[1]);
		this.setParent(parent);
		this.setName("H");
		this.params = params;
		this.setIsUnique(true);
		// The rate comes from "H_e" and falls back to 10.0 when that key is absent. A present
		// value that is not a Double makes the cast throw.
		Double eRate = (Double)params.get("H_e");
		if (eRate != null) {
			this.e_ = new StoPiChannel ("e", eRate);
		} else {
			this.e_ = new StoPiChannel("e", 10.0);
		}
		this.setBoundObject(0, e_);
		this.share_ = share_;
		this.setParameter(0, share_);
		
		getActions().add(new Send_share_1(params, this, share_, e_));
	}
	
	public H (Map<String, Object> params) {
		this(params, (IBasicConstruct)params.get("parent"), new StoPiChannel("share" , (double) params.get("share")));
	}

	@Override
	public IPiProcess getCopy() {
		// Because the constructor always creates e, a copy gets a new e channel but keeps the same
		// share_.
		return new H (params, null, share_);
	}

}
