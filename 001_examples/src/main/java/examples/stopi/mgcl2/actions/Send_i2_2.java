/*
 * Send action on channel i2 that continues as Mg2plus over the same four channels. The constructor
 * places i2 in the super call and slot 0, followed by i1, d1 and d2. initSuccessors reads a
 * multiplicity from the shared params map and registers one Mg2plus with it, while perform is
 * inherited from PiSend.
 */
package examples.stopi.mgcl2.actions;

import examples.stopi.mgcl2.Mg2plus;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

public class Send_i2_2 extends PiSend {
    private static final long serialVersionUID = 2613808187204530463L;

    Map<String, Object> params;
    IPiChannel i2_;
    IPiChannel i1_;
    IPiChannel d1_;
    IPiChannel d2_;

    public Send_i2_2(Map<String, Object> params, IBasicConstruct parent,
            IPiChannel i2_, IPiChannel i1_, IPiChannel d1_, IPiChannel d2_) {
        super(new IPiChannel[4], i2_, new IPiChannel[] {});
        this.setParent(parent);
        this.setName("Send_i2_2");
        
        this.params = params;
        this.i2_ = i2_;
        this.setParameter(0, i2_);
        this.i1_ = i1_;
        this.setParameter(1, i1_);
        this.d1_ = d1_;
        this.setParameter(2, d1_);
        this.d2_ = d2_;
        this.setParameter(3, d2_);
    }

    @Override
    protected void initSuccessors() {
        super.initSuccessors();

        // With no entry for this key the successor count is 1. A value of another type makes the
        // cast throw ClassCastException.
        Integer Mg2plusCount = (Integer) this.params.get("!i2_2.Mg2plus(i1,i2,d1,d2)");
        if (Mg2plusCount != null) {
            this.getSuccessors().put(new Mg2plus(this.params, this, i1_, i2_, d1_, d2_), Mg2plusCount);
        } else {
            this.getSuccessors().put(new Mg2plus(this.params, this, i1_, i2_, d1_, d2_), 1);
        }
    }
}
