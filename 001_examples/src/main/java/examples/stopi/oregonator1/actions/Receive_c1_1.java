/*
 * Models a receive on channel c1_ whose parameters are all five channels. The constructor records
 * them in both fields and parameter slots, and perform ignores the received values, rebuilds
 * successors and returns an empty array.
 */
package examples.stopi.oregonator1.actions;

import examples.stopi.oregonator1.X1;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

public class Receive_c1_1 extends PiReceive {

    private static final long serialVersionUID = -1624176445296931380L;

    // implementation classes
    Map<String, Object> params;

    // process parameters
    IPiChannel c1_, c2_, c3_, c4_, c5_;

    /**
     * getParameters() must yield at least five slots, filled here in argument order c1_ to c5_.
     */
    public Receive_c1_1(Map<String, Object> params, IBasicConstruct parent, IPiChannel c1_, IPiChannel c2_, IPiChannel c3_, IPiChannel c4_, IPiChannel c5_) {
        super(new IPiChannel[5], c1_, new IPiChannel[0]);
        this.setParent(parent);
        this.setName("Receive_c1_1");

        // implementation classes
        this.params = params;

        // process parameters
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
        
        Integer X1;
        // populate successors
        X1 = (Integer)this.params.get("?c1_1.X1(c1,c2,c3,c4,c5)");
        // A missing or null entry in params falls back to 1, so a map holding 4 under this key
        // stores the new X1 with 4; a non-Integer value throws ClassCastException at the cast
        // above.
        if(X1 != null) {
            this.getSuccessors().put(new X1(this.params, this, this.c1_, this.c2_, this.c3_, this.c4_, this.c5_),X1);
        } else {
            this.getSuccessors().put(new X1(this.params, this, this.c1_, this.c2_, this.c3_, this.c4_, this.c5_),1);
        }
        
        
    }

    @Override
    public IPiChannel[] perform(IPiChannel[] values) {

        // create successor
        this.initSuccessors();

        return new IPiChannel[0];
    }
}
