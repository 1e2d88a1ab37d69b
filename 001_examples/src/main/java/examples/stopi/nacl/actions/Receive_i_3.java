/*
 * Implements the receive on channel i that turns Cl into ClMinus. When perform runs it calls
 * initSuccessors, which runs the superclass version and then adds one new ClMinus entry with a
 * count read from params.
 */
package examples.stopi.nacl.actions;

import examples.stopi.nacl.ClMinus;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

public class Receive_i_3 extends PiReceive {

	private static final long serialVersionUID = 4954833384494852445L;
	
	private Map<String, Object> params;
	private IPiChannel i_;
	private IPiChannel d_;

	public Receive_i_3(Map<String, Object> params, IBasicConstruct parent, IPiChannel i_, IPiChannel d_) {
		super(new IPiChannel[2], i_, new IPiChannel[0]);
		
		this.setParent(parent);
		this.setName("Receive_i_3");
		this.params = params;

		this.i_ = i_;
		this.setParameter(0, i_);
		
		this.d_ = d_;
		this.setParameter(1, d_);
		
	}

	@Override
	protected void initSuccessors() {
		super.initSuccessors();
		
		// A missing "?i_3.ClMinus(i,d)" entry means a count of 1.
		Integer ClMinusCount = (Integer) params.get("?i_3.ClMinus(i,d)");
		if (ClMinusCount != null)
			this.getSuccessors().put(new ClMinus(params, this, i_, d_), ClMinusCount);
		else
			this.getSuccessors().put(new ClMinus(params, this, i_, d_), 1);
	}

	@Override
	public IPiChannel[] perform(IPiChannel[] values) {
		this.initSuccessors();
		// The incoming values are ignored and an empty array is returned.
		return new IPiChannel[0];
	}

}
