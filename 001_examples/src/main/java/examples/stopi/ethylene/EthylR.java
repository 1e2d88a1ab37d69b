/*
 * Defines a summation process with no bound channels of its own that offers three actions over the
 * channels it is given: a receive on poly_R, a send on alkene_R and a send on poly_R. Each action
 * gets its own channel first, followed by the other two.
 */
package examples.stopi.ethylene;

import examples.stopi.ethylene.actions.Receive_poly_R_6;
import examples.stopi.ethylene.actions.Send_alkene_R_8;
import examples.stopi.ethylene.actions.Send_poly_R_7;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class EthylR extends PiSummation {

	 
	private static final long serialVersionUID = -3418174756315572949L;

	Map<String,Object> params;
	IPiChannel alkene_Y_;
	IPiChannel alkene_R_;
	IPiChannel poly_R_;
    


	public EthylR(Map<String,Object> params ) {
		// Builds the three channels from Double values under the keys alkene_Y, alkene_R and
		// poly_R; a missing key throws NullPointerException on unboxing.
		this(params,(IBasicConstruct)params.get("parent"),(IPiChannel)new StoPiChannel("alkene_Y",((Double)params.get("alkene_Y")).doubleValue()), (IPiChannel)new StoPiChannel("alkene_R",((Double)params.get("alkene_R")).doubleValue()), (IPiChannel)new StoPiChannel("poly_R",((Double)params.get("poly_R")).doubleValue()));
	}

	public EthylR(Map<String,Object> params, IBasicConstruct parent
		      , IPiChannel alkene_Y_, IPiChannel alkene_R_, IPiChannel poly_R_) {
		// Three parameter slots and an empty bound array; unlike End and EthylP this process does
		// not call setIsUnique.
		super(new Object[3],new Object[0]);
		this.setParent(parent);
		this.setName("EthylR");
		this.params=params;
		this.alkene_Y_  	 = alkene_Y_;
		this.getParameters()[0]=alkene_Y_;
		this.alkene_R_  	 = alkene_R_;
		this.getParameters()[1]=alkene_R_;
		this.poly_R_  	 = poly_R_;
		this.getParameters()[2]=poly_R_;
        this.getActions().add(new Receive_poly_R_6(this.params, this, this.poly_R_,this.alkene_Y_,this.alkene_R_));
        this.getActions().add(new Send_alkene_R_8(this.params, this, this.alkene_R_,this.alkene_Y_,this.poly_R_));
        this.getActions().add(new Send_poly_R_7(this.params, this, this.poly_R_,this.alkene_Y_,this.alkene_R_));
        
	}

    @Override
    public IPiProcess getCopy(){
    	return (IPiProcess)new EthylR(this.params,null,this.alkene_Y_,this.alkene_R_,this.poly_R_);
    } 
}
