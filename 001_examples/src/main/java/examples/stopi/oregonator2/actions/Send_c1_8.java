/*
 * A send action on channel c1_ that carries five channels and whose successor is one Y1 process
 * over c1 to c5. Parameter slots 0 to 4 hold c1_ to c5_ in the same order as the fields. perform
 * is not overridden here, so the inherited code decides when initSuccessors runs.
 */
package examples.stopi.oregonator2.actions;

import examples.stopi.oregonator2.Y1;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

public class Send_c1_8 extends PiSend {
    private static final long serialVersionUID = -9000621143252706463L;

    Map<String, Object> params;

    IPiChannel c1_;

    IPiChannel c2_;

    IPiChannel c3_;

    IPiChannel c4_;

    IPiChannel c5_;

    public Send_c1_8(Map<String, Object> params, IBasicConstruct parent, IPiChannel c1_, IPiChannel c2_, IPiChannel c3_, IPiChannel c4_,
                     IPiChannel c5_) {
        super(new IPiChannel[5], c1_, new IPiChannel[0]);
        this.setParent(parent);
        this.setName("Send_c1_8");
        this.params = params;
        this.c1_ = c1_;
        this.getParameters()[0] = c1_;
        this.c2_ = c2_;
        this.getParameters()[1] = c2_;
        this.c3_ = c3_;
        this.getParameters()[2] = c3_;
        this.c4_ = c4_;
        this.getParameters()[3] = c4_;
        this.c5_ = c5_;
        this.getParameters()[4] = c5_;
    }

    @Override
    protected void initSuccessors() {
        super.initSuccessors();
        // a count given in params overrides the default number of successor copies
        Integer Y1Count = (Integer) this.params.get("!c1_8.Y1(c1,c2,c3,c4,c5)");
        if (Y1Count != null) {
            this.getSuccessors()
                .put(new Y1(this.params, this, this.c1_, this.c2_, this.c3_, this.c4_, this.c5_), Y1Count);
        } else {
            this.getSuccessors()
                .put(new Y1(this.params, this, this.c1_, this.c2_, this.c3_, this.c4_, this.c5_), 1);
        }
    }
}
