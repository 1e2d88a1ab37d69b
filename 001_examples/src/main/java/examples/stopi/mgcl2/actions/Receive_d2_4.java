/*
 * Receive action on channel d2 that, when performed, registers an Mgplus successor built from the
 * same four channels. The channels go into fields and base-class slots with d2 first. perform
 * triggers initSuccessors, which takes the successor's multiplicity from the shared params map.
 */
package examples.stopi.mgcl2.actions;

import examples.stopi.mgcl2.Mgplus;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

public class Receive_d2_4 extends PiReceive {
    private static final long serialVersionUID = -557473172195196695L;

    Map<String, Object> params;
    IPiChannel d2_;
    IPiChannel i1_;
    IPiChannel i2_;
    IPiChannel d1_;

    public Receive_d2_4(Map<String, Object> params, IBasicConstruct parent,
            IPiChannel d2_, IPiChannel i1_, IPiChannel i2_, IPiChannel d1_) {
        super(new IPiChannel[4], d2_, new IPiChannel[] {});
        this.setParent(parent);
        this.setName("Receive_d2_4");
        
        this.params = params;
        this.d2_ = d2_;
        this.setParameter(0, d2_);
        this.i1_ = i1_;
        this.setParameter(1, i1_);
        this.i2_ = i2_;
        this.setParameter(2, i2_);
        this.d1_ = d1_;
        // After this, the parameter slots read d2, i1, i2, d1, while the successor below is built
        // with i1, i2, d1, d2.
        this.setParameter(3, d1_);
    }

    @Override
    protected void initSuccessors() {
        super.initSuccessors();

        // An absent key means multiplicity 1, and the cast throws if any other type is stored
        // under it.
        Integer MgplusCount = (Integer) this.params.get("?d2_4.Mgplus(i1,i2,d1,d2)");
        if (MgplusCount != null) {
            this.getSuccessors().put(new Mgplus(this.params, this, i1_, i2_, d1_, d2_), MgplusCount);
        } else {
            this.getSuccessors().put(new Mgplus(this.params, this, i1_, i2_, d1_, d2_), 1);
        }
    }

    @Override
    public IPiChannel[] perform(IPiChannel[] values) {
        this.initSuccessors();

        return new IPiChannel[] {};
    }
}
