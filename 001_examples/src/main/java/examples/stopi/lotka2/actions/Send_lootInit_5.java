/*
 * Send action on lootInit that continues as a Sum_Send_lootFin_4 over the same pair of channels,
 * counted from params with a default of 1.
 */
package examples.stopi.lotka2.actions;

import examples.stopi.lotka2.Sum_Send_lootFin_4;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

public class Send_lootInit_5 extends PiSend {
	private static final long serialVersionUID = 7730503882891128192L;
	Map<String, Object> params;
	IPiChannel lootInit_;
	IPiChannel lootFin_;

	public Send_lootInit_5(Map<String, Object> params, IBasicConstruct parent,
			IPiChannel lootInit_, IPiChannel lootFin_) {
		super(new IPiChannel[2], lootInit_, new IPiChannel[] {});
		setParent(parent);
		setName("Send_lootInit_5");
		this.params = params;
		this.lootInit_ = lootInit_;
		// Slot 0 is the send channel lootInit and slot 1 lootFin, the opposite order to the
		// lootFin sends.
		this.getParameters()[0] = lootInit_;
		this.lootFin_ = lootFin_;
		this.getParameters()[1] = lootFin_;
	}

	protected void initSuccessors() {
		super.initSuccessors();
		Integer Sum_Send_lootFin_4Count = (Integer) params
				.get("!lootInit_5.Sum_Send_lootFin_4(lootFin,lootInit)");
		// The successor gets lootFin before lootInit, following the key's argument list rather
		// than this action's slot order.
		if (Sum_Send_lootFin_4Count != null) {
			getSuccessors().put(
					new Sum_Send_lootFin_4(params, this, lootFin_, lootInit_),
					Sum_Send_lootFin_4Count);
		} else
			getSuccessors().put(
					new Sum_Send_lootFin_4(params, this, lootFin_, lootInit_), 1);
	}
}
