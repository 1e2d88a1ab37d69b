/*
 * Models a summation process over four channels, lootInit, lootFin, breed and free, with three
 * actions: receive on lootFin, receive on lootInit, and send on breed. Each action gets the
 * channels it needs, and the send action is handed all four. The map-only constructor makes fresh
 * channels from params, so a Sheep built that way shares no channel with other processes.
 */
package examples.stopi.lotka2;

import examples.stopi.lotka2.actions.Receive_lootFin_10;
import examples.stopi.lotka2.actions.Receive_lootInit_8;
import examples.stopi.lotka2.actions.Send_breed_11;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class Sheep extends PiSummation {
    private static final long serialVersionUID = -762332686150221707L;
    
    Map<String, Object> params;
    IPiChannel lootInit_;
    IPiChannel lootFin_;
    IPiChannel breed_;
    IPiChannel free_;
    
    public Sheep(Map<String, Object> params) {
	// Each rate is unboxed from a Double stored under the channel's bare name. A missing key makes
	// the unboxing throw NullPointerException, and a non-Double value throws ClassCastException.
	this(params, (IBasicConstruct)params.get("parent"),
		new StoPiChannel("lootInit", ((Double)params.get("lootInit")).doubleValue()),
		new StoPiChannel("lootFin", ((Double)params.get("lootFin")).doubleValue()),
		new StoPiChannel("breed", ((Double)params.get("breed")).doubleValue()),
		new StoPiChannel("free", ((Double)params.get("free")).doubleValue()));
    }
    
    public Sheep(Map<String, Object> params, IBasicConstruct parent, IPiChannel lootInit_, IPiChannel lootFin_, IPiChannel breed_, IPiChannel free_) {
	super(new Object[4], new Object[0]);
	setParent(parent);
	this.setName("Sheep");
	this.params = params;
	this.lootInit_ = lootInit_;
	this.getParameters()[0] = lootInit_;
	this.lootFin_ = lootFin_;
	this.getParameters()[1] = lootFin_;
	this.breed_ = breed_;
	this.getParameters()[2] = breed_;
	this.free_ = free_;
	this.getParameters()[3] = free_;
	
	getActions().add(new Receive_lootFin_10(params, this, lootFin_, free_));
	getActions().add(new Receive_lootInit_8(params, this, lootInit_, free_));
	getActions().add(new Send_breed_11(params, this, breed_, lootInit_, lootFin_, free_));
    }
    
    public IPiProcess getCopy() {
	return new Sheep(params, null, lootInit_, lootFin_, breed_, free_);
    }
    
}
