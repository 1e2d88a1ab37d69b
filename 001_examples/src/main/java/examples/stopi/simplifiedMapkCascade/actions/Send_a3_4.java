/*
 * Stands for a send on channel a3_ that passes control to a KKKst process taking all ten channels.
 * Channels are kept in fields for building the successor and set as parameters with a3_ first,
 * followed by a1_, a2_ and a4_ to a10_. initSuccessors adds KKKst under a count from the shared
 * params map.
 */
package examples.stopi.simplifiedMapkCascade.actions;

import examples.stopi.simplifiedMapkCascade.KKKst;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

public class Send_a3_4 extends PiSend {

	private Map<String, Object> params;

	IPiChannel a3_;
	IPiChannel a1_;
	IPiChannel a2_;
	IPiChannel a4_;
	IPiChannel a5_;
	IPiChannel a6_;
	IPiChannel a7_;
	IPiChannel a8_;
	IPiChannel a9_;
	IPiChannel a10_;

	public Send_a3_4(Map<String, Object> params, IBasicConstruct parent, IPiChannel a3_, IPiChannel a1_, IPiChannel a2_, IPiChannel a4_,
			IPiChannel a5_, IPiChannel a6_, IPiChannel a7_, IPiChannel a8_, IPiChannel a9_, IPiChannel a10_) {
		super(new IPiChannel[10], a3_, new IPiChannel[0]);
		setParent(parent);
		this.setName("Send_a3_4");
		this.params = params;
		this.a3_ = a3_;
		setParameter(0, a3_);
		this.a1_ = a1_;
		setParameter(1, a1_);
		this.a2_ = a2_;
		setParameter(2, a2_);
		this.a4_ = a4_;
		setParameter(3, a4_);
		this.a5_ = a5_;
		setParameter(4, a5_);
		this.a6_ = a6_;
		setParameter(5, a6_);
		this.a7_ = a7_;
		setParameter(6, a7_);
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
		// For instance, mapping this key to 2 in params registers KKKst with count 2; leaving it
		// out registers it with 1.
		Integer KKKstCount = (Integer) this.params.get("!a3_4.KKKst(a1,a2,a3,a4,a5,a6,a7,a8,a9,a10)");
		if (KKKstCount != null) {
			this.getSuccessors().put(new KKKst(this.params, this, a1_, a2_, a3_, a4_, a5_, a6_, a7_, a8_, a9_, a10_), KKKstCount);
		} else {
			this.getSuccessors().put(new KKKst(this.params, this, a1_, a2_, a3_, a4_, a5_, a6_, a7_, a8_, a9_, a10_), 1);
		}
	}
}
