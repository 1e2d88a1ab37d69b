/*
 * The send alternative of a Protein: it sends on the protein's channel and then yields a Protein
 * on that same channel, so the sender persists after communicating.
 */
package examples.stopi.repressilator.actions;

import examples.stopi.repressilator.Protein;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

public class Send_b_4
    extends PiSend {

    private static final long serialVersionUID = 7098101996704911453L;

    Map<String, Object> params;
    IPiChannel b_;

    public Send_b_4(Map<String, Object> params, IBasicConstruct parent,
                    IPiChannel b_) {
        super(new IPiChannel[1], b_, new IPiChannel[0]);
        setParent(parent);

        setName("Send_b_4");
        this.params = params;
        this.b_ = b_;
        this.getParameters()[0] = b_;
    }

    protected void initSuccessors() {
        super.initSuccessors();
        // The count key "!b_4.Protein(b)" is fixed, so it governs every protein whatever its
        // channel. Without it, one Protein is created.
        Integer ProteinCount = (Integer) this.params.get("!b_4.Protein(b)");
        if (ProteinCount != null) {
            this.getSuccessors().put(new Protein(this.params, this, this.b_),
                                     ProteinCount);
        } else {
            this.getSuccessors().put(new Protein(this.params, this, this.b_),
                                     1);
        }
    }

}
