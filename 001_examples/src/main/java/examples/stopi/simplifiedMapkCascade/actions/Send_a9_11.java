/*
 * Models a send on channel a9_ carrying ten channels, after which one KKPP process runs on the
 * same channels. The constructor fills the ten payload slots. initSuccessors then registers that
 * KKPP with the count stored in the shared params map under this send's key, or 1 when none is
 * stored.
 */
package examples.stopi.simplifiedMapkCascade.actions;

import examples.stopi.simplifiedMapkCascade.KKPP;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

public class Send_a9_11 extends PiSend {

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


	// ############
    // Constructor
    // ############

	public Send_a9_11(Map<String, Object> params, IBasicConstruct parent, IPiChannel a9_, 
	IPiChannel a1_, IPiChannel a2_, IPiChannel a3_, IPiChannel a4_, IPiChannel a5_, IPiChannel a6_, IPiChannel a7_, IPiChannel a8_, IPiChannel a10_) {
		// Reserves ten payload slots with a9_ as the sending channel and an empty trailing array;
		// every slot is filled below.
		super(new IPiChannel[10], a9_, new IPiChannel[0]);
		
		this.setParent(parent);
		this.setName("Send_a9_11");
        this.params = params;
		this.a9_ = a9_;
		// Slot 0 holds the subject a9_, then the rest ascend skipping it: slot 8 is a8_ and slot 9
		// is a10_.
		this.setParameter(0, a9_);
		this.a1_ = a1_;
		this.setParameter(1, a1_);
		this.a2_ = a2_;
		this.setParameter(2, a2_);
		this.a3_ = a3_;
		this.setParameter(3, a3_);
		this.a4_ = a4_;
		this.setParameter(4, a4_);
		this.a5_ = a5_;
		this.setParameter(5, a5_);
		this.a6_ = a6_;
		this.setParameter(6, a6_);
		this.a7_ = a7_;
		this.setParameter(7, a7_);
		this.a8_ = a8_;
		this.setParameter(8, a8_);
		this.a10_ = a10_;
		this.setParameter(9, a10_);
	}

	
	// #########################
	// Overridden method
	// #########################
	
	@Override
    protected void initSuccessors() {
        super.initSuccessors();
				// A value that is not an Integer makes this cast throw ClassCastException, and a
				// null params map fails here.
				Integer KKPPCount = (Integer)this.params.get("!a9_11.KKPP(a1,a2,a3,a4,a5,a6,a7,a8,a9,a10)");
		
				if (KKPPCount != null) {
					// The successor takes a1_ to a10_ in plain order rather than slot order, with
					// this send as parent and the same params map.
					this.getSuccessors().put(new KKPP(this.params, this, a1_,
					a2_,
					a3_,
					a4_,
					a5_,
					a6_,
					a7_,
					a8_,
					a9_,
					a10_), KKPPCount);
				} else {
					this.getSuccessors().put(new KKPP(this.params, this, a1_,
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
