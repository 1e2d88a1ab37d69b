/*
 * A silent action on its own eat channel that carries left and right as parameters. Its successors
 * are one Sum_Send_left_3 with the channels in the same left-then-right order. The multiplicity is
 * read from "~eat_4.Sum_Send_left_3(left,right)", or 1 when absent. The "~" prefix in the key
 * marks a silent step.
 */
package examples.stopi.dining.actions;

import examples.stopi.dining.Sum_Send_left_3;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSilent;
import model.stopi.StoPiChannel;

public class Silent_eat_4 extends PiSilent {
    private static final long serialVersionUID = -3174822160032448260L;
    Map<String, Object> params;
    IPiChannel eat_;
    IPiChannel left_;
    IPiChannel right_;

    public Silent_eat_4(Map<String, Object> params, IBasicConstruct parent, IPiChannel left_, IPiChannel right_) {
        super(new IPiChannel[2]);
        setParent(parent);
        setName("Silent_eat_4");
        this.params = params;
        // Each instance makes its own eat channel, with the rate under "Silent_eat_4_eat" or 1.0
        // when that entry is absent. The channel is set as the action's channel but is not one of
        // the two parameters.
        Double eatRate = (Double) params.get("Silent_eat_4_eat");
        if (eatRate != null) {
            eat_ = new StoPiChannel("eat", eatRate);
        } else {
            eat_ = new StoPiChannel("eat", 1.0);
        }
        setChannel(eat_);
        this.left_ = left_;
		getParameters()[0] = left_;
        this.right_ = right_;
		getParameters()[1] = right_;

    }

    @Override
    protected void initSuccessors() {
        super.initSuccessors();
        // A present count, for example 2, is stored with the successor. A missing count gives 1.
        Integer Sum_Send_left_3Count = (Integer) params.get("~eat_4.Sum_Send_left_3(left,right)");
        if (Sum_Send_left_3Count != null) {
            getSuccessors().put(new Sum_Send_left_3(params, this, left_, right_), Sum_Send_left_3Count);
        } else {
            getSuccessors().put(new Sum_Send_left_3(params, this, left_, right_), 1);
        }
    }
}
