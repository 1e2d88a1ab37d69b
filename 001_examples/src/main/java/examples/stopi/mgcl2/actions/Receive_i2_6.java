/*
 * Receive action on channel i2 that, when performed, adds a Clminus successor over the same four
 * channels, the same continuation Receive_i1_5 reaches from i1. The constructor puts i2 first in
 * both the super call and slot 0. initSuccessors reads the successor's multiplicity from the
 * shared params map.
 */
package examples.stopi.mgcl2.actions;

import examples.stopi.mgcl2.Clminus;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

public class Receive_i2_6 extends PiReceive {
    private static final long serialVersionUID = -5316955828387199876L;

    Map<String, Object> params;
    IPiChannel i2_;
    IPiChannel i1_;
    IPiChannel d1_;
    IPiChannel d2_;

    public Receive_i2_6(Map<String, Object> params, IBasicConstruct parent,
            IPiChannel i2_, IPiChannel i1_, IPiChannel d1_, IPiChannel d2_) {
        super(new IPiChannel[4], i2_, new IPiChannel[] {});
        this.setParent(parent);
        this.setName("Receive_i2_6");
        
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

        // Only an Integer may be stored under this key. If none is present, the successor gets
        // multiplicity 1.
        Integer ClminusCount = (Integer) this.params.get("?i2_6.Clminus(i1,i2,d1,d2)");
        if (ClminusCount != null) {
            // Clminus takes i1 before i2, even though this action was given i2 first.
            this.getSuccessors().put(new Clminus(this.params, this, i1_, i2_, d1_, d2_), ClminusCount);
        } else {
            this.getSuccessors().put(new Clminus(this.params, this, i1_, i2_, d1_, d2_), 1);
        }
    }

    @Override
    public IPiChannel[] perform(IPiChannel[] values) {
        this.initSuccessors();

        return new IPiChannel[] {};
    }
}
