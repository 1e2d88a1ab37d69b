/*
 * Defines a summation over ten channels a1 to a10 whose single action is the receive Receive_a3_6,
 * which shares this object's params map and channel objects.
 */
package examples.stopi.simplifiedMapkCascade;

import examples.stopi.simplifiedMapkCascade.actions.Receive_a3_6;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class KK extends PiSummation {

	private Map<String, Object> params;

	IPiChannel a1_;
	IPiChannel a2_;
	IPiChannel a3_;
	IPiChannel a4_;
	IPiChannel a5_;
	IPiChannel a6_;
	IPiChannel a7_;
	IPiChannel a8_;
	IPiChannel a9_;
	IPiChannel a10_;

	/**
	 * Arguments a1 to a10 fill parameter slots 0 to 9 in that order, so a3 sits at slot 2.
	 */
	public KK(Map<String, Object> params, IBasicConstruct parent, IPiChannel a1_, IPiChannel a2_, IPiChannel a3_, IPiChannel a4_,
			IPiChannel a5_, IPiChannel a6_, IPiChannel a7_, IPiChannel a8_, IPiChannel a9_, IPiChannel a10_) {
		super(new Object[10], new Object[0]);
		setParent(parent);
		setName("KK");

		this.params = params;

		this.a1_ = a1_;
		this.setParameter(0, a1_);
		this.a2_ = a2_;
		this.setParameter(1, a2_);
		this.a3_ = a3_;
		this.setParameter(2, a3_);
		this.a4_ = a4_;
		this.setParameter(3, a4_);
		this.a5_ = a5_;
		this.setParameter(4, a5_);
		this.a6_ = a6_;
		this.setParameter(5, a6_);
		this.a7_ = a7_;
		this.setParameter(6, a7_);
		this.a8_ = a8_;
		this.setParameter(7, a8_);
		this.a9_ = a9_;
		this.setParameter(8, a9_);
		this.a10_ = a10_;
		this.setParameter(9, a10_);

		// Moves a3_ to the front, followed by a1_, a2_ and a4_ to a10_, so this order differs from
		// the slot order.
		this.getActions().add(new Receive_a3_6(params, this, a3_, a1_, a2_, a4_, a5_, a6_, a7_, a8_, a9_, a10_));
	}

	public KK(Map<String, Object> params) {
		// Builds ten new channels named "a1" to "a10" with rates read as Doubles from the keys of
		// the same names, and takes the parent from "parent".
		this(params, (IBasicConstruct) params.get("parent"), new StoPiChannel("a1", (Double) params.get("a1")), new StoPiChannel("a2", (Double) params
				.get("a2")), new StoPiChannel("a3", (Double) params.get("a3")), new StoPiChannel("a4", (Double) params.get("a4")), new StoPiChannel("a5",
				(Double) params.get("a5")), new StoPiChannel("a6", (Double) params.get("a6")), new StoPiChannel("a7", (Double) params.get("a7")),
				new StoPiChannel("a8", (Double) params.get("a8")), new StoPiChannel("a9", (Double) params.get("a9")), new StoPiChannel("a10", (Double) params
						.get("a10")));
	}

	@Override
	public IPiProcess getCopy() {
		// The copy has no parent and reuses every channel object.
		return new KK(params, null, a1_, a2_, a3_, a4_, a5_, a6_, a7_, a8_, a9_, a10_);
	}

}
