/*
 * Defines a process that offers a choice of three actions over the same ten channels: Receive_a2_3
 * on a2, Send_a3_4 on a3 and Send_a5_5 on a5. The channels are passed in directly or built from a
 * map keyed a1 to a10. They are stored both in fields and in superclass parameter slots 0 to 9,
 * and the whole set goes to every action. getCopy produces an instance with no parent over the
 * same map and channels.
 */
package examples.stopi.simplifiedMapkCascade;

import examples.stopi.simplifiedMapkCascade.actions.Receive_a2_3;
import examples.stopi.simplifiedMapkCascade.actions.Send_a3_4;
import examples.stopi.simplifiedMapkCascade.actions.Send_a5_5;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

//KKK_st = a2(x).KKK_st ⟨x⟩ +
//a3⟨x⟩.KKK_st +
//a5⟨x⟩.KKK_st


public class KKKst extends PiSummation {	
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
	
	public KKKst(Map<String, Object> params, IBasicConstruct parent, IPiChannel a1_, 
			IPiChannel a2_,
			IPiChannel a3_,
			IPiChannel a4_,
			IPiChannel a5_,
			IPiChannel a6_,
			IPiChannel a7_,
			IPiChannel a8_,
			IPiChannel a9_,
			IPiChannel a10_) {
		// Slot index is the channel number minus one, for example a5 goes in slot 4.
		super(new Object[10], new Object[]{});
		this.setParent(parent);
		this.setName("KKKst");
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
		// Each action receives its own channel first and the other nine after it in ascending
		// order, so here a2 leads and a1 comes second.
		this.getActions().add(new Receive_a2_3(params, this, a2_, a1_, a3_, a4_, a5_, a6_, a7_, a8_, a9_, a10_));
		this.getActions().add(new Send_a3_4(params, this, a3_, a1_, a2_, a4_, a5_, a6_, a7_, a8_, a9_, a10_));
		this.getActions().add(new Send_a5_5(params, this, a5_, a1_, a2_, a3_, a4_, a6_, a7_, a8_, a9_, a10_));
	}
	
	/**
	 * This constructor builds new StoPiChannel objects on every call, so two processes made from
	 * one map do not share channel instances. Every key must hold a Double, and "parent" must be
	 * an IBasicConstruct or null.
	 */
	public KKKst(Map<String, Object> params) {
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
		// The parent is dropped, while the map and channels are reused by reference, so the copy
		// acts on exactly the same channel objects as this instance.
		return new KKKst(this.params, null, this.a1_, 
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
