/*
 * A receive action on the right channel, with right and left as its parameters in that order.
 * Performing it rebuilds the successors as one Sum_Receive_left_10, built with left first and
 * right second. Its multiplicity is the Integer under "?right_11.Sum_Receive_left_10(left,right)",
 * or 1 when there is none. It returns an empty array.
 */
package examples.stopi.dining.actions;

import examples.stopi.dining.Sum_Receive_left_10;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

public class Receive_right_11 extends PiReceive {
    private static final long serialVersionUID = -1120740635120922487L;
    Map<String, Object> params;
    IPiChannel right_;
    IPiChannel left_;

    public Receive_right_11(Map<String, Object> params, IBasicConstruct parent, IPiChannel right_, IPiChannel left_) {
        super(new IPiChannel[2], right_,  new IPiChannel[0]);
        setParent(parent);
        setName("Receive_right_11");
        this.params = params;
        this.right_ = right_;
		getParameters()[0] = right_;
        this.left_ = left_;
		getParameters()[1] = left_;

    }

    @Override
    protected void initSuccessors() {
        super.initSuccessors();
        Integer Sum_Receive_left_10Count = (Integer) params.get("?right_11.Sum_Receive_left_10(left,right)");
        if (Sum_Receive_left_10Count != null) {
            getSuccessors().put(new Sum_Receive_left_10(params, this, left_, right_), Sum_Receive_left_10Count);
        } else {
            getSuccessors().put(new Sum_Receive_left_10(params, this, left_, right_), 1);
        }
    }

    @Override
    public IPiChannel[] perform(IPiChannel[] values) {
        // The values argument is not read; only the successors are set up.
        initSuccessors();
        return new IPiChannel[0];
    }

}
