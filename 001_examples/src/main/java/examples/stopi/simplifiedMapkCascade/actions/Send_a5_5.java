/*
 * Models a send on channel a5_ carrying ten channels, after which one KKKst process runs on those
 * same channels. The constructor fills the ten payload slots. initSuccessors then registers that
 * KKKst with a count taken from the shared params map, falling back to 1 when no count is stored.
 */
package examples.stopi.simplifiedMapkCascade.actions;

import examples.stopi.simplifiedMapkCascade.KKKst;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

public class Send_a5_5 extends PiSend {

    private Map<String, Object> params;

	IPiChannel a5_;
	IPiChannel a1_;
	IPiChannel a2_;
	IPiChannel a3_;
	IPiChannel a4_;
	IPiChannel a6_;
	IPiChannel a7_;
	IPiChannel a8_;
	IPiChannel a9_;
	IPiChannel a10_;


	// ############
    // Constructor
    // ############

	public Send_a5_5(Map<String, Object> params, IBasicConstruct parent, IPiChannel a5_, 
	IPiChannel a1_, IPiChannel a2_, IPiChannel a3_, IPiChannel a4_, IPiChannel a6_, IPiChannel a7_, IPiChannel a8_, IPiChannel a9_, IPiChannel a10_) {
		// Reserves ten payload slots with a5_ as the sending channel and an empty trailing array;
		// every slot is filled below.
		super(new IPiChannel[10], a5_, new IPiChannel[0]);
		
		this.setParent(parent);
		this.setName("Send_a5_5");
        this.params = params;
		this.a5_ = a5_;
		// Slot 0 holds the subject a5_, then the rest ascend skipping it: slot 4 is a4_, slot 5 is
		// a6_ and slot 9 is a10_.
		this.setParameter(0, a5_);
		this.a1_ = a1_;
		this.setParameter(1, a1_);
		this.a2_ = a2_;
		this.setParameter(2, a2_);
		this.a3_ = a3_;
		this.setParameter(3, a3_);
		this.a4_ = a4_;
		this.setParameter(4, a4_);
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
	}

	
	// #########################
	// Overridden method
	// #########################
	
	@Override
    protected void initSuccessors() {
        super.initSuccessors();
				// The looked-up value must be an Integer or the cast throws ClassCastException,
				// and params must not be null here.
				Integer KKKstCount = (Integer)this.params.get("!a5_5.KKKst(a1,a2,a3,a4,a5,a6,a7,a8,a9,a10)");
		
				if (KKKstCount != null) {
					// The successor gets a1_ to a10_ in plain order rather than slot order, with
					// this send as its parent and the same params map.
					this.getSuccessors().put(new KKKst(this.params, this, a1_,
					a2_,
					a3_,
					a4_,
					a5_,
					a6_,
					a7_,
					a8_,
					a9_,
					a10_), KKKstCount);
				} else {
					this.getSuccessors().put(new KKKst(this.params, this, a1_,
					a2_,
					a3_,
					a4_,
					a5_,
					a6_,
					a7_,
					a8_,
					a9_,
					a10_), 1);
				}
			}
		}
