/*
 * A send action on channel c4_ with c4_ as its only parameter slot. initSuccessors adds nothing
 * beyond the inherited setup, and perform is not overridden, so the action has no successor of its
 * own.
 */
package examples.stopi.oregonator2.actions;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

public class Send_c4_5 extends PiSend {
    private static final long serialVersionUID = 1393090657972805135L;

    Map<String, Object> params;

    IPiChannel c4_;

    public Send_c4_5(Map<String, Object> params, IBasicConstruct parent, IPiChannel c4_) {
        super(new IPiChannel[1], c4_, new IPiChannel[0]);
        this.setParent(parent);
        this.setName("Send_c4_5");
        this.params = params;
        this.c4_ = c4_;
        this.getParameters()[0] = c4_;
    }

    @Override
    protected void initSuccessors() {
        super.initSuccessors();
    }
}
