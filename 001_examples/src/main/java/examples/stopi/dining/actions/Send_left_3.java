/*
 * A send action on the left channel, with left and right as its parameters in that order and no
 * names sent. Its successors are a single Sum_Receive_right_2 given the channels right then left.
 * The multiplicity is read from "!left_3.Sum_Receive_right_2(right,left)", or 1 when absent. The
 * key prefix "!" marks a send, where the receive classes use "?".
 */
package examples.stopi.dining.actions;

import examples.stopi.dining.Sum_Receive_right_2;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

public class Send_left_3 extends PiSend {
    private static final long serialVersionUID = -4275464872385967746L;
    Map<String, Object> params;
    IPiChannel left_;
    IPiChannel right_;

    public Send_left_3(Map<String, Object> params, IBasicConstruct parent, IPiChannel left_, IPiChannel right_) {
        super(new IPiChannel[2], left_,  new IPiChannel[0]);
        setParent(parent);
        setName("Send_left_3");
        this.params = params;
        this.left_ = left_;
		getParameters()[0] = left_;
        this.right_ = right_;
		getParameters()[1] = right_;

    }

    @Override
    protected void initSuccessors() {
        super.initSuccessors();
        Integer Sum_Receive_right_2Count = (Integer) params.get("!left_3.Sum_Receive_right_2(right,left)");
        if (Sum_Receive_right_2Count != null) {
            getSuccessors().put(new Sum_Receive_right_2(params, this, right_, left_), Sum_Receive_right_2Count);
        } else {
            getSuccessors().put(new Sum_Receive_right_2(params, this, right_, left_), 1);
        }
    }
}
