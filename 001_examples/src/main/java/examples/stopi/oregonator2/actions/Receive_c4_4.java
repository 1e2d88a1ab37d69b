/*
 * A receive action on channel c4_ that holds c4_ as parameter slot 0. When performed it only
 * reruns the inherited successor setup and returns an empty channel array, adding no successor of
 * its own.
 */
package examples.stopi.oregonator2.actions;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

public class Receive_c4_4 extends PiReceive {
    private static final long serialVersionUID = -271393822976880816L;

    Map<String, Object> params;

    IPiChannel c4_;

    public Receive_c4_4(Map<String, Object> params, IBasicConstruct parent, IPiChannel c4_) {
        super(new IPiChannel[1], c4_, new IPiChannel[0]);
        this.setParent(parent);
        this.setName("Receive_c4_4");
        this.params = params;
        this.c4_ = c4_;
        this.getParameters()[0] = c4_;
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
