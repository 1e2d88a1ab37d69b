/*
 * Send action on lootFin that continues as a Wolf over lootInit and lootFin. The Wolf multiplicity
 * is read from params and defaults to 2 when the key is missing.
 */
package examples.stopi.lotka2.actions;

import examples.stopi.lotka2.Wolf;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

public class Send_lootFin_1 extends PiSend {
	private static final long serialVersionUID = -6405786166565244286L;
	Map<String, Object> params;
	IPiChannel lootFin_;
	IPiChannel lootInit_;

	public Send_lootFin_1(Map<String, Object> params, IBasicConstruct parent,
			IPiChannel lootFin_, IPiChannel lootInit_) {
		super(new IPiChannel[2], lootFin_, new IPiChannel[] {});
		setParent(parent);
		setName("Send_lootFin_1");
		this.params = params;
		this.lootFin_ = lootFin_;
		this.getParameters()[0] = lootFin_;
		this.lootInit_ = lootInit_;
		this.getParameters()[1] = lootInit_;
	}

	protected void initSuccessors() {
		super.initSuccessors();
		Integer WolfCount = (Integer) params
				.get("!lootFin_1.Wolf(lootInit,lootFin)");
		// Wolf receives the channels as lootInit, lootFin, the reverse of this action's parameter
		// slots; an explicit count such as 1 overrides the default 2.
		if (WolfCount != null) {
			getSuccessors().put(new Wolf(params, this, lootInit_, lootFin_),
					WolfCount);
		} else
			getSuccessors().put(new Wolf(params, this, lootInit_, lootFin_), 2);
	}
}
