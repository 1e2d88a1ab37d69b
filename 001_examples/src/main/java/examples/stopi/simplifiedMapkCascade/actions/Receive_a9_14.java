/*
 * Models a receive on channel a9_ that hands control to a KPP process over the same ten channels.
 * The channels arrive in the constructor with a9_ first and are stored as fields and as numbered
 * parameters. They are later passed to KPP in a1 to a10 order. perform triggers the successor
 * registration and returns no values.
 */
package examples.stopi.simplifiedMapkCascade.actions;

import examples.stopi.simplifiedMapkCascade.KPP;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

public class Receive_a9_14 extends PiReceive {

	private Map<String, Object> params;

	IPiChannel a9_;
	IPiChannel a1_;
	IPiChannel a2_;
	IPiChannel a3_;
	IPiChannel a4_;
	IPiChannel a5_;
	IPiChannel a6_;
	IPiChannel a7_;
	IPiChannel a8_;
	IPiChannel a10_;

	public Receive_a9_14(Map<String, Object> params, IBasicConstruct parent, IPiChannel a9_, IPiChannel a1_, IPiChannel a2_, IPiChannel a3_,
			IPiChannel a4_, IPiChannel a5_, IPiChannel a6_, IPiChannel a7_, IPiChannel a8_, IPiChannel a10_) {
		super(new IPiChannel[10], a9_, new IPiChannel[0]);
		setParent(parent);
		this.setName("Receive_a9_14");
		this.params = params;
		this.a9_ = a9_;
		setParameter(0, a9_);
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
		this.a7_ = a7_;
		setParameter(7, a7_);
		this.a8_ = a8_;
		setParameter(8, a8_);
		this.a10_ = a10_;
		setParameter(9, a10_);
	}

	@Override
	protected void initSuccessors() {
		super.initSuccessors();
		// For example, if params maps this key to 3, KPP is registered with count 3; with no entry
		// it gets 1.
		Integer KPPCount = (Integer) this.params.get("?a9_14.KPP(a1,a2,a3,a4,a5,a6,a7,a8,a9,a10)");
		if (KPPCount != null) {
			this.getSuccessors().put(new KPP(this.params, this, a1_, a2_, a3_, a4_, a5_, a6_, a7_, a8_, a9_, a10_), KPPCount);
		} else {
			this.getSuccessors().put(new KPP(this.params, this, a1_, a2_, a3_, a4_, a5_, a6_, a7_, a8_, a9_, a10_), 1);
		}
	}

	@Override
	public IPiChannel[] perform(IPiChannel[] values) {
		// Each perform call builds a fresh KPP through initSuccessors.
		initSuccessors();
		return new IPiChannel[] {};
	}
}
