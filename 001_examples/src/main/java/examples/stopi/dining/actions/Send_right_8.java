/*
 * A send action on the right channel, with right and left as its parameters in that order and no
 * names sent. Its successors are a single Sum_Send_left_7 built with left first and right second.
 * Its multiplicity comes from "!right_8.Sum_Send_left_7(left,right)", defaulting to 1 when that
 * key is missing.
 */
package examples.stopi.dining.actions;

import examples.stopi.dining.Sum_Send_left_7;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

public class Send_right_8 extends PiSend {
    private static final long serialVersionUID = -5533414054862081092L;
    Map<String, Object> params;
    IPiChannel right_;
    IPiChannel left_;

    public Send_right_8(Map<String, Object> params, IBasicConstruct parent, IPiChannel right_, IPiChannel left_) {
        super(new IPiChannel[2], right_,  new IPiChannel[0]);
        setParent(parent);
        setName("Send_right_8");
        this.params = params;
        this.right_ = right_;
		getParameters()[0] = right_;
        this.left_ = left_;
		getParameters()[1] = left_;

    }

    @Override
    protected void initSuccessors() {
        super.initSuccessors();
        Integer Sum_Send_left_7Count = (Integer) params.get("!right_8.Sum_Send_left_7(left,right)");
        if (Sum_Send_left_7Count != null) {
            getSuccessors().put(new Sum_Send_left_7(params, this, left_, right_), Sum_Send_left_7Count);
        } else {
            getSuccessors().put(new Sum_Send_left_7(params, this, left_, right_), 1);
        }
    }
}
