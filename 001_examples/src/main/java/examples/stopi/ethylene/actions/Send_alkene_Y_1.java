/*
 * Send on alkene_Y_ with three parameter channels. Its successor setup adds a Ybound built from
 * the same channels in the same order, weighted by the count params holds for this action, or by
 * 1.
 */
package examples.stopi.ethylene.actions;

import examples.stopi.ethylene.Ybound;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

public class Send_alkene_Y_1 extends PiSend {

	private static final long serialVersionUID = -1544131332876458080L;

	Map<String,Object> params;
	
	IPiChannel alkene_Y_;
	IPiChannel alkene_R_;
	IPiChannel poly_R_;
	
	public Send_alkene_Y_1(Map<String,Object> params, IBasicConstruct parent, IPiChannel alkene_Y_, IPiChannel alkene_R_, IPiChannel poly_R_) {
		// Slots 0 to 2 are filled below with alkene_Y_, alkene_R_ and poly_R_.
		super(new IPiChannel[3],alkene_Y_, new IPiChannel[0]);
		
		setParent(parent);
		setName("Send_alkene_Y_1");
		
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
		
		Integer YboundCount=(Integer)params.get("!alkene_Y_1.Ybound(alkene_Y,alkene_R,poly_R)");
		// For example, a stored 6 gives Ybound weight 6, and a missing key gives 1.
		if(YboundCount!=null){
			getSuccessors().put(new Ybound(params,this,alkene_Y_,alkene_R_,poly_R_),YboundCount.intValue());//PiSend success
		}else{
			getSuccessors().put(new Ybound(params,this,alkene_Y_,alkene_R_,poly_R_),1);//PiSend success
		}
		
	}
	
}
