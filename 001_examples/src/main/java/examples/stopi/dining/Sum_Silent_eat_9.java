/*
 * A summation process with a single branch, the silent eat action over channels right and left.
 * The map constructor takes the parent from "parent" and builds new channels whose rates are the
 * "right" and "left" entries. The four-argument form uses the given channels, stores them as
 * parameters right then left, and adds a Silent_eat_9 whose parent is this summation.
 */
package examples.stopi.dining;

import examples.stopi.dining.actions.Silent_eat_9;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class Sum_Silent_eat_9 extends PiSummation {
    private static final long serialVersionUID = -8855446113148745942L;
    Map<String, Object> params;
    IPiChannel right_;
    IPiChannel left_;

    public Sum_Silent_eat_9(Map<String, Object> params) {
        this(params,
                (IBasicConstruct) params.get("parent"),
                new StoPiChannel("right", (Double) params.get("right")),
                new StoPiChannel("left", (Double) params.get("left")));
    }

    public Sum_Silent_eat_9(Map<String, Object> params, IBasicConstruct parent, IPiChannel right_, IPiChannel left_) {
        super(new Object[2],  new Object[0]);
        setParent(parent);
        setName("Sum_Silent_eat_9");
        this.params = params;
        this.right_ = right_;
		getParameters()[0] = right_;
        this.left_ = left_;
		getParameters()[1] = left_;
        getActions().add(new Silent_eat_9(params, this, right_, left_));
    }

    @Override
    public IPiProcess getCopy() {
        // The copy shares the params map and both channel objects with this one, and starts with
        // no parent.
        return new Sum_Silent_eat_9(params, null, right_, left_);
    }


}
