/*
 * Receive on poly_R_ whose perform sets up its successors. It adds a new End built from alkene_Y_,
 * alkene_R_ and poly_R_, weighted by a count from the shared params map or by 1.
 */
package examples.stopi.ethylene.actions;

import examples.stopi.ethylene.End;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

public class Receive_poly_R_6 extends PiReceive {

	private static final long serialVersionUID = -8875049096174381577L;

	Map<String,Object> params;
	
	IPiChannel poly_R_;
	IPiChannel alkene_Y_;
	IPiChannel alkene_R_;
	
	public Receive_poly_R_6(Map<String,Object> params, IBasicConstruct parent, IPiChannel poly_R_, IPiChannel alkene_Y_, IPiChannel alkene_R_) {
		super(new IPiChannel[3],poly_R_, new IPiChannel[0]);
		
		setParent(parent);
		setName("Receive_poly_R_6");
		
		this.params=params;
				
		this.poly_R_ = poly_R_;
		getParameters()[0] = poly_R_;
		this.alkene_Y_ = alkene_Y_;
		getParameters()[1] = alkene_Y_;
		this.alkene_R_ = alkene_R_;
		getParameters()[2] = alkene_R_;
		
	}

	protected void initSuccessors(){
		super.initSuccessors();
		
		// The key is specific to this action. A value that is not an Integer would throw
		// ClassCastException.
		Integer EndCount=(Integer)params.get("?poly_R_6.End(alkene_Y,alkene_R,poly_R)");
		if(EndCount!=null){
			// A stored 3 registers End with weight 3, and null falls back to 1.
			getSuccessors().put(new End(params,this,alkene_Y_,alkene_R_,poly_R_),EndCount);//PiReceive success
		}else{
			getSuccessors().put(new End(params,this,alkene_Y_,alkene_R_,poly_R_),1);//PiReceive success
		}
		
	}
	@Override
	public IPiChannel[] perform(IPiChannel[] values) {

		initSuccessors();
		
		return new IPiChannel[0];
	}
	

	
}
