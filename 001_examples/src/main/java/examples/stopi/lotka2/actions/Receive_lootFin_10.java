/*
 * Receive action on lootFin whose continuation is a Sum_Send_free_9 over the free channel. Both
 * channels are kept as fields and in the two parameter slots; each perform call re-runs
 * initSuccessors and returns an empty array.
 */
package examples.stopi.lotka2.actions;

import examples.stopi.lotka2.Sum_Send_free_9;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

public class Receive_lootFin_10 extends PiReceive {
	private static final long serialVersionUID = 8615416106220892232L;
	Map<String, Object> params;
	IPiChannel lootFin_;
	IPiChannel free_;

	public Receive_lootFin_10(Map<String, Object> params,
			IBasicConstruct parent, IPiChannel lootFin_, IPiChannel free_) {
		super(new IPiChannel[2], lootFin_, new IPiChannel[] {});
		setParent(parent);
		setName("Receive_lootFin_10");
		this.params = params;
		this.lootFin_ = lootFin_;
		this.getParameters()[0] = lootFin_;
		this.free_ = free_;
		this.getParameters()[1] = free_;
	}

	protected void initSuccessors() {
		super.initSuccessors();
		// Count comes from params and defaults to 1 when absent; params must be non-null by the
		// time this runs, since the constructor only stores it.
		Integer Sum_Send_free_9Count = (Integer) params
				.get("?lootFin_10.Sum_Send_free_9(free)");
		if (Sum_Send_free_9Count != null) {
			getSuccessors().put(new Sum_Send_free_9(params, this, free_),
					Sum_Send_free_9Count);
		} else
			getSuccessors().put(new Sum_Send_free_9(params, this, free_), 1);
	}

	@Override
	public IPiChannel[] perform(IPiChannel[] values) {
		initSuccessors();
		return new IPiChannel[]{};
	}
}
