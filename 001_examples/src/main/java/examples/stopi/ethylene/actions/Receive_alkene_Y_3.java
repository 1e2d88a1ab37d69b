/*
 * Receive on alkene_Y_ whose perform triggers successor setup. A new EthylR, built from the same
 * three channels in the same order, is put into the successor map with a weight from params or 1.
 */
package examples.stopi.ethylene.actions;

import examples.stopi.ethylene.EthylR;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

public class Receive_alkene_Y_3 extends PiReceive {

	private static final long serialVersionUID = 7056293231828061801L;

	Map<String,Object> params;
	
	IPiChannel alkene_Y_;
	IPiChannel alkene_R_;
	IPiChannel poly_R_;
	
	public Receive_alkene_Y_3(Map<String,Object> params, IBasicConstruct parent, IPiChannel alkene_Y_, IPiChannel alkene_R_, IPiChannel poly_R_) {
		super(new IPiChannel[3], alkene_Y_, new IPiChannel[0]);
		
		setParent(parent);
		setName("Receive_alkene_Y_3");
		
		this.params=params;
				
		this.alkene_Y_ = alkene_Y_;
		getParameters()[0] = alkene_Y_;
		this.alkene_R_ = alkene_R_;
		getParameters()[1] = alkene_R_;
		this.poly_R_ = poly_R_;
		getParameters()[2] = poly_R_;
		
	}

	protected void initSuccessors(){
		super.initSuccessors();
		
		// The key names this action and its successor. A non-Integer value would throw
		// ClassCastException here.
		Integer EhylRCount=(Integer)params.get("?alkene_Y_3.EthylR(alkene_Y,alkene_R,poly_R)");
		if(EhylRCount!=null){
			getSuccessors().put(new EthylR(params,this,alkene_Y_,alkene_R_,poly_R_),EhylRCount);//PiReceive success
		}else{
			getSuccessors().put(new EthylR(params,this,alkene_Y_,alkene_R_,poly_R_),1);//PiReceive success
		}
		
	}
	@Override
	public IPiChannel[] perform(IPiChannel[] values) {

		// The incoming values are not used, and an empty array is returned.
		initSuccessors();
		
		return new IPiChannel[0];
	}
	

	
}
