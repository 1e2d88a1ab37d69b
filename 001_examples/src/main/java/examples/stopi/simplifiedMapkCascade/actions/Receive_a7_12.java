/*
 * Stands for a receive on channel a7_ followed by a KP process over the same ten channels. The
 * constructor fills ten parameter slots, a7_ first, and keeps each channel in a field for building
 * the successor. perform invokes initSuccessors and returns an empty array.
 */
package examples.stopi.simplifiedMapkCascade.actions;

import examples.stopi.simplifiedMapkCascade.KP;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

public class Receive_a7_12 extends PiReceive {

	private Map<String, Object> params;

	IPiChannel a7_;
	IPiChannel a1_;
	IPiChannel a2_;
	IPiChannel a3_;
	IPiChannel a4_;
	IPiChannel a5_;
	IPiChannel a6_;
	IPiChannel a8_;
	IPiChannel a9_;
	IPiChannel a10_;

	public Receive_a7_12(Map<String, Object> params, IBasicConstruct parent, IPiChannel a7_, IPiChannel a1_, IPiChannel a2_, IPiChannel a3_,
			IPiChannel a4_, IPiChannel a5_, IPiChannel a6_, IPiChannel a8_, IPiChannel a9_, IPiChannel a10_) {
		// a7_ is both the channel of this receive and parameter 0, so the slot order differs from
		// the a1 to a10 order passed to KP.
		super(new IPiChannel[10], a7_, new IPiChannel[0]);
		setParent(parent);
		this.setName("Receive_a7_12");
		this.params = params;
		this.a7_ = a7_;
		setParameter(0, a7_);
		this.a1_ = a1_;
		setParameter(1, a1_);
		this.a2_ = a2_;
		setParameter(2, a2_);
		this.a3_ = a3_;
		setParameter(3, a3_);
		this.a4_ = a4_;
		setParameter(4, a4_);
		this.a5_ = a5_;
		setParameter(5, a5_);
		this.a6_ = a6_;
		setParameter(6, a6_);
		this.a8_ = a8_;
		setParameter(7, a8_);
		this.a9_ = a9_;
		setParameter(8, a9_);
		this.a10_ = a10_;
		setParameter(9, a10_);
	}

	@Override
	protected void initSuccessors() {
		super.initSuccessors();
		// A count of 1 is used unless params maps this exact key to an Integer.
		Integer KPCount = (Integer) this.params.get("?a7_12.KP(a1,a2,a3,a4,a5,a6,a7,a8,a9,a10)");
		if (KPCount != null) {
			this.getSuccessors().put(new KP(this.params, this, a1_, a2_, a3_, a4_, a5_, a6_, a7_, a8_, a9_, a10_), KPCount);
		} else {
			this.getSuccessors().put(new KP(this.params, this, a1_, a2_, a3_, a4_, a5_, a6_, a7_, a8_, a9_, a10_), 1);
		}
	}

	@Override
	public IPiChannel[] perform(IPiChannel[] values) {
		initSuccessors();
		return new IPiChannel[] {};
	}
}
