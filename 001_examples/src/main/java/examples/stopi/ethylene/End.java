/*
 * Defines a summation process marked unique that is given three channels and creates its own cha2
 * channel, on which it offers a send and a receive action. It can be built from the params map
 * alone or from explicit channels. Its copy reuses the three given channels but gets a new cha2.
 */
package examples.stopi.ethylene;

import examples.stopi.ethylene.actions.Receive_cha2_10;
import examples.stopi.ethylene.actions.Send_cha2_9;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class End extends PiSummation {

	 
	private static final long serialVersionUID = 1522176957474168629L;

	Map<String,Object> params;
	IPiChannel alkene_Y_;
	IPiChannel alkene_R_;
	IPiChannel poly_R_;
	IPiChannel cha2_;
    


	public End(Map<String,Object> params ) {
		// Each of the keys alkene_Y, alkene_R and poly_R must hold a Double; a missing key makes
		// the unboxing throw NullPointerException.
		this(params,(IBasicConstruct)params.get("parent"),(IPiChannel)new StoPiChannel("alkene_Y",((Double)params.get("alkene_Y")).doubleValue()), (IPiChannel)new StoPiChannel("alkene_R",((Double)params.get("alkene_R")).doubleValue()), (IPiChannel)new StoPiChannel("poly_R",((Double)params.get("poly_R")).doubleValue()));
	}

	public End(Map<String,Object> params, IBasicConstruct parent
		      , IPiChannel alkene_Y_, IPiChannel alkene_R_, IPiChannel poly_R_) {
		// Three parameter slots hold the given channels and one bound slot holds cha2.
		super(new Object[3],new Object[1]);
		this.setParent(parent);
		this.setName("End");
		this.params=params;
		this.setIsUnique(true);
		Double cha2_Rate = (Double) params.get("End_cha2");
		// Without an End_cha2 entry the channel is created with 0.0.
		if (cha2_Rate!=null) 
			this.cha2_=(IPiChannel)(new StoPiChannel("cha2", cha2_Rate));
		else
			this.cha2_=(IPiChannel)(new StoPiChannel("cha2", 0.0));	
		this.getBoundObjects()[0]=this.cha2_;
		this.alkene_Y_  	 = alkene_Y_;
		this.getParameters()[0]=alkene_Y_;
		this.alkene_R_  	 = alkene_R_;
		this.getParameters()[1]=alkene_R_;
		this.poly_R_  	 = poly_R_;
		this.getParameters()[2]=poly_R_;
        this.getActions().add(new Send_cha2_9(this.params, this, this.cha2_));
        this.getActions().add(new Receive_cha2_10(this.params, this, this.cha2_));
        
	}

    @Override
    public IPiProcess getCopy(){
    	return (IPiProcess)new End(this.params,null,this.alkene_Y_,this.alkene_R_,this.poly_R_);
    } 
}
