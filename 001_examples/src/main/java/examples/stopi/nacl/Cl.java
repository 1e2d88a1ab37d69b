/*
 * Defines a summation process with one action: receiving on channel i through Receive_i_3, after
 * which it becomes ClMinus. ClMinus later sends on d and turns back into Cl, closing the cycle.
 */
package examples.stopi.nacl;

import examples.stopi.nacl.actions.Receive_i_3;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class Cl extends PiSummation {

	private static final long serialVersionUID = 6611980449827818349L;

	private Map<String, Object> params;
	private IPiChannel i_;
	private IPiChannel d_;
	
	public Cl(Map<String, Object> params, IBasicConstruct parent, IPiChannel i_, IPiChannel d_) {
		// Two parameter slots, for i and d, and no bound slots.
		super(new Object[2], new Object[0]);
		this.setParent(parent);
		this.setName("Cl");
		
		this.params = params;
		this.i_ = i_;
		this.setParameter(0, i_);
		this.d_ = d_;
		this.setParameter(1, d_);

		this.getActions().add(new Receive_i_3(params, this, i_, d_));

	}
	
	public Cl(Map<String, Object> params) {
		this(params, (IBasicConstruct) params.get("parent"), new StoPiChannel("i", (Double) params.get("i")), new StoPiChannel("d", (Double) params.get("d")));
	}

	@Override
	public IPiProcess getCopy() {
		// The copy has no parent but shares params and both channel objects.
		return new Cl(this.params, null, this.i_, this.d_);
	}
}
