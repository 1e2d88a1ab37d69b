/*
 * A receive action on the left channel, with left and right as its two parameters in that order
 * and no received names. When performed, it rebuilds its successors as a single Sum_Silent_eat_9
 * with the channels passed right then left. The multiplicity is read from
 * "?left_10.Sum_Silent_eat_9(right,left)", or 1 when that key is absent. It then returns an empty
 * array.
 */
package examples.stopi.dining.actions;

import examples.stopi.dining.Sum_Silent_eat_9;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

public class Receive_left_10 extends PiReceive {
    private static final long serialVersionUID = -1329938382678639947L;
    Map<String, Object> params;
    IPiChannel left_;
    IPiChannel right_;

    public Receive_left_10(Map<String, Object> params, IBasicConstruct parent, IPiChannel left_, IPiChannel right_) {
        super(new IPiChannel[2], left_,  new IPiChannel[0]);
        setParent(parent);
        setName("Receive_left_10");
        this.params = params;
        this.left_ = left_;
		getParameters()[0] = left_;
        this.right_ = right_;
		getParameters()[1] = right_;

    }

    @Override
    protected void initSuccessors() {
        super.initSuccessors();
        Integer Sum_Silent_eat_9Count = (Integer) params.get("?left_10.Sum_Silent_eat_9(right,left)");
        if (Sum_Silent_eat_9Count != null) {
            getSuccessors().put(new Sum_Silent_eat_9(params, this, right_, left_), Sum_Silent_eat_9Count);
        } else {
            getSuccessors().put(new Sum_Silent_eat_9(params, this, right_, left_), 1);
        }
    }

    @Override
    public IPiChannel[] perform(IPiChannel[] values) {
        // The received values are not used; nothing is bound from them.
        initSuccessors();
        return new IPiChannel[0];
    }

}
