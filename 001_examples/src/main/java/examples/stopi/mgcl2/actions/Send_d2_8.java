/*
 * Send action on channel d2 that continues as Cl, the same continuation Send_d1_7 uses for d1. Its
 * parameter slots run d2, i1, i2, d1, and perform comes unchanged from PiSend. initSuccessors
 * registers the Cl successor.
 */
package examples.stopi.mgcl2.actions;

import examples.stopi.mgcl2.Cl;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

public class Send_d2_8 extends PiSend {
    private static final long serialVersionUID = -4855315428419765473L;

    Map<String, Object> params;
    IPiChannel d2_;
    IPiChannel i1_;
    IPiChannel i2_;
    IPiChannel d1_;

    public Send_d2_8(Map<String, Object> params, IBasicConstruct parent,
            IPiChannel d2_, IPiChannel i1_, IPiChannel i2_, IPiChannel d1_) {
        super(new IPiChannel[4], d2_, new IPiChannel[] {});
        this.setParent(parent);
        this.setName("Send_d2_8");
        
        this.params = params;
        this.d2_ = d2_;
        this.setParameter(0, d2_);
        this.i1_ = i1_;
        this.setParameter(1, i1_);
        this.i2_ = i2_;
        this.setParameter(2, i2_);
        this.d1_ = d1_;
        this.setParameter(3, d1_);
    }

    @Override
    protected void initSuccessors() {
        super.initSuccessors();

        // If present, the count must be an Integer or the cast throws; if absent, Cl is added with
        // count 1. The successor's channel order is i1, i2, d1, d2, regardless of the slot order
        // above.
        Integer ClCount = (Integer) this.params.get("!d2_8.Cl(i1,i2,d1,d2)");
        if (ClCount != null) {
            this.getSuccessors().put(new Cl(this.params, this, i1_, i2_, d1_, d2_), ClCount);
        } else {
            this.getSuccessors().put(new Cl(this.params, this, i1_, i2_, d1_, d2_), 1);
        }
    }
}
