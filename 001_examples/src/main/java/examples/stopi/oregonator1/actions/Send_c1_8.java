/*
 * Models a send on channel c1_ carrying all five channels as parameters. It keeps the inherited
 * perform and only overrides initSuccessors, which adds one Y1 built from the shared params and
 * the channels.
 */
package examples.stopi.oregonator1.actions;

import examples.stopi.oregonator1.Y1;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

public class Send_c1_8 extends PiSend {

    private static final long serialVersionUID = -878822944221316537L;

    // implementation classes
    Map<String, Object> params;

    // process parameters
    IPiChannel c1_, c2_, c3_, c4_, c5_;

    /**
     * Channels are stored both as fields, for building Y1 later, and in parameter slots 0 to 4 in
     * argument order.
     */
    public Send_c1_8(Map<String, Object> params, IBasicConstruct parent, IPiChannel c1_, IPiChannel c2_, IPiChannel c3_, IPiChannel c4_, IPiChannel c5_) {
        super(new IPiChannel[5], c1_, new IPiChannel[0]);
        this.setParent(parent);
        this.setName("Send_c1_8");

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

        Integer Y1;
        
        // populate successors
        Y1 = (Integer)this.params.get("!c1_8.Y1(c1,c2,c3,c4,c5)");
        // Without an entry under this key the Y1 is stored with 1; with 3 it is stored with 3. The
        // cast throws ClassCastException if params holds another type.
        if(Y1 != null) {
            this.getSuccessors().put(new Y1(this.params, this, this.c1_, this.c2_, this.c3_, this.c4_, this.c5_),Y1);
        } else {
            this.getSuccessors().put(new Y1(this.params, this, this.c1_, this.c2_, this.c3_, this.c4_, this.c5_),1);
        }
    }
    
}
