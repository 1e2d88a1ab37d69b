/*
 * A silent action on its own eat channel that carries right and left as its parameters in that
 * order. Its successors are one Sum_Send_right_8 built with right first and left second. The
 * multiplicity is read from "~eat_9.Sum_Send_right_8(right,left)", or 1 when absent. The "~"
 * prefix marks the key as belonging to a silent step.
 */
package examples.stopi.dining.actions;

import examples.stopi.dining.Sum_Send_right_8;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSilent;
import model.stopi.StoPiChannel;

public class Silent_eat_9 extends PiSilent {
    private static final long serialVersionUID = 1768597922587543477L;
    Map<String, Object> params;
    IPiChannel eat_;
    IPiChannel right_;
    IPiChannel left_;

    public Silent_eat_9(Map<String, Object> params, IBasicConstruct parent, IPiChannel right_, IPiChannel left_) {
        super(new IPiChannel[2]);
        setParent(parent);
        setName("Silent_eat_9");
        this.params = params;
        // A new eat channel is made per instance, with the rate under "Silent_eat_9_eat" or 1.0
        // when missing. It is the action's channel and is kept apart from the right and left
        // parameters.
        Double eatRate = (Double) params.get("Silent_eat_9_eat");
        if (eatRate != null) {
            eat_ = new StoPiChannel("eat", eatRate);
        } else {
            eat_ = new StoPiChannel("eat", 1.0);
        }
        setChannel(eat_);
        this.right_ = right_;
		getParameters()[0] = right_;
        this.left_ = left_;
		getParameters()[1] = left_;

    }

    @Override
    protected void initSuccessors() {
        super.initSuccessors();
        // A present count, for example 4, goes in with the successor, and a missing one counts as
        // 1.
        Integer Sum_Send_right_8Count = (Integer) params.get("~eat_9.Sum_Send_right_8(right,left)");
        if (Sum_Send_right_8Count != null) {
            getSuccessors().put(new Sum_Send_right_8(params, this, right_, left_), Sum_Send_right_8Count);
        } else {
            getSuccessors().put(new Sum_Send_right_8(params, this, right_, left_), 1);
        }
    }
}
