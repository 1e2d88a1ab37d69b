/*
 * Models a send on channel c5_ carrying five channels, c5_ first among its parameters. It keeps
 * the inherited perform and overrides initSuccessors to add one Y2 with an Integer read from
 * params.
 */
package examples.stopi.oregonator1.actions;

import examples.stopi.oregonator1.Y2;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

public class Send_c5_10 extends PiSend {

    private static final long serialVersionUID = -3312445001908753551L;

    // implementation classes
    Map<String, Object> params;

    // process parameters
    IPiChannel c5_, c1_, c2_, c3_, c4_;
    
    /**
     * Slot 0 holds c5_ and slots 1 to 4 hold c1_ to c4_; getParameters() must yield at least five
     * slots.
     */
    public Send_c5_10(Map<String, Object> params, IBasicConstruct parent, IPiChannel c5_, IPiChannel c1_, IPiChannel c2_, IPiChannel c3_, IPiChannel c4_) {
        super(new IPiChannel[5], c5_, new IPiChannel[0]);
        this.setParent(parent);
        this.setName("Send_c5_10");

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

        Integer Y2;
        
        // populate successors
        Y2 = (Integer)this.params.get("!c5_10.Y2(c1,c2,c3,c4,c5)");
        if(Y2 != null) {
            // Y2 receives the channels as c1_ to c5_; a missing or null entry falls back to 1,
            // while 7 under this key stores Y2 with 7.
            this.getSuccessors().put(new Y2(this.params, this, this.c1_, this.c2_, this.c3_, this.c4_, this.c5_),Y2);
        } else {
            this.getSuccessors().put(new Y2(this.params, this, this.c1_, this.c2_, this.c3_, this.c4_, this.c5_),1);
        }
        
    }
    
}
