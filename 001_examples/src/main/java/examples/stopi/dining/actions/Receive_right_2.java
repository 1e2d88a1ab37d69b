/*
 * A receive action on the right channel, with right and left as its parameters in that order.
 * Performing it rebuilds the successors as a single Phil, given left then right. Its multiplicity
 * is the "?right_2.Phil(left,right)" entry, or 1 when that entry is absent. It returns an empty
 * array and binds nothing from the values it is given.
 */
package examples.stopi.dining.actions;

import examples.stopi.dining.Phil;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

public class Receive_right_2 extends PiReceive {
    private static final long serialVersionUID = -6038313718390767033L;
    Map<String, Object> params;
    IPiChannel right_;
    IPiChannel left_;

    public Receive_right_2(Map<String, Object> params, IBasicConstruct parent, IPiChannel right_, IPiChannel left_) {
        super(new IPiChannel[2], right_,  new IPiChannel[0]);
        setParent(parent);
        setName("Receive_right_2");
        this.params = params;
        this.right_ = right_;
		getParameters()[0] = right_;
        this.left_ = left_;
		getParameters()[1] = left_;

    }

    @Override
    protected void initSuccessors() {
        super.initSuccessors();
        Integer PhilCount = (Integer) params.get("?right_2.Phil(left,right)");
        if (PhilCount != null) {
            getSuccessors().put(new Phil(params, this, left_, right_), PhilCount);
        } else {
            getSuccessors().put(new Phil(params, this, left_, right_), 1);
        }
    }

    @Override
    public IPiChannel[] perform(IPiChannel[] values) {
        initSuccessors();
        return new IPiChannel[0];
    }

}
