/*
 * Models a send on channel c2_ with that channel as its single parameter; it keeps the inherited
 * perform, and its initSuccessors adds nothing beyond the superclass setup, so it names no
 * successor of its own.
 */
package examples.stopi.oregonator1.actions;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

public class Send_c2_6 extends PiSend {

    private static final long serialVersionUID = 494381895682614744L;

    // implementation classes
    Map<String, Object> params;

    // process parameters
    IPiChannel c2_;

    public Send_c2_6(Map<String, Object> params, IBasicConstruct parent, IPiChannel c2_) {
        super(new IPiChannel[1], c2_, new IPiChannel[0]);
        this.setParent(parent);
        this.setName("Send_c2_6");

        // implementation classes
        this.params = params;

        // process parameters
        this.c2_ = c2_;
        this.getParameters()[0] = c2_;

    }

    @Override
    protected void initSuccessors() {
        super.initSuccessors();

        
        
    }
    
}
