/*
 * Receive on alkene_R_ that, on perform, registers a single EthylR successor sharing its three
 * channels. The successor's weight comes from params under this action's key and defaults to 1.
 */
package examples.stopi.ethylene.actions;

import examples.stopi.ethylene.EthylR;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

public class Receive_alkene_R_5 extends PiReceive {

	private static final long serialVersionUID = -2312429727441986612L;

	Map<String,Object> params;
	
	IPiChannel alkene_R_;
	IPiChannel alkene_Y_;
	IPiChannel poly_R_;
	
	public Receive_alkene_R_5(Map<String,Object> params, IBasicConstruct parent, IPiChannel alkene_R_, IPiChannel alkene_Y_, IPiChannel poly_R_) {
		super(new IPiChannel[3],alkene_R_, new IPiChannel[0]);
		
		setParent(parent);
		setName("Receive_alkene_R_5");
		
		this.params=params;
				
		this.alkene_R_ = alkene_R_;
		getParameters()[0] = alkene_R_;
		this.alkene_Y_ = alkene_Y_;
		getParameters()[1] = alkene_Y_;
		this.poly_R_ = poly_R_;
		getParameters()[2] = poly_R_;
		
	}

	protected void initSuccessors(){
		// Runs the superclass setup first, then adds the EthylR entry.
		super.initSuccessors();
		
		Integer EthylRCount=(Integer)params.get("?alkene_R_5.EthylR(alkene_Y,alkene_R,poly_R)");
		if(EthylRCount!=null){
			// Channels are reordered for EthylR as alkene_Y_, alkene_R_, poly_R_, unlike this
			// constructor's alkene_R_-first order. A stored 3 gives weight 3.
			getSuccessors().put(new EthylR(params,this,alkene_Y_,alkene_R_,poly_R_),EthylRCount);//PiReceive success
		}else{
			getSuccessors().put(new EthylR(params,this,alkene_Y_,alkene_R_,poly_R_),1);//PiReceive success
		}
		
	}
	@Override
	public IPiChannel[] perform(IPiChannel[] values) {

		initSuccessors();
		
		return new IPiChannel[0];
	}
	

	
}
