/*
 * Receive action on channel d1 whose only effect, when performed, is to schedule an Mg successor
 * over the same four channels. The constructor stores the channels both in fields and in the
 * base-class parameter slots. perform then calls initSuccessors, which reads a multiplicity from
 * the shared params map.
 */
package examples.stopi.mgcl2.actions;

import examples.stopi.mgcl2.Mg;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

public class Receive_d1_3 extends PiReceive {
    private static final long serialVersionUID = 544053302315959294L;

    Map<String, Object> params;
    IPiChannel d1_;
    IPiChannel i1_;
    IPiChannel i2_;
    IPiChannel d2_;

    public Receive_d1_3(Map<String, Object> params, IBasicConstruct parent,
            IPiChannel d1_, IPiChannel i1_, IPiChannel i2_, IPiChannel d2_) {
        super(new IPiChannel[4], d1_, new IPiChannel[] {});
        this.setParent(parent);
        this.setName("Receive_d1_3");
        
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

        // A missing key gives multiplicity 1. A value that is not an Integer makes this cast throw
        // ClassCastException, and zero or negative counts are stored unchecked.
        Integer MgCount = (Integer) this.params.get("?d1_3.Mg(i1,i2,d1,d2)");
        if (MgCount != null) {
            this.getSuccessors().put(new Mg(this.params, this, i1_, i2_, d1_, d2_), MgCount);
        } else {
            this.getSuccessors().put(new Mg(this.params, this, i1_, i2_, d1_, d2_), 1);
        }
    }

    @Override
    public IPiChannel[] perform(IPiChannel[] values) {
        this.initSuccessors();

        // The values argument is ignored and an empty array is returned, so this receive binds no
        // new names.
        return new IPiChannel[] {};
    }
}
