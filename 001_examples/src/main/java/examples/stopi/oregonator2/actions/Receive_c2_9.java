/*
 * A receive action on channel c2_ that holds c2_ as parameter slot 0. When performed it only
 * reruns the inherited successor setup and returns an empty channel array, adding no successor of
 * its own.
 */
package examples.stopi.oregonator2.actions;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

public class Receive_c2_9 extends PiReceive {
    private static final long serialVersionUID = -4758381282223310674L;

    Map<String, Object> params;

    IPiChannel c2_;

    public Receive_c2_9(Map<String, Object> params, IBasicConstruct parent, IPiChannel c2_) {
        super(new IPiChannel[1], c2_, new IPiChannel[0]);
        this.setParent(parent);
        this.setName("Receive_c2_9");
        this.params = params;
        this.c2_ = c2_;
        this.getParameters()[0] = c2_;
    }

    @Override
    protected void initSuccessors() {
        super.initSuccessors();
    }

    @Override
    public IPiChannel[] perform(IPiChannel[] values) {
        this.initSuccessors();
        return new IPiChannel[0];
    }
}
