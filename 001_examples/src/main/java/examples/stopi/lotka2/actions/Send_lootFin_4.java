/*
 * Send action on lootFin whose only continuation is a Sum_Send_lootFin_3 on lootFin and lootInit,
 * with a multiplicity taken from params.
 */
package examples.stopi.lotka2.actions;

import examples.stopi.lotka2.Sum_Send_lootFin_3;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

public class Send_lootFin_4 extends PiSend {
	private static final long serialVersionUID = -8977292941314046573L;
	Map<String, Object> params;
	IPiChannel lootFin_;
	IPiChannel lootInit_;

	public Send_lootFin_4(Map<String, Object> params, IBasicConstruct parent,
			IPiChannel lootFin_, IPiChannel lootInit_) {
		// Two-slot parameter array, filled just below with lootFin and lootInit.
		super(new IPiChannel[2], lootFin_, new IPiChannel[] {});
		setParent(parent);
		setName("Send_lootFin_4");
		this.params = params;
		this.lootFin_ = lootFin_;
		this.getParameters()[0] = lootFin_;
		this.lootInit_ = lootInit_;
		this.getParameters()[1] = lootInit_;
	}

	protected void initSuccessors() {
		super.initSuccessors();
		// The key embeds this action's name and the target's argument list; when absent the count
		// is 1, and params must be non-null here or get throws NullPointerException.
		Integer Sum_Send_lootFin_3Count = (Integer) params
				.get("!lootFin_4.Sum_Send_lootFin_3(lootFin,lootInit)");
		if (Sum_Send_lootFin_3Count != null) {
			getSuccessors().put(
					new Sum_Send_lootFin_3(params, this, lootFin_, lootInit_),
					Sum_Send_lootFin_3Count);
		} else
			getSuccessors().put(
					new Sum_Send_lootFin_3(params, this, lootFin_, lootInit_), 1);
	}
}
