/*
 * Models a receive on channel c4_ with that channel as its only parameter; perform ignores the
 * received values, runs only the inherited successor setup and returns an empty array.
 */
package examples.stopi.oregonator1.actions;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

public class Receive_c4_4 extends PiReceive {

    private static final long serialVersionUID = 1645434878341399164L;

    // implementation classes
    Map<String, Object> params;

    // process parameters
    IPiChannel c4_;

    public Receive_c4_4(Map<String, Object> params, IBasicConstruct parent, IPiChannel c4_) {
        super(new IPiChannel[1], c4_, new IPiChannel[0]);
        this.setParent(parent);
        this.setName("Receive_c4_4");

        // implementation classes
        this.params = params;

        // process parameters
        this.c4_ = c4_;
        this.getParameters()[0] = c4_;

    }

    @Override
    protected void initSuccessors() {
        // No successors are added here, so the inherited setup alone decides what follows this
        // action.
        super.initSuccessors();


    }

    @Override
    public IPiChannel[] perform(IPiChannel[] values) {

        // create successor
        this.initSuccessors();

        return new IPiChannel[0];
    
    }
}
