/*
 * Models a summation process over free and breed with a single action that receives on free and is
 * also handed breed. free fills parameter slot 0 and breed fills slot 1, in constructor order.
 */
package examples.stopi.lotka2;

import examples.stopi.lotka2.actions.Receive_free_13;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class Willow extends PiSummation {
    private static final long serialVersionUID = 527458048598663579L;
    
    Map<String, Object> params;
    IPiChannel free_;
    IPiChannel breed_;
    
    public Willow(Map<String, Object> params) {
	// Each channel's rate comes from a Double stored under its bare name in params. A missing key
	// throws NullPointerException on unboxing.
	this(params, (IBasicConstruct)params.get("parent"),
		new StoPiChannel("free", ((Double)params.get("free")).doubleValue()),
		new StoPiChannel("breed", ((Double)params.get("breed")).doubleValue()));
    }
    
    public Willow(Map<String, Object> params, IBasicConstruct parent, IPiChannel free_, IPiChannel breed_) {
	super(new Object[2], new Object[0]);
	setParent(parent);
	this.setName("Willow");
	this.params = params;
	this.free_ = free_;
	this.getParameters()[0] = free_;
	this.breed_ = breed_;
	this.getParameters()[1] = breed_;
	
	getActions().add(new Receive_free_13(params, this, free_, breed_));
    }
    
    public IPiProcess getCopy() {
	return new Willow(params, null, free_, breed_);
    }
    
}
