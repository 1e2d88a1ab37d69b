/*
 * Send action on poly_R_ that carries poly_R_, alkene_Y_ and alkene_R_ as parameters, then
 * continues as an End process on the same channels, weighted by a count from params.
 */
package examples.stopi.ethylene.actions;

import examples.stopi.ethylene.End;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

public class Send_poly_R_7 extends PiSend {

	private static final long serialVersionUID = 9154152330811020950L;

	Map<String, Object> params;
	IPiChannel poly_R_;
	IPiChannel alkene_Y_;
	IPiChannel alkene_R_;
	
	public Send_poly_R_7(Map<String, Object> params,
		IBasicConstruct parent,
		IPiChannel poly_R_,
		IPiChannel alkene_Y_,
		IPiChannel alkene_R_) {
			
		super(new IPiChannel[3], poly_R_,					new IPiChannel[0]);

		setParent(parent);
		setName("Send_poly_R_7");
		this.params = params;
		
		this.poly_R_ = poly_R_;
		getParameters()[0] = poly_R_;
		this.alkene_Y_ = alkene_Y_;
		getParameters()[1] = alkene_Y_;
		this.alkene_R_ = alkene_R_;
		getParameters()[2] = alkene_R_;
		
	}

	@Override
	protected void initSuccessors() {
		super.initSuccessors();
		
		
		// The value must be an Integer or the cast throws; e.g. a stored 3 gives End weight 3, and
		// an absent key falls back to weight 1.
		Integer EndCount = (Integer) params
				.get("!poly_R_7.End(alkene_Y,alkene_R,poly_R)");

		if (EndCount != null) {

			// End receives the channels as alkene_Y_, alkene_R_, poly_R_, an order that differs
			// from the parameter slots.
			getSuccessors().put(
					new End(params, this, alkene_Y_, alkene_R_, poly_R_),
					EndCount);
		} else {
			getSuccessors().put(
					new End(params, this, alkene_Y_, alkene_R_, poly_R_), 1);
		}
	}
}
