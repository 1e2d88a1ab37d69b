/*
 * Send on alkene_R_ with three parameter channels. Its successor setup adds an EthylP over them,
 * weighted by the Integer stored in params under this action's key, or by 1 if absent.
 */
package examples.stopi.ethylene.actions;

import examples.stopi.ethylene.EthylP;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

public class Send_alkene_R_7 extends PiSend {

	private static final long serialVersionUID = -3177439472541689297L;

	Map<String,Object> params;
	
	IPiChannel alkene_R_;
	IPiChannel alkene_Y_;
	IPiChannel poly_R_;
	
	public Send_alkene_R_7(Map<String,Object> params, IBasicConstruct parent, IPiChannel alkene_R_, IPiChannel alkene_Y_, IPiChannel poly_R_) {
		// Parameter slots hold alkene_R_, alkene_Y_ and poly_R_ in that order.
		super(new IPiChannel[3],alkene_R_, new IPiChannel[0]);
		
		setParent(parent);
		setName("Send_alkene_R_7");
		
		this.params=params;
				
		this.alkene_R_ = alkene_R_;
		getParameters()[0] = alkene_R_;		
		this.alkene_Y_ = alkene_Y_;
		getParameters()[1] = alkene_Y_;		
		this.poly_R_ = poly_R_;
		getParameters()[2] = poly_R_;		
		
	}

	
	protected void initSuccessors(){
		super.initSuccessors();
		
		Integer EthylPCount=(Integer)params.get("!alkene_R_7.EthylP(alkene_Y,alkene_R,poly_R)");
		if(EthylPCount!=null){
			// intValue unboxes the stored count, so a stored 2 gives weight 2. EthylP takes
			// alkene_Y_ first.
			getSuccessors().put(new EthylP(params,this,alkene_Y_,alkene_R_,poly_R_),EthylPCount.intValue());//PiSend success
		}else{
			getSuccessors().put(new EthylP(params,this,alkene_Y_,alkene_R_,poly_R_),1);//PiSend success
		}
		
	}
	
}
