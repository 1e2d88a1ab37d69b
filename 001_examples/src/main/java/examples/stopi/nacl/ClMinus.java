/*
 * Defines a summation process whose only action sends on channel d through Send_d_4 and then
 * becomes Cl again. It keeps the same i and d channels as parameters 0 and 1 so the successor gets
 * them unchanged.
 */
package examples.stopi.nacl;

import examples.stopi.nacl.actions.Send_d_4;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class ClMinus extends PiSummation {

	private static final long serialVersionUID = 5201187029374773224L;
	
	private Map<String, Object> params;
	private IPiChannel i_;
	private IPiChannel d_;
	
	public ClMinus(Map<String, Object> params, IBasicConstruct parent, IPiChannel i_, IPiChannel d_) {
		super(new Object[2], new Object[0]);
		this.setParent(parent);
		this.setName("ClMinus");
		
		this.params = params;
		this.i_ = i_;
		this.setParameter(0, i_);
		this.d_ = d_;
		this.setParameter(1, d_);

		// Send_d_4 takes d before i, the reverse of this constructor's order.
		this.getActions().add(new Send_d_4(params, this, d_, i_));

	}
	
	public ClMinus(Map<String, Object> params) {
		// Fresh channels named "i" and "d" are built from the rates stored in params.
		this(params, (IBasicConstruct) params.get("parent"), new StoPiChannel("i", (Double) params.get("i")), new StoPiChannel("d", (Double) params.get("d")));
	}

	@Override
	public IPiProcess getCopy() {
		return new ClMinus(this.params, null, this.i_, this.d_);
	}
}
