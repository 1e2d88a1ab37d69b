/*
 * Implements the send on channel i that turns Na into NaPlus. Like Send_d_4 it only overrides
 * initSuccessors, calling the superclass version first and then adding a new NaPlus carrying the
 * same i and d channels.
 */
package examples.stopi.nacl.actions;

import examples.stopi.nacl.NaPlus;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

public class Send_i_1 extends PiSend{

	private static final long serialVersionUID = 8683380015478906786L;

	private Map<String, Object> params;
	private IPiChannel i_;
	private IPiChannel d_;
	
	public Send_i_1(Map<String, Object> params, IBasicConstruct parent, IPiChannel i_, IPiChannel d_) {
		super(new IPiChannel[2], i_, new IPiChannel[0]);
		
		this.setParent(parent);
		this.setName("Send_i_1");
		this.params = params;

		this.i_ = i_;
		this.setParameter(0, i_);
		
		this.d_ = d_;
		this.setParameter(1, d_);

	}

	@Override
	protected void initSuccessors() {
		super.initSuccessors();
		
		// When the params map has no entry for this key, a single NaPlus successor is added.
		Integer NaPlusCount = (Integer) params.get("!i_1.NaPlus(i,d)");
		if (NaPlusCount != null)
			this.getSuccessors().put(new NaPlus(params, this, i_, d_), NaPlusCount);
		else
			this.getSuccessors().put(new NaPlus(params, this, i_, d_), 1);

	}
}
