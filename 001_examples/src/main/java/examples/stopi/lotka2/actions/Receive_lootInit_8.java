/*
 * Receive action on lootInit that continues as one Sum_Send_free_7 over free, with lootInit and
 * free stored in parameter slots 0 and 1. perform rebuilds the successors via initSuccessors and
 * returns an empty array.
 */
package examples.stopi.lotka2.actions;

import examples.stopi.lotka2.Sum_Send_free_7;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

public class Receive_lootInit_8 extends PiReceive {
	private static final long serialVersionUID = -7175495760526616408L;
	Map<String, Object> params;
	IPiChannel lootInit_;
	IPiChannel free_;

	public Receive_lootInit_8(Map<String, Object> params,
			IBasicConstruct parent, IPiChannel lootInit_, IPiChannel free_) {
		super(new IPiChannel[2], lootInit_, new IPiChannel[] {});
		setParent(parent);
		setName("Receive_lootInit_8");
		this.params = params;
		this.lootInit_ = lootInit_;
		this.getParameters()[0] = lootInit_;
		this.free_ = free_;
		this.getParameters()[1] = free_;
	}

	protected void initSuccessors() {
		super.initSuccessors();
		// Multiplicity key for the Sum_Send_free_7 successor; a missing key gives 1, a stored
		// Integer such as 4 is used as is, and any non-Integer value fails the cast.
		Integer Sum_Send_free_7Count = (Integer) params
				.get("?lootInit_8.Sum_Send_free_7(free)");
		if (Sum_Send_free_7Count != null) {
			getSuccessors().put(new Sum_Send_free_7(params, this, free_),
					Sum_Send_free_7Count);
		} else
			getSuccessors().put(new Sum_Send_free_7(params, this, free_), 1);
	}

	@Override
	public IPiChannel[] perform(IPiChannel[] values) {
		initSuccessors();
		return new IPiChannel[]{};
	}
}
