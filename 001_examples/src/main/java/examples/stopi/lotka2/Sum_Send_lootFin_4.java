/*
 * Models a summation process whose only choice sends on lootFin while also holding lootInit, with
 * the same two-slot layout as the other Sum_Send_lootFin classes. The full constructor lets a
 * caller pass shared channels. The map-only one reads the parent and both rates from params.
 */
package examples.stopi.lotka2;

import examples.stopi.lotka2.actions.Send_lootFin_4;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class Sum_Send_lootFin_4 extends PiSummation {
    private static final long serialVersionUID = -160402222155948722L;
    
    Map<String, Object> params;
    IPiChannel lootFin_;
    IPiChannel lootInit_;
    
    public Sum_Send_lootFin_4(Map<String, Object> params) {
	// Keys are looked up by the bare channel names lootFin and lootInit, not the World_-prefixed
	// keys that World reads.
	this(params, (IBasicConstruct)params.get("parent"),
		new StoPiChannel("lootFin", ((Double)params.get("lootFin")).doubleValue()),
		new StoPiChannel("lootInit", ((Double)params.get("lootInit")).doubleValue()));
    }
    
    public Sum_Send_lootFin_4(Map<String, Object> params, IBasicConstruct parent, IPiChannel lootFin_, IPiChannel lootInit_) {
	super(new Object[2], new Object[0]);
	setParent(parent);
	this.setName("Sum_Send_lootFin_4");
	this.params = params;
	this.lootFin_ = lootFin_;
	this.getParameters()[0] = lootFin_;
	this.lootInit_ = lootInit_;
	this.getParameters()[1] = lootInit_;
	
	getActions().add(new Send_lootFin_4(params, this, lootFin_, lootInit_));
    }
    
    public IPiProcess getCopy() {
	return new Sum_Send_lootFin_4(params, null, lootFin_, lootInit_);
    }
    
}
