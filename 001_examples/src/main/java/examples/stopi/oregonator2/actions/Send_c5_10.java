/*
 * A send action on channel c5_ whose successor is one Y2 process over all five channels. The
 * constructor puts c5_ in parameter slot 0 and then c1_ to c4_ in slots 1 to 4, while Y2 receives
 * them in c1 to c5 order. perform is not overridden, so the inherited code decides when
 * initSuccessors runs.
 */
package examples.stopi.oregonator2.actions;

import examples.stopi.oregonator2.Y2;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

public class Send_c5_10 extends PiSend {
    private static final long serialVersionUID = 2572827574834137898L;

    Map<String, Object> params;

    IPiChannel c5_;

    IPiChannel c1_;

    IPiChannel c2_;

    IPiChannel c3_;

    IPiChannel c4_;

    public Send_c5_10(Map<String, Object> params, IBasicConstruct parent, IPiChannel c5_, IPiChannel c1_, IPiChannel c2_, IPiChannel c3_,
                      IPiChannel c4_) {
        super(new IPiChannel[5], c5_, new IPiChannel[0]);
        this.setParent(parent);
        this.setName("Send_c5_10");
        this.params = params;
        this.c5_ = c5_;
        this.getParameters()[0] = c5_;
        this.c1_ = c1_;
        this.getParameters()[1] = c1_;
        this.c2_ = c2_;
        this.getParameters()[2] = c2_;
        this.c3_ = c3_;
        this.getParameters()[3] = c3_;
        this.c4_ = c4_;
        this.getParameters()[4] = c4_;
    }

    @Override
    protected void initSuccessors() {
        super.initSuccessors();
        // a count given in params overrides the default number of successor copies
        Integer Y2Count = (Integer) this.params.get("!c5_10.Y2(c1,c2,c3,c4,c5)");
        if (Y2Count != null) {
            this.getSuccessors()
                .put(new Y2(this.params, this, this.c1_, this.c2_, this.c3_, this.c4_, this.c5_), Y2Count);
        } else {
            this.getSuccessors()
                .put(new Y2(this.params, this, this.c1_, this.c2_, this.c3_, this.c4_, this.c5_), 1);
        }
    }
}
