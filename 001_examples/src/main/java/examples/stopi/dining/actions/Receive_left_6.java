/*
 * A receive action on the left channel, with left and right as its parameters in that order and no
 * received names. Performing it rebuilds the successors as one Sum_Receive_right_5 with the
 * channels swapped to right then left. Its multiplicity comes from
 * "?left_6.Sum_Receive_right_5(right,left)", or 1 when absent. It then returns an empty array.
 */
package examples.stopi.dining.actions;

import examples.stopi.dining.Sum_Receive_right_5;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

public class Receive_left_6 extends PiReceive {
    private static final long serialVersionUID = 5945673192082284445L;
    Map<String, Object> params;
    IPiChannel left_;
    IPiChannel right_;

    public Receive_left_6(Map<String, Object> params, IBasicConstruct parent, IPiChannel left_, IPiChannel right_) {
        super(new IPiChannel[2], left_,  new IPiChannel[0]);
        setParent(parent);
        setName("Receive_left_6");
        this.params = params;
        this.left_ = left_;
		getParameters()[0] = left_;
        this.right_ = right_;
		getParameters()[1] = right_;

    }

    @Override
    protected void initSuccessors() {
        super.initSuccessors();
        Integer Sum_Receive_right_5Count = (Integer) params.get("?left_6.Sum_Receive_right_5(right,left)");
        if (Sum_Receive_right_5Count != null) {
            getSuccessors().put(new Sum_Receive_right_5(params, this, right_, left_), Sum_Receive_right_5Count);
        } else {
            getSuccessors().put(new Sum_Receive_right_5(params, this, right_, left_), 1);
        }
    }

    @Override
    public IPiChannel[] perform(IPiChannel[] values) {
        // The values argument is ignored, so this receive binds no names.
        initSuccessors();
        return new IPiChannel[0];
    }

}
