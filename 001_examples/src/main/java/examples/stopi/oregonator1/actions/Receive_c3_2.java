/*
 * Models a receive on channel c3_ that carries five channels, with c3_ in the first parameter
 * slot. perform ignores the received values, rebuilds successors through initSuccessors, which
 * adds an X2 with an Integer looked up from params, and returns an empty array.
 */
package examples.stopi.oregonator1.actions;

import examples.stopi.oregonator1.X2;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

public class Receive_c3_2 extends PiReceive {

    private static final long serialVersionUID = -8387301252655822100L;

    // implementation classes
    Map<String, Object> params;

    // process parameters
    IPiChannel c3_, c1_, c2_, c4_, c5_;

    /**
     * Slot 0 holds c3_ and slots 1 to 4 hold c1_, c2_, c4_, c5_; getParameters() must yield at
     * least five slots.
     */
    public Receive_c3_2(Map<String, Object> params, IBasicConstruct parent, IPiChannel c3_, IPiChannel c1_, IPiChannel c2_, IPiChannel c4_, IPiChannel c5_) {
        super(new IPiChannel[5], c3_, new IPiChannel[0]);
        this.setParent(parent);
        this.setName("Receive_c3_2");

        // implementation classes
        this.params = params;

        // process parameters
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
        
        Integer X2;
        // populate successors
        X2 = (Integer)this.params.get("?c3_2.X2(c1,c2,c3,c4,c5)");
        if(X2 != null) {
            // X2 gets the channels in order c1_ to c5_, not in the parameter order; when the key
            // is absent or maps to null the entry falls back to 1, so an empty params stores X2
            // with 1.
            this.getSuccessors().put(new X2(this.params, this, this.c1_, this.c2_, this.c3_, this.c4_, this.c5_),X2);
        } else {
            this.getSuccessors().put(new X2(this.params, this, this.c1_, this.c2_, this.c3_, this.c4_, this.c5_),1);
        }
        
    }

    @Override
    public IPiChannel[] perform(IPiChannel[] values) {

        // create successor
        this.initSuccessors();
        
        return new IPiChannel[0];
    }
}
