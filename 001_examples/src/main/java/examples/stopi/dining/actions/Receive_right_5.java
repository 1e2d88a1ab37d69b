/*
 * A receive action on the right channel, with right and left as its two parameters. Performing it
 * rebuilds the successors as one Sum_Silent_eat_4 built with left first and right second. Its
 * multiplicity is read from "?right_5.Sum_Silent_eat_4(left,right)", or 1 if that key is missing.
 * It returns an empty array.
 */
package examples.stopi.dining.actions;

import examples.stopi.dining.Sum_Silent_eat_4;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

public class Receive_right_5 extends PiReceive {
    private static final long serialVersionUID = -4959993034969724025L;
    Map<String, Object> params;
    IPiChannel right_;
    IPiChannel left_;

    public Receive_right_5(Map<String, Object> params, IBasicConstruct parent, IPiChannel right_, IPiChannel left_) {
        super(new IPiChannel[2], right_,  new IPiChannel[0]);
        setParent(parent);
        setName("Receive_right_5");
        this.params = params;
        this.right_ = right_;
		getParameters()[0] = right_;
        this.left_ = left_;
		getParameters()[1] = left_;

    }

    @Override
    protected void initSuccessors() {
        super.initSuccessors();
        Integer Sum_Silent_eat_4Count = (Integer) params.get("?right_5.Sum_Silent_eat_4(left,right)");
        if (Sum_Silent_eat_4Count != null) {
            getSuccessors().put(new Sum_Silent_eat_4(params, this, left_, right_), Sum_Silent_eat_4Count);
        } else {
            getSuccessors().put(new Sum_Silent_eat_4(params, this, left_, right_), 1);
        }
    }

    @Override
    public IPiChannel[] perform(IPiChannel[] values) {
        // The values argument is unused, so no received names reach the successor.
        initSuccessors();
        return new IPiChannel[0];
    }

}
