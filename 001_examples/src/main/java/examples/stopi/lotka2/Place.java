/*
 * Models a summation process with one channel, breed, and one action that receives on it. The
 * map-only constructor builds a fresh breed channel from params. The full constructor takes a
 * ready channel, which is how World passes in its own shared one.
 */
package examples.stopi.lotka2;

import examples.stopi.lotka2.actions.Receive_breed_12;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class Place extends PiSummation {
    private static final long serialVersionUID = -3046893751287307919L;
    
    Map<String, Object> params;
    IPiChannel breed_;
    
    public Place(Map<String, Object> params) {
	this(params, (IBasicConstruct)params.get("parent"),
		new StoPiChannel("breed", ((Double)params.get("breed")).doubleValue()));
    }
    
    public Place(Map<String, Object> params, IBasicConstruct parent, IPiChannel breed_) {
	super(new Object[1], new Object[0]);
	setParent(parent);
	this.setName("Place");
	this.params = params;
	this.breed_ = breed_;
	this.getParameters()[0] = breed_;
	
	getActions().add(new Receive_breed_12(params, this, breed_));
    }
    
    public IPiProcess getCopy() {
	// The copy keeps the same params map and channel object but has no parent.
	return new Place(params, null, breed_);
    }
    
}
