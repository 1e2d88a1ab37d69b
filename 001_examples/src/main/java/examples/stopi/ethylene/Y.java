/*
 * Defines a summation process that, given the three shared channels, offers a single send action
 * on alkene_Y and creates no channels of its own; Solution registers one instance with its
 * channels.
 */
package examples.stopi.ethylene;

import examples.stopi.ethylene.actions.Send_alkene_Y_1;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class Y extends PiSummation {

	 
	private static final long serialVersionUID = -1087555043562524431L;

	Map<String,Object> params;
	IPiChannel alkene_Y_;
	IPiChannel alkene_R_;
	IPiChannel poly_R_;
    


	public Y(Map<String,Object> params ) {
		// The single-argument form reads the parent from the "parent" key and needs Double values
		// under alkene_Y, alkene_R and poly_R, or unboxing throws NullPointerException.
		this(params,(IBasicConstruct)params.get("parent"),(IPiChannel)new StoPiChannel("alkene_Y",((Double)params.get("alkene_Y")).doubleValue()), (IPiChannel)new StoPiChannel("alkene_R",((Double)params.get("alkene_R")).doubleValue()), (IPiChannel)new StoPiChannel("poly_R",((Double)params.get("poly_R")).doubleValue()));
	}

	public Y(Map<String,Object> params, IBasicConstruct parent
		      , IPiChannel alkene_Y_, IPiChannel alkene_R_, IPiChannel poly_R_) {
		super(new Object[3],new Object[0]);
		this.setParent(parent);
		this.setName("Y");
		this.params=params;
		this.alkene_Y_  	 = alkene_Y_;
		this.getParameters()[0]=alkene_Y_;
		this.alkene_R_  	 = alkene_R_;
		this.getParameters()[1]=alkene_R_;
		this.poly_R_  	 = poly_R_;
		this.getParameters()[2]=poly_R_;
        this.getActions().add(new Send_alkene_Y_1(this.params, this, this.alkene_Y_,this.alkene_R_,this.poly_R_));
        
	}

    @Override
    public IPiProcess getCopy(){
    	// The copy shares the same three channels but has a null parent.
    	return (IPiProcess)new Y(this.params,null,this.alkene_Y_,this.alkene_R_,this.poly_R_);
    } 
}
