/*
 * Defines a process with ten channel parameters, a1 to a10, and one action, a Receive_a1_2 on a1.
 * The caller either passes the channels in or has them built from a parameter map. Each channel is
 * stored twice: in a field and in a superclass parameter slot from 0 to 9. All ten are then handed
 * to the action. getCopy rebuilds the process from the same map and the same channel objects, with
 * no parent.
 */
package examples.stopi.simplifiedMapkCascade;

import examples.stopi.simplifiedMapkCascade.actions.Receive_a1_2;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

//KKK: a single receive on a1
public class KKK extends PiSummation {	
	/**
	 * Kept only so that getCopy can hand the same map to the copy and to its action.
	 */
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
	
	public KKK(Map<String, Object> params, IBasicConstruct parent, IPiChannel a1_, 
			IPiChannel a2_,
			IPiChannel a3_,
			IPiChannel a4_,
			IPiChannel a5_,
			IPiChannel a6_,
			IPiChannel a7_,
			IPiChannel a8_,
			IPiChannel a9_,
			IPiChannel a10_) {
		// Ten parameter slots, one per channel: slot i holds channel a(i+1), so a1 goes in slot 0
		// and a10 in slot 9.
		super(new Object[10], new Object[]{});
		this.setParent(parent);
		this.setName("KKK");
		this.params = params;		
		this.a1_ = a1_;
		setParameter(0, a1_);
		this.a2_ = a2_;
		setParameter(1, a2_);
		this.a3_ = a3_;
		setParameter(2, a3_);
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
		// The action takes its own channel a1 first, then the other nine in ascending order.
		this.getActions().add(new Receive_a1_2(params, this, a1_, a2_, a3_, a4_, a5_, a6_, a7_, a8_, a9_, a10_));
	}
	
	/**
	 * Each key from a1 to a10 must map to a Double, because the cast unboxes it. A missing key
	 * fails with NullPointerException, and an Integer value fails with ClassCastException.
	 */
	public KKK(Map<String, Object> params) {
		this(params,
			(IBasicConstruct) params.get("parent"),
			new StoPiChannel("a1", (double) params.get("a1")),
			new StoPiChannel("a2", (double) params.get("a2")),
			new StoPiChannel("a3", (double) params.get("a3")),
			new StoPiChannel("a4", (double) params.get("a4")),
			new StoPiChannel("a5", (double) params.get("a5")),
			new StoPiChannel("a6", (double) params.get("a6")),
			new StoPiChannel("a7", (double) params.get("a7")),
			new StoPiChannel("a8", (double) params.get("a8")),
			new StoPiChannel("a9", (double) params.get("a9")),
			new StoPiChannel("a10", (double) params.get("a10")));
	}
	
	@Override
	public IPiProcess getCopy() {
		// The copy has a null parent and shares this map and the same ten channel objects rather
		// than new ones.
		return new KKK(this.params, null, this.a1_, 
				this.a2_,
				this.a3_,
				this.a4_,
				this.a5_,
				this.a6_,
				this.a7_,
				this.a8_,
				this.a9_,
				this.a10_);
	}

}
