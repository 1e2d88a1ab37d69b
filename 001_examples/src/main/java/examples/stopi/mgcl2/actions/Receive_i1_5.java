/*
 * Receive action on channel i1 that, once performed, adds a Clminus successor over the same four
 * channels. The channel order is i1, i2, d1, d2 both in the parameter slots and in the successor,
 * so nothing is reordered between them. The multiplicity comes from the shared params map in
 * initSuccessors.
 */
package examples.stopi.mgcl2.actions;

import examples.stopi.mgcl2.Clminus;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

public class Receive_i1_5 extends PiReceive {
    private static final long serialVersionUID = 7332204595660696579L;

    Map<String, Object> params;
    IPiChannel i1_;
    IPiChannel i2_;
    IPiChannel d1_;
    IPiChannel d2_;

    public Receive_i1_5(Map<String, Object> params, IBasicConstruct parent,
            IPiChannel i1_, IPiChannel i2_, IPiChannel d1_, IPiChannel d2_) {
        super(new IPiChannel[4], i1_, new IPiChannel[] {});
        this.setParent(parent);
        this.setName("Receive_i1_5");
        
        this.params = params;
        this.i1_ = i1_;
        this.setParameter(0, i1_);
        this.i2_ = i2_;
        this.setParameter(1, i2_);
        this.d1_ = d1_;
        this.setParameter(2, d1_);
        this.d2_ = d2_;
        this.setParameter(3, d2_);
    }

    @Override
    protected void initSuccessors() {
        super.initSuccessors();

        // The key names this receive step and its continuation. With no entry the count defaults
        // to 1, and a non-Integer entry throws ClassCastException.
        Integer ClminusCount = (Integer) this.params.get("?i1_5.Clminus(i1,i2,d1,d2)");
        if (ClminusCount != null) {
            this.getSuccessors().put(new Clminus(this.params, this, i1_, i2_, d1_, d2_), ClminusCount);
        } else {
            this.getSuccessors().put(new Clminus(this.params, this, i1_, i2_, d1_, d2_), 1);
        }
    }

    @Override
    public IPiChannel[] perform(IPiChannel[] values) {
        // Each perform builds a fresh Clminus and adds it to the successors. The received values
        // are not used.
        this.initSuccessors();

        return new IPiChannel[] {};
    }
}
