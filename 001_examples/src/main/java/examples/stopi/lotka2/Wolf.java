/*
 * Models a summation process with two choices: an action that sends on lootInit and is also given
 * lootFin, and a silent action that gets no channel at all. lootInit sits in parameter slot 0 and
 * lootFin in slot 1.
 */
package examples.stopi.lotka2;

import examples.stopi.lotka2.actions.Send_lootInit_5;
import examples.stopi.lotka2.actions.Silent_die_6;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class Wolf extends PiSummation {
    private static final long serialVersionUID = -5584082555082614907L;
    
    Map<String, Object> params;
    IPiChannel lootInit_;
    IPiChannel lootFin_;
    
    public Wolf(Map<String, Object> params) {
	this(params, (IBasicConstruct)params.get("parent"),
		new StoPiChannel("lootInit", ((Double)params.get("lootInit")).doubleValue()),
		new StoPiChannel("lootFin", ((Double)params.get("lootFin")).doubleValue()));
    }
    
    public Wolf(Map<String, Object> params, IBasicConstruct parent, IPiChannel lootInit_, IPiChannel lootFin_) {
	super(new Object[2], new Object[0]);
	setParent(parent);
	this.setName("Wolf");
	this.params = params;
	this.lootInit_ = lootInit_;
	this.getParameters()[0] = lootInit_;
	this.lootFin_ = lootFin_;
	this.getParameters()[1] = lootFin_;
	
	getActions().add(new Send_lootInit_5(params, this, lootInit_, lootFin_));
	// Silent_die_6 receives only params and this, so it has no channel to interact on.
	getActions().add(new Silent_die_6(params, this));
    }
    
    public IPiProcess getCopy() {
	// The copy shares both channels and params but has a null parent.
	return new Wolf(params, null, lootInit_, lootFin_);
    }
    
}
