/*
 * Models a send on channel c4_ with that channel as its single parameter; it keeps the inherited
 * perform, and initSuccessors only runs the superclass setup, so no successor is added here.
 */
package examples.stopi.oregonator1.actions;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

public class Send_c4_5 extends PiSend {

    private static final long serialVersionUID = -5867652933218840584L;

    // implementation classes
    Map<String, Object> params;

    // process parameters
    IPiChannel c4_;

    public Send_c4_5(Map<String, Object> params, IBasicConstruct parent, IPiChannel c4_) {
        // The one-slot array is filled with c4_ below.
        super(new IPiChannel[1], c4_, new IPiChannel[0]);
        this.setParent(parent);
        this.setName("Send_c4_5");

        // implementation classes
        this.params = params;

        // process parameters
        this.c4_ = c4_;
        this.getParameters()[0] = c4_;

    }

    @Override
    protected void initSuccessors() {
        super.initSuccessors();

    }
    
}
