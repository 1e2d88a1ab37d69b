/*
 * Defines a summation process marked unique that keeps three given channels and creates its own
 * cha channel, on which it offers a send and then a receive action; neither action is given the
 * three outer channels. Its copy reuses those three channels, while its constructor makes the copy
 * a new cha channel.
 */
package examples.stopi.ethylene;

import examples.stopi.ethylene.actions.Receive_cha_3;
import examples.stopi.ethylene.actions.Send_cha_2;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class Ybound extends PiSummation {

	 
	private static final long serialVersionUID = 7965313060681696957L;

	Map<String,Object> params;
	IPiChannel alkene_Y_;
	IPiChannel alkene_R_;
	IPiChannel poly_R_;
	IPiChannel cha_;
    


	public Ybound(Map<String,Object> params ) {
		// Needs Double entries under all three channel keys.
		this(params,(IBasicConstruct)params.get("parent"),(IPiChannel)new StoPiChannel("alkene_Y",((Double)params.get("alkene_Y")).doubleValue()), (IPiChannel)new StoPiChannel("alkene_R",((Double)params.get("alkene_R")).doubleValue()), (IPiChannel)new StoPiChannel("poly_R",((Double)params.get("poly_R")).doubleValue()));
	}

	public Ybound(Map<String,Object> params, IBasicConstruct parent
		      , IPiChannel alkene_Y_, IPiChannel alkene_R_, IPiChannel poly_R_) {
		// Three parameter slots for the given channels and one bound slot for cha.
		super(new Object[3],new Object[1]);
		this.setParent(parent);
		this.setName("Ybound");
		this.params=params;
		this.setIsUnique(true);
		Double cha_Rate = (Double) params.get("Ybound_cha");
		// Without a Ybound_cha entry cha is created with 0.0; a non-Double value fails the cast.
		if (cha_Rate!=null) 
			this.cha_=(IPiChannel)(new StoPiChannel("cha", cha_Rate));
		else
			this.cha_=(IPiChannel)(new StoPiChannel("cha", 0.0));	
		this.getBoundObjects()[0]=this.cha_;
		this.alkene_Y_  	 = alkene_Y_;
		this.getParameters()[0]=alkene_Y_;
		this.alkene_R_  	 = alkene_R_;
		this.getParameters()[1]=alkene_R_;
		this.poly_R_  	 = poly_R_;
		this.getParameters()[2]=poly_R_;
        this.getActions().add(new Send_cha_2(this.params, this, this.cha_));
        this.getActions().add(new Receive_cha_3(this.params, this, this.cha_));
        
	}

    @Override
    public IPiProcess getCopy(){
    	return (IPiProcess)new Ybound(this.params,null,this.alkene_Y_,this.alkene_R_,this.poly_R_);
    } 
}
