/*
 * A send action on channel c2_ with c2_ as its only parameter slot. initSuccessors adds nothing
 * beyond the inherited setup, and perform is not overridden, so the action has no successor of its
 * own.
 */
package examples.stopi.oregonator2.actions;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

public class Send_c2_6 extends PiSend {
    private static final long serialVersionUID = -4129107853528185189L;

    Map<String, Object> params;

    IPiChannel c2_;

    public Send_c2_6(Map<String, Object> params, IBasicConstruct parent, IPiChannel c2_) {
        super(new IPiChannel[1], c2_, new IPiChannel[0]);
        this.setParent(parent);
        this.setName("Send_c2_6");
        this.params = params;
        this.c2_ = c2_;
        this.getParameters()[0] = c2_;
    }

    @Override
    protected void initSuccessors() {
        super.initSuccessors();
    }
}
