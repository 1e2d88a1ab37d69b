/*
 * Implements the receive on channel d that turns NaPlus back into Na. Successors are created when
 * the action fires: perform calls initSuccessors, which adds a new Na using the count from params
 * or 1.
 */
package examples.stopi.nacl.actions;

import examples.stopi.nacl.Na;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

public class Receive_d_2 extends PiReceive {

	private static final long serialVersionUID = 4534019772220861434L;

	private Map<String, Object> params;
	private IPiChannel d_;
	private IPiChannel i_;
	
	public Receive_d_2(Map<String, Object> params, IBasicConstruct parent, IPiChannel d_, IPiChannel i_) {
		super(new IPiChannel[2], d_, new IPiChannel[0]);
		
		this.setParent(parent);
		this.setName("Receive_d_2");
		this.params = params;
		
		this.d_ = d_;
		this.setParameter(0, d_);
		
		this.i_ = i_;
		this.setParameter(1, i_);
		
	}

	@Override
	protected void initSuccessors() {
		super.initSuccessors();
		
		// The key names the action and its successor; when it is absent exactly one Na is added.
		Integer NaCount = (Integer) params.get("?d_2.Na(i,d)");
		if (NaCount != null)
			this.getSuccessors().put(new Na(params, this, i_, d_), NaCount);
		else
			this.getSuccessors().put(new Na(params, this, i_, d_), 1);

	}

	@Override
	public IPiChannel[] perform(IPiChannel[] values) {
		this.initSuccessors();
		
		// Nothing is forwarded: the returned array is empty whatever values arrive.
		return new IPiChannel[0];
	}
	
	
	
}
