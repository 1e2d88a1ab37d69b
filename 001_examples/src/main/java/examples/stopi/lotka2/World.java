/*
 * Builds the top-level parallel composition. It creates four channels, free, breed, lootFin and
 * lootInit, as its bound objects and registers one template each of Place, Sheep, Willow and Wolf
 * with an instance count. Every template gets World's own channel objects, so the templates share
 * channels instead of reading rates themselves. Rates and counts come from World_-prefixed keys in
 * params, with fixed defaults when a key is absent.
 */
package examples.stopi.lotka2;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiParallel;
import model.stopi.StoPiChannel;

public class World extends PiParallel {
    private static final long serialVersionUID = 8572380247877193512L;

    Map<String, Object> params;
    IPiChannel free_;
    IPiChannel breed_;
    IPiChannel lootFin_;
    IPiChannel lootInit_;
    
    public World(Map<String, Object> params) {
	this(params, (IBasicConstruct)params.get("parent"));
    }
    
    public World(Map<String, Object> params, IBasicConstruct parent) {
	// There are no parameters and four bound-object slots. Slots 0 to 3 hold free, breed, lootFin
	// and lootInit, in that order.
	super(new Object[0], new Object[4]);
	setParent(parent);
	this.setName("World");
	this.params = params;
	this.setIsUnique(true);
	Double freeRate = (Double)params.get("World_free");
	if (freeRate != null)
	    free_ = new StoPiChannel("free", freeRate);
	else
	    free_ = new StoPiChannel("free", Double.POSITIVE_INFINITY);
	
	getBoundObjects()[0] = free_;
	Double breedRate = (Double)params.get("World_breed");
	if (breedRate != null)
	    breed_ = new StoPiChannel("breed", breedRate);
	else
	    breed_ = new StoPiChannel("breed", 0.0008);
	
	getBoundObjects()[1] = breed_;
	Double lootFinRate = (Double)params.get("World_lootFin");
	if (lootFinRate != null)
	    lootFin_ = new StoPiChannel("lootFin", lootFinRate);
	else
	    lootFin_ = new StoPiChannel("lootFin", Double.POSITIVE_INFINITY);
	
	getBoundObjects()[2] = lootFin_;
	Double lootInitRate = (Double)params.get("World_lootInit");
	if (lootInitRate != null)
	    lootInit_ = new StoPiChannel("lootInit", lootInitRate);
	else
	    lootInit_ = new StoPiChannel("lootInit", 0.0004);
	
	getBoundObjects()[3] = lootInit_;
	// Each count key includes the process's channel list and must be spelled exactly as written
	// here. With an empty params map the counts are 900 Place, 100 Sheep, 1 Willow and 25 Wolf.
	Integer Place1Count = (Integer)params.get("World_Place(breed)");
	if (Place1Count == null)
	    Place1Count = 900;
	
	getProcesses().put(new Place(params, this, breed_), Place1Count);
	Integer Sheep1Count = (Integer)params.get("World_Sheep(lootInit,lootFin,breed,free)");
	if (Sheep1Count == null)
	    Sheep1Count = 100;
	
	getProcesses().put(new Sheep(params, this, lootInit_, lootFin_, breed_, free_), Sheep1Count);
	Integer Willow1Count = (Integer)params.get("World_Willow(free,breed)");
	if (Willow1Count == null)
	    Willow1Count = 1;
	
	getProcesses().put(new Willow(params, this, free_, breed_), Willow1Count);
	Integer Wolf1Count = (Integer)params.get("World_Wolf(lootInit,lootFin)");
	if (Wolf1Count == null)
	    Wolf1Count = 25;
	
	getProcesses().put(new Wolf(params, this, lootInit_, lootFin_), Wolf1Count);
    }
    
    public IPiProcess getCopy() {
	// The copy rebuilds all four channels from params, so it does not share channel objects with
	// this instance.
	return new World(params, null);
    }
    
}
