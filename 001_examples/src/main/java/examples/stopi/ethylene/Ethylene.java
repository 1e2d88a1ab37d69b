/*
 * Defines a summation process that, given the three shared channels, offers a receive on alkene_R
 * and a receive on alkene_Y and creates no channels of its own. Solution creates an instance with
 * its own three channels, and getCopy makes another with the same channels and a null parent.
 */
package examples.stopi.ethylene;

import examples.stopi.ethylene.actions.Receive_alkene_R_5;
import examples.stopi.ethylene.actions.Receive_alkene_Y_4;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class Ethylene extends PiSummation {

	 
	private static final long serialVersionUID = -2618816436156869026L;

	Map<String,Object> params;
	IPiChannel alkene_Y_;
	IPiChannel alkene_R_;
	IPiChannel poly_R_;
    


	public Ethylene(Map<String,Object> params ) {
		// The single-argument form needs Double values under alkene_Y, alkene_R and poly_R and
		// takes the parent from the "parent" key.
		this(params,(IBasicConstruct)params.get("parent"),(IPiChannel)new StoPiChannel("alkene_Y",((Double)params.get("alkene_Y")).doubleValue()), (IPiChannel)new StoPiChannel("alkene_R",((Double)params.get("alkene_R")).doubleValue()), (IPiChannel)new StoPiChannel("poly_R",((Double)params.get("poly_R")).doubleValue()));
	}

	public Ethylene(Map<String,Object> params, IBasicConstruct parent
		      , IPiChannel alkene_Y_, IPiChannel alkene_R_, IPiChannel poly_R_) {
		super(new Object[3],new Object[0]);
		this.setParent(parent);
		this.setName("Ethylene");
		this.params=params;
		this.alkene_Y_  	 = alkene_Y_;
		this.getParameters()[0]=alkene_Y_;
		this.alkene_R_  	 = alkene_R_;
		this.getParameters()[1]=alkene_R_;
		this.poly_R_  	 = poly_R_;
		this.getParameters()[2]=poly_R_;
        // Each receive action is handed its own channel first and then the other two.
        this.getActions().add(new Receive_alkene_R_5(this.params, this, this.alkene_R_,this.alkene_Y_,this.poly_R_));
        this.getActions().add(new Receive_alkene_Y_4(this.params, this, this.alkene_Y_,this.alkene_R_,this.poly_R_));
        
	}

    @Override
    public IPiProcess getCopy(){
    	return (IPiProcess)new Ethylene(this.params,null,this.alkene_Y_,this.alkene_R_,this.poly_R_);
    } 
}
