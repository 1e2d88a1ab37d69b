/*
 * A send action on the left channel, with left and right as parameters and an empty array of sent
 * names. Its successors are one Phil built with the same left-then-right order. The multiplicity
 * is the "!left_7.Phil(left,right)" entry, or 1 if that key is missing. It does not override
 * perform.
 */
package examples.stopi.dining.actions;

import examples.stopi.dining.Phil;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

public class Send_left_7 extends PiSend {
    private static final long serialVersionUID = 2159280208981777159L;
    Map<String, Object> params;
    IPiChannel left_;
    IPiChannel right_;

    public Send_left_7(Map<String, Object> params, IBasicConstruct parent, IPiChannel left_, IPiChannel right_) {
        super(new IPiChannel[2], left_,  new IPiChannel[0]);
        setParent(parent);
        setName("Send_left_7");
        this.params = params;
        this.left_ = left_;
		getParameters()[0] = left_;
        this.right_ = right_;
		getParameters()[1] = right_;

    }

    @Override
    protected void initSuccessors() {
        super.initSuccessors();
        Integer PhilCount = (Integer) params.get("!left_7.Phil(left,right)");
        if (PhilCount != null) {
            getSuccessors().put(new Phil(params, this, left_, right_), PhilCount);
        } else {
            getSuccessors().put(new Phil(params, this, left_, right_), 1);
        }
    }
}
