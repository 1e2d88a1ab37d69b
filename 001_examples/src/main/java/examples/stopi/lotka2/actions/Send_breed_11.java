/*
 * Send action on breed that, once its successors are built, continues as a Sheep over all four
 * channels it was given. The multiplicity comes from params and falls back to 2 rather than 1 when
 * the key is absent.
 */
package examples.stopi.lotka2.actions;

import examples.stopi.lotka2.Sheep;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

public class Send_breed_11 extends PiSend {
	private static final long serialVersionUID = -7725999272844620440L;
	Map<String, Object> params;
	IPiChannel breed_;
	IPiChannel lootInit_;
	IPiChannel lootFin_;
	IPiChannel free_;

	public Send_breed_11(Map<String, Object> params, IBasicConstruct parent,
			IPiChannel breed_, IPiChannel lootInit_, IPiChannel lootFin_,
			IPiChannel free_) {
		super(new IPiChannel[4], breed_, new IPiChannel[] {});
		setParent(parent);
		setName("Send_breed_11");
		this.params = params;
		this.breed_ = breed_;
		// Parameter slots follow the constructor order breed, lootInit, lootFin, free.
		this.getParameters()[0] = breed_;
		this.lootInit_ = lootInit_;
		this.getParameters()[1] = lootInit_;
		this.lootFin_ = lootFin_;
		this.getParameters()[2] = lootFin_;
		this.free_ = free_;
		this.getParameters()[3] = free_;
	}

	protected void initSuccessors() {
		super.initSuccessors();
		Integer SheepCount = (Integer) params
				.get("!breed_11.Sheep(lootInit,lootFin,breed,free)");
		if (SheepCount != null) {
			// Sheep takes the channels as lootInit, lootFin, breed, free, matching the key's
			// argument list rather than the slot order.
			getSuccessors().put(
					new Sheep(params, this, lootInit_, lootFin_, breed_, free_),
					SheepCount);
		} else
			getSuccessors().put(
					new Sheep(params, this, lootInit_, lootFin_, breed_, free_),
					2);
	}
}
