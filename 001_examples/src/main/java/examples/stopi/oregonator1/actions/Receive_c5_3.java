/*
 * Models a receive on channel c5_ carrying five channels, c5_ first among its parameters. perform
 * ignores the received values, rebuilds successors, where an X3 is added with an Integer taken
 * from params, and returns an empty array.
 */
package examples.stopi.oregonator1.actions;

import examples.stopi.oregonator1.X3;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

public class Receive_c5_3 extends PiReceive {

    private static final long serialVersionUID = -9047838772755890419L;

    // implementation classes
    Map<String, Object> params;

    // process parameters
    IPiChannel c5_, c1_, c2_, c3_, c4_;

    /**
     * Slot 0 holds c5_ and slots 1 to 4 hold c1_ to c4_; getParameters() must yield at least five
     * slots.
     */
    public Receive_c5_3(Map<String, Object> params, IBasicConstruct parent, IPiChannel c5_, IPiChannel c1_, IPiChannel c2_, IPiChannel c3_, IPiChannel c4_) {
        super(new IPiChannel[5], c5_, new IPiChannel[0]);
        this.setParent(parent);
        this.setName("Receive_c5_3");

        // implementation classes
        this.params = params;

        // process parameters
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
        
        Integer X3;
        // populate successors
        X3 = (Integer)this.params.get("?c5_3.X3(c1,c2,c3,c4,c5)");
        // X3 receives the channels reordered to c1_ through c5_; a missing or null entry falls
        // back to 1, while a non-Integer value throws ClassCastException at the cast.
        if(X3 != null) {
            this.getSuccessors().put(new X3(this.params, this, this.c1_, this.c2_, this.c3_, this.c4_, this.c5_),X3);
        } else {
            this.getSuccessors().put(new X3(this.params, this, this.c1_, this.c2_, this.c3_, this.c4_, this.c5_),1);
        }
    
        
    }

    @Override
    public IPiChannel[] perform(IPiChannel[] values) {

        // create successor
        this.initSuccessors();
        
        return new IPiChannel[0];
    }
}
