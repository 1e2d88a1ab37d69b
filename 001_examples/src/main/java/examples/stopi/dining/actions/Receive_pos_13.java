/*
 * A receive action on a single channel pos, which is also its only parameter. Performing it
 * rebuilds the successors as one Fork on that same pos channel. The multiplicity is read from
 * "?pos_13.Fork(pos)", or 1 if the key is missing. It then returns an empty array, so nothing
 * received is passed on.
 */
package examples.stopi.dining.actions;

import examples.stopi.dining.Fork;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

public class Receive_pos_13 extends PiReceive {
    private static final long serialVersionUID = 440043381634370934L;
    Map<String, Object> params;
    IPiChannel pos_;

    public Receive_pos_13(Map<String, Object> params, IBasicConstruct parent, IPiChannel pos_) {
        super(new IPiChannel[1], pos_,  new IPiChannel[0]);
        setParent(parent);
        setName("Receive_pos_13");
        this.params = params;
        this.pos_ = pos_;
		getParameters()[0] = pos_;

    }

    @Override
    protected void initSuccessors() {
        super.initSuccessors();
        Integer ForkCount = (Integer) params.get("?pos_13.Fork(pos)");
        if (ForkCount != null) {
            getSuccessors().put(new Fork(params, this, pos_), ForkCount);
        } else {
            getSuccessors().put(new Fork(params, this, pos_), 1);
        }
    }

    @Override
    public IPiChannel[] perform(IPiChannel[] values) {
        initSuccessors();
        return new IPiChannel[0];
    }

}
