/*
 * A send action on channel c3_ whose successors are a Y3 and a Y1 process, both built over c1 to
 * c5. The constructor puts c3_ in parameter slot 0 and then c1_, c2_, c4_ and c5_ in slots 1 to 4,
 * while both successors receive the channels in c1 to c5 order. initSuccessors runs the inherited
 * setup first and then adds both entries, each reading its count from its own params key.
 */
package examples.stopi.oregonator2.actions;

import examples.stopi.oregonator2.Y1;
import examples.stopi.oregonator2.Y3;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

public class Send_c3_7 extends PiSend {
    private static final long serialVersionUID = -2526762844519147113L;

    Map<String, Object> params;

    IPiChannel c3_;

    IPiChannel c1_;

    IPiChannel c2_;

    IPiChannel c4_;

    IPiChannel c5_;

    public Send_c3_7(Map<String, Object> params, IBasicConstruct parent, IPiChannel c3_, IPiChannel c1_, IPiChannel c2_, IPiChannel c4_, IPiChannel c5_) {
        super(new IPiChannel[5], c3_, new IPiChannel[0]);
        this.setParent(parent);
        this.setName("Send_c3_7");
        this.params = params;
        this.c3_ = c3_;
        this.getParameters()[0] = c3_;
        this.c1_ = c1_;
        this.getParameters()[1] = c1_;
        this.c2_ = c2_;
        this.getParameters()[2] = c2_;
        this.c4_ = c4_;
        this.getParameters()[3] = c4_;
        this.c5_ = c5_;
        this.getParameters()[4] = c5_;
    }

    @Override
    protected void initSuccessors() {
        super.initSuccessors();
        // a count given in params overrides the default number of successor copies
        Integer Y3Count = (Integer) this.params.get("!c3_7.Y3(c1,c2,c3,c4,c5)");
        if (Y3Count != null) {
            this.getSuccessors()
                .put(new Y3(this.params, this, this.c1_, this.c2_, this.c3_, this.c4_, this.c5_), Y3Count);
        } else {
            this.getSuccessors()
                .put(new Y3(this.params, this, this.c1_, this.c2_, this.c3_, this.c4_, this.c5_), 1);
        }
        // Y1 defaults to 2 copies rather than 1, and its key is read independently of the Y3 key:
        // for example, params with only the Y3 key set to 4 yields Y3 with count 4 and Y1 with
        // count 2.
        Integer Y1Count = (Integer) this.params.get("!c3_7.Y1(c1,c2,c3,c4,c5)");
        if (Y1Count != null) {
            this.getSuccessors()
                .put(new Y1(this.params, this, this.c1_, this.c2_, this.c3_, this.c4_, this.c5_), Y1Count);
        } else {
            this.getSuccessors()
                .put(new Y1(this.params, this, this.c1_, this.c2_, this.c3_, this.c4_, this.c5_), 2);
        }
    }
}
