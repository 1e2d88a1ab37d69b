/*
 * Send action on channel d1 whose continuation is a Cl process over the same four channels. The
 * constructor fills four parameter slots with d1 first. initSuccessors adds the Cl successor with
 * a multiplicity taken from the shared params map. Unlike the receive actions, perform is not
 * overridden here and is inherited from PiSend.
 */
package examples.stopi.mgcl2.actions;

import examples.stopi.mgcl2.Cl;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

public class Send_d1_7 extends PiSend {
    private static final long serialVersionUID = -6616650087765919356L;

    Map<String, Object> params;
    IPiChannel d1_;
    IPiChannel i1_;
    IPiChannel i2_;
    IPiChannel d2_;

    public Send_d1_7(Map<String, Object> params, IBasicConstruct parent,
            IPiChannel d1_, IPiChannel i1_, IPiChannel i2_, IPiChannel d2_) {
        super(new IPiChannel[4], d1_, new IPiChannel[] {});
        this.setParent(parent);
        this.setName("Send_d1_7");
        
        this.params = params;
        this.d1_ = d1_;
        this.setParameter(0, d1_);
        this.i1_ = i1_;
        this.setParameter(1, i1_);
        this.i2_ = i2_;
        this.setParameter(2, i2_);
        this.d2_ = d2_;
        this.setParameter(3, d2_);
    }

    @Override
    protected void initSuccessors() {
        super.initSuccessors();

        // Keys for send steps start with '!' rather than '?'. A missing entry yields multiplicity
        // 1, and a non-Integer entry makes the cast throw.
        Integer ClCount = (Integer) this.params.get("!d1_7.Cl(i1,i2,d1,d2)");
        if (ClCount != null) {
            this.getSuccessors().put(new Cl(this.params, this, i1_, i2_, d1_, d2_), ClCount);
        } else {
            this.getSuccessors().put(new Cl(this.params, this, i1_, i2_, d1_, d2_), 1);
        }
    }
}
