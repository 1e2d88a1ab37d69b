/*
 * Defines a unique summation process that takes three channels, creates a private cha3 channel,
 * and offers a receive and then a send action on it. The single-argument constructor builds the
 * three channels from the params map. getCopy passes the same three channels and a null parent, so
 * the copy shares them while its constructor makes a new cha3.
 */
package examples.stopi.ethylene;

import examples.stopi.ethylene.actions.Receive_cha3_12;
import examples.stopi.ethylene.actions.Send_cha3_11;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class EthylP extends PiSummation {

	 
	private static final long serialVersionUID = 3994161026588425442L;

	Map<String,Object> params;
	IPiChannel alkene_Y_;
	IPiChannel alkene_R_;
	IPiChannel poly_R_;
	IPiChannel cha3_;
    


	public EthylP(Map<String,Object> params ) {
		// The parent is read from the "parent" key; each channel key needs a Double, or the cast
		// and unboxing fail.
		this(params,(IBasicConstruct)params.get("parent"),(IPiChannel)new StoPiChannel("alkene_Y",((Double)params.get("alkene_Y")).doubleValue()), (IPiChannel)new StoPiChannel("alkene_R",((Double)params.get("alkene_R")).doubleValue()), (IPiChannel)new StoPiChannel("poly_R",((Double)params.get("poly_R")).doubleValue()));
	}

	public EthylP(Map<String,Object> params, IBasicConstruct parent
		      , IPiChannel alkene_Y_, IPiChannel alkene_R_, IPiChannel poly_R_) {
		super(new Object[3],new Object[1]);
		this.setParent(parent);
		this.setName("EthylP");
		this.params=params;
		this.setIsUnique(true);
		Double cha3_Rate = (Double) params.get("EthylP_cha3");
		// An absent EthylP_cha3 entry means a value of 0.0.
		if (cha3_Rate!=null) 
			this.cha3_=(IPiChannel)(new StoPiChannel("cha3", cha3_Rate));
		else
			this.cha3_=(IPiChannel)(new StoPiChannel("cha3", 0.0));	
		this.getBoundObjects()[0]=this.cha3_;
		this.alkene_Y_  	 = alkene_Y_;
		this.getParameters()[0]=alkene_Y_;
		this.alkene_R_  	 = alkene_R_;
		this.getParameters()[1]=alkene_R_;
		this.poly_R_  	 = poly_R_;
		this.getParameters()[2]=poly_R_;
        this.getActions().add(new Receive_cha3_12(this.params, this, this.cha3_));
        this.getActions().add(new Send_cha3_11(this.params, this, this.cha3_));
        
	}

    @Override
    public IPiProcess getCopy(){
    	return (IPiProcess)new EthylP(this.params,null,this.alkene_Y_,this.alkene_R_,this.poly_R_);
    } 
}
