/*
 * A receive action on channel c1_ that holds c1_ as parameter slot 0. When performed it only
 * reruns the inherited successor setup and returns an empty channel array, adding no successor of
 * its own.
 */
package examples.stopi.oregonator2.actions;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

public class Receive_c1_1 extends PiReceive {
    private static final long serialVersionUID = 272787966970835857L;

    Map<String, Object> params;

    IPiChannel c1_;

    public Receive_c1_1(Map<String, Object> params, IBasicConstruct parent, IPiChannel c1_) {
        super(new IPiChannel[1], c1_, new IPiChannel[0]);
        this.setParent(parent);
        this.setName("Receive_c1_1");
        this.params = params;
        this.c1_ = c1_;
        this.getParameters()[0] = c1_;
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
