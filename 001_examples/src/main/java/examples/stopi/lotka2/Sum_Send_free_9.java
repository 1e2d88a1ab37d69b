/*
 * Models a one-channel summation process whose single action sends on free. It has the same shape
 * as Sum_Send_free_7 and differs only in the name it sets and the action class it adds. getCopy
 * keeps the params map and channel but leaves the parent null.
 */
package examples.stopi.lotka2;

import examples.stopi.lotka2.actions.Send_free_9;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class Sum_Send_free_9 extends PiSummation {
    private static final long serialVersionUID = 5321126648555322095L;
    
    Map<String, Object> params;
    IPiChannel free_;
    
    public Sum_Send_free_9(Map<String, Object> params) {
	// A missing free entry makes the Double unboxing throw NullPointerException.
	this(params, (IBasicConstruct)params.get("parent"),
		new StoPiChannel("free", ((Double)params.get("free")).doubleValue()));
    }
    
    public Sum_Send_free_9(Map<String, Object> params, IBasicConstruct parent, IPiChannel free_) {
	super(new Object[1], new Object[0]);
	setParent(parent);
	this.setName("Sum_Send_free_9");
	this.params = params;
	this.free_ = free_;
	this.getParameters()[0] = free_;
	
	getActions().add(new Send_free_9(params, this, free_));
    }
    
    public IPiProcess getCopy() {
	return new Sum_Send_free_9(params, null, free_);
    }
    
}
