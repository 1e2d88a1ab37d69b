/*
 * Builds a parallel composition with no channel parameters: it creates the alkene_Y, alkene_R and
 * poly_R channels itself and registers one Ethylene and one Y process that share them, each stored
 * against an Integer read from params or a default.
 */
package examples.stopi.ethylene;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiParallel;
import model.stopi.StoPiChannel;

public class Solution extends PiParallel {

	 
	private static final long serialVersionUID = 436778258640408886L;

	Map<String,Object> params;
	IPiChannel poly_R_;
	IPiChannel alkene_R_;
	IPiChannel alkene_Y_;
    


	public Solution(Map<String,Object> params ) {
		this(params,(IBasicConstruct)params.get("parent"));
	}

	public Solution(Map<String,Object> params, IBasicConstruct parent
		      ) {
		// The three bound slots take poly_R, alkene_R and alkene_Y in that order.
		super(new Object[0],new Object[3]);
		this.setParent(parent);
		this.setName("Solution");
		this.params=params;
		this.setIsUnique(true);
		Double poly_R_Rate = (Double) params.get("Solution_poly_R");
		// Defaults when the keys are absent: 1.0 for poly_R, 10.0 for alkene_R, 1.0 for alkene_Y.
		if (poly_R_Rate!=null) 
			this.poly_R_=(IPiChannel)(new StoPiChannel("poly_R", poly_R_Rate));
		else
			this.poly_R_=(IPiChannel)(new StoPiChannel("poly_R", 1.0));	
		this.getBoundObjects()[0]=this.poly_R_;
		Double alkene_R_Rate = (Double) params.get("Solution_alkene_R");
		if (alkene_R_Rate!=null) 
			this.alkene_R_=(IPiChannel)(new StoPiChannel("alkene_R", alkene_R_Rate));
		else
			this.alkene_R_=(IPiChannel)(new StoPiChannel("alkene_R", 10.0));	
		this.getBoundObjects()[1]=this.alkene_R_;
		Double alkene_Y_Rate = (Double) params.get("Solution_alkene_Y");
		if (alkene_Y_Rate!=null) 
			this.alkene_Y_=(IPiChannel)(new StoPiChannel("alkene_Y", alkene_Y_Rate));
		else
			this.alkene_Y_=(IPiChannel)(new StoPiChannel("alkene_Y", 1.0));	
		this.getBoundObjects()[2]=this.alkene_Y_;
		Integer Ethylene_Count = (Integer) params.get("Solution_Ethylene(alkene_Y,alkene_R,poly_R)");
		// Without an entry the Ethylene is stored against 200 and the Y below against 4; an
		// Integer 10 under the Y key would replace the 4.
		if (Ethylene_Count==null) Ethylene_Count=200; 
		this.getProcesses().put(new Ethylene(this.params,this,this.alkene_Y_,this.alkene_R_,this.poly_R_), Ethylene_Count);
		Integer Y_Count = (Integer) params.get("Solution_Y(alkene_Y,alkene_R,poly_R)");
		if (Y_Count==null) Y_Count=4; 
		this.getProcesses().put(new Y(this.params,this,this.alkene_Y_,this.alkene_R_,this.poly_R_), Y_Count);
        
	}

    @Override
    public IPiProcess getCopy(){
    	// The copy rebuilds from params, so it gets new channels and new children.
    	return (IPiProcess)new Solution(this.params,null);
    } 
}
