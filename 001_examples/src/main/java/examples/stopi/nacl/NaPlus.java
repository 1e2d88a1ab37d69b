/*
 * Defines a summation process that waits to receive on channel d through Receive_d_2 and then
 * becomes Na. It pairs with ClMinus, which sends on d, as the reverse of the Na and Cl exchange on
 * i.
 */
package examples.stopi.nacl;

import examples.stopi.nacl.actions.Receive_d_2;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class NaPlus extends PiSummation {

	private static final long serialVersionUID = -8521209589793336297L;

	private Map<String, Object> params;
	private IPiChannel i_;
	private IPiChannel d_;
	
	public NaPlus(Map<String, Object> params, IBasicConstruct parent, IPiChannel i_, IPiChannel d_) {
		super(new Object[2], new Object[0]);
		this.setParent(parent);
		this.setName("NaPlus");
		
		this.params = params;
		this.i_ = i_;
		this.setParameter(0, i_);
		this.d_ = d_;
		this.setParameter(1, d_);

		// Receive_d_2 expects d first, then i.
		this.getActions().add(new Receive_d_2(params, this, d_, i_));

	}
	
	public NaPlus(Map<String, Object> params) {
		this(params, (IBasicConstruct) params.get("parent"), new StoPiChannel("i", (Double) params.get("i")), new StoPiChannel("d", (Double) params.get("d")));
	}

	@Override
	public IPiProcess getCopy() {
		// The copy shares params and both channels and has no parent.
		return new NaPlus(this.params, null, this.i_, this.d_);
	}
}
