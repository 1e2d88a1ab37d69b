/*
 * Models a send on channel c3_ carrying five channels, c3_ first among its parameters. It keeps
 * the inherited perform; its initSuccessors adds two successors, a Y3 and a Y1, each stored with
 * an Integer read from params or a built-in default.
 */
package examples.stopi.oregonator1.actions;

import examples.stopi.oregonator1.Y1;
import examples.stopi.oregonator1.Y3;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

public class Send_c3_7 extends PiSend {

    private static final long serialVersionUID = 1287521083890766681L;

    // implementation classes
    Map<String, Object> params;

    // process parameters
    IPiChannel c3_, c1_, c2_, c4_, c5_;
    
    /**
     * Slot 0 holds c3_ and slots 1 to 4 hold c1_, c2_, c4_, c5_; both successors get the channels
     * in order c1_ to c5_.
     */
    public Send_c3_7(Map<String, Object> params, IBasicConstruct parent, IPiChannel c3_, IPiChannel c1_, IPiChannel c2_, IPiChannel c4_, IPiChannel c5_) {
        super(new IPiChannel[5], c3_, new IPiChannel[0]);
        this.setParent(parent);
        this.setName("Send_c3_7");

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

        Integer Y3, Y1;
        
        // populate successors
        Y3 = (Integer)this.params.get("!c3_7.Y3(c1,c2,c3,c4,c5)");
        // Y3 falls back to 1 when its key is absent or maps to null.
        if(Y3 != null) {
            this.getSuccessors().put(new Y3(this.params, this, this.c1_, this.c2_, this.c3_, this.c4_, this.c5_),Y3);
        } else {
            this.getSuccessors().put(new Y3(this.params, this, this.c1_, this.c2_, this.c3_, this.c4_, this.c5_),1);
        }
        
        // populate successors
        Y1 = (Integer)this.params.get("!c3_7.Y1(c1,c2,c3,c4,c5)");
        // Y1 uses its own key and falls back to 2, not 1: with an empty params the two entries
        // hold 1 and 2, and with 5 under this key Y1 holds 5.
        if(Y1 != null) {
            this.getSuccessors().put(new Y1(this.params, this, this.c1_, this.c2_, this.c3_, this.c4_, this.c5_),Y1);
        } else {
            this.getSuccessors().put(new Y1(this.params, this, this.c1_, this.c2_, this.c3_, this.c4_, this.c5_),2);
        }
        
    }
    
}
