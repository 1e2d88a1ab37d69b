/*
 * Send action on channel i1 leading to an Mgplus process, the same continuation Receive_d2_4
 * produces. The four channels are kept in i1, i2, d1, d2 order in the fields, the slots and the
 * successor alike. perform is inherited from PiSend, and initSuccessors supplies the continuation.
 */
package examples.stopi.mgcl2.actions;

import examples.stopi.mgcl2.Mgplus;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

public class Send_i1_1 extends PiSend {
    private static final long serialVersionUID = -3137698863187218351L;

    Map<String, Object> params;
    IPiChannel i1_;
    IPiChannel i2_;
    IPiChannel d1_;
    IPiChannel d2_;

    public Send_i1_1(Map<String, Object> params, IBasicConstruct parent,
            IPiChannel i1_, IPiChannel i2_, IPiChannel d1_, IPiChannel d2_) {
        super(new IPiChannel[4], i1_, new IPiChannel[] {});
        this.setParent(parent);
        this.setName("Send_i1_1");
        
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

        // A null lookup means the key is absent, so multiplicity 1 is used. Zero or negative
        // counts pass through unchecked.
        Integer MgplusCount = (Integer) this.params.get("!i1_1.Mgplus(i1,i2,d1,d2)");
        if (MgplusCount != null) {
            this.getSuccessors().put(new Mgplus(this.params, this, i1_, i2_, d1_, d2_), MgplusCount);
        } else {
            this.getSuccessors().put(new Mgplus(this.params, this, i1_, i2_, d1_, d2_), 1);
        }
    }
}
