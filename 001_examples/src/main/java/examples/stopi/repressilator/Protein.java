/*
 * A summation process bound to one channel, with two alternatives. Silent_d_5 adds no successors
 * of its own. Send_b_4 sends on the channel and yields this protein again. A Gene's silent step
 * creates it on the gene's second channel.
 */
package examples.stopi.repressilator;

import examples.stopi.repressilator.actions.Send_b_4;
import examples.stopi.repressilator.actions.Silent_d_5;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class Protein
    extends PiSummation {

    private static final long serialVersionUID = -1075809329011786330L;

    Map<String, Object> params;
    IPiChannel b_;

    public Protein(Map<String, Object> params) {
        this(params, (IBasicConstruct) params.get("parent"),
             new StoPiChannel("b", (Double) params.get("b")));
    }

    public Protein(Map<String, Object> params, IBasicConstruct parent,
                   IPiChannel b_) {
        // One parameter slot, filled with the channel below, and no bound objects of its own.
        super(new Object[1], new Object[0]);
        setParent(parent);
        setName("Protein");
        this.params = params;
        this.b_ = b_;
        this.getParameters()[0] = b_;
        this.getActions().add(new Silent_d_5(this.params, this));
        this.getActions().add(new Send_b_4(this.params, this, b_));
    }

    public IPiProcess getCopy() {
        return new Protein(this.params, null, this.b_);
    }

}
