/*
 * A receive action on channel c3_ that, once performed, hands control to an X2 process built over
 * all five channels. The constructor stores c3_, c1_, c2_, c4_ and c5_ in parameter slots 0 to 4
 * in that order, while X2 receives them in c1 to c5 order. perform calls initSuccessors, which
 * runs the inherited setup before putting X2 into the successor map, and then returns an empty
 * channel array.
 */
package examples.stopi.oregonator2.actions;

import examples.stopi.oregonator2.X2;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

public class Receive_c3_2 extends PiReceive {
    private static final long serialVersionUID = 8678285369299732197L;

    Map<String, Object> params;

    IPiChannel c3_;

    IPiChannel c1_;

    IPiChannel c2_;

    IPiChannel c4_;

    IPiChannel c5_;

    public Receive_c3_2(Map<String, Object> params, IBasicConstruct parent, IPiChannel c3_, IPiChannel c1_, IPiChannel c2_, IPiChannel c4_,
                        IPiChannel c5_) {
        super(new IPiChannel[5], c3_, new IPiChannel[0]);
        this.setParent(parent);
        this.setName("Receive_c3_2");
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
        Integer X2Count = (Integer) this.params.get("?c3_2.X2(c1,c2,c3,c4,c5)");
        if (X2Count != null) {
            this.getSuccessors()
                .put(new X2(this.params, this, this.c1_, this.c2_, this.c3_, this.c4_, this.c5_), X2Count);
        } else {
            this.getSuccessors()
                .put(new X2(this.params, this, this.c1_, this.c2_, this.c3_, this.c4_, this.c5_), 1);
        }
    }

    @Override
    public IPiChannel[] perform(IPiChannel[] values) {
        this.initSuccessors();
        return new IPiChannel[0];
    }
}
