/*
 * Defines a summation process whose single action sends on channel i through Send_i_1 and turns it
 * into NaPlus; NaPlus then receives on d and becomes Na again.
 */
package examples.stopi.nacl;

import examples.stopi.nacl.actions.Send_i_1;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class Na extends PiSummation {

	private static final long serialVersionUID = -7076961473811039622L;

	private Map<String, Object> params;
	private IPiChannel i_;
	private IPiChannel d_;
	
	public Na(Map<String, Object> params, IBasicConstruct parent, IPiChannel i_, IPiChannel d_) {
		super(new Object[2], new Object[0]);
		this.setParent(parent);
		this.setName("Na");
		
		this.params = params;
		this.i_ = i_;
		this.setParameter(0, i_);
		this.d_ = d_;
		this.setParameter(1, d_);

		this.getActions().add(new Send_i_1(params, this, i_, d_));

	}
	
	public Na(Map<String, Object> params) {
		// Reads the parent and the rates for new channels "i" and "d" from params; the Double
		// casts fail if those entries hold another type.
		this(params, (IBasicConstruct) params.get("parent"), new StoPiChannel("i", (Double) params.get("i")), new StoPiChannel("d", (Double) params.get("d")));
	}

	@Override
	public IPiProcess getCopy() {
		return new Na(this.params, null, this.i_, this.d_);
	}
}
