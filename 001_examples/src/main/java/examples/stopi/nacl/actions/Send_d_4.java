/*
 * Implements the send on channel d that turns ClMinus back into Cl. It overrides only
 * initSuccessors, adding after the superclass version a new Cl whose count is read from params
 * under "!d_4.Cl(i,d)" or defaults to 1.
 */
package examples.stopi.nacl.actions;

import examples.stopi.nacl.Cl;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

public class Send_d_4 extends PiSend {

	private static final long serialVersionUID = 7329706552449132801L;

	private Map<String, Object> params;
	private IPiChannel d_;
	private IPiChannel i_;
	
	public Send_d_4(Map<String, Object> params, IBasicConstruct parent, IPiChannel d_, IPiChannel i_) {
		super(new IPiChannel[2], d_, new IPiChannel[0]);
		
		this.setParent(parent);
		this.setName("Send_d_4");
		this.params = params;

		this.d_ = d_;
		this.setParameter(0, d_);
		
		this.i_ = i_;
		this.setParameter(1, i_);
		
	}

	@Override
	protected void initSuccessors() {
		super.initSuccessors();
		
		Integer ClCount = (Integer) params.get("!d_4.Cl(i,d)");
		// Cl takes i before d, the reverse of this constructor.
		if (ClCount != null)
			this.getSuccessors().put(new Cl(params, this, i_, d_), ClCount);
		else
			this.getSuccessors().put(new Cl(params, this, i_, d_), 1);
	}

	
	
}
