/*
 * A send action on the pos channel, with pos as its only parameter and no sent names. Its
 * successors are a single Release on the same pos channel. The multiplicity is read from
 * "!pos_12.Release(pos)", or 1 when the key is absent.
 */
package examples.stopi.dining.actions;

import examples.stopi.dining.Release;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

public class Send_pos_12 extends PiSend {
    private static final long serialVersionUID = 1090760592042953802L;
    Map<String, Object> params;
    IPiChannel pos_;

    public Send_pos_12(Map<String, Object> params, IBasicConstruct parent, IPiChannel pos_) {
        super(new IPiChannel[1], pos_,  new IPiChannel[0]);
        setParent(parent);
        setName("Send_pos_12");
        this.params = params;
        this.pos_ = pos_;
		getParameters()[0] = pos_;

    }

    @Override
    protected void initSuccessors() {
        super.initSuccessors();
        Integer ReleaseCount = (Integer) params.get("!pos_12.Release(pos)");
        if (ReleaseCount != null) {
            getSuccessors().put(new Release(params, this, pos_), ReleaseCount);
        } else {
            getSuccessors().put(new Release(params, this, pos_), 1);
        }
    }
}
