/*
 * Models a receive on channel c2_ with that single channel as its only parameter; perform ignores
 * the received values, runs the inherited successor setup and returns an empty array, adding no
 * successors of its own.
 */
package examples.stopi.oregonator1.actions;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

public class Receive_c2_9 extends PiReceive {

    private static final long serialVersionUID = -3800426038836095227L;

    // implementation classes
    Map<String, Object> params;

    // process parameters
    IPiChannel c2_;

    public Receive_c2_9(Map<String, Object> params, IBasicConstruct parent, IPiChannel c2_) {
        super(new IPiChannel[1], c2_, new IPiChannel[0]);
        this.setParent(parent);
        this.setName("Receive_c2_9");

        // implementation classes
        this.params = params;

        // process parameters
        this.c2_ = c2_;
        this.getParameters()[0] = c2_;

    }

    @Override
    protected void initSuccessors() {
        // Nothing is added after the superclass setup, so this action contributes no successors
        // itself.
        super.initSuccessors();

    }

    @Override
    public IPiChannel[] perform(IPiChannel[] values) {

        // create successor
        this.initSuccessors();
        
        return new IPiChannel[0];
    }
}
