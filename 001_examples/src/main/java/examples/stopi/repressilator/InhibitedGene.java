/*
 * A summation process with a single alternative: a silent step, Silent_u_3, that turns it back
 * into a Gene on the same two channels. It holds both channels only to pass them on, so the
 * restored Gene uses the channels this one was built with.
 */
package examples.stopi.repressilator;

import examples.stopi.repressilator.actions.Silent_u_3;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class InhibitedGene
    extends PiSummation {

    private static final long serialVersionUID = 663429175396285277L;

    Map<String, Object> params;
    IPiChannel a_;
    IPiChannel b_;

    public InhibitedGene(Map<String, Object> params) {
        this(params, (IBasicConstruct) params.get("parent"),
             new StoPiChannel("a", (Double) params.get("a")),
             new StoPiChannel("b", (Double) params.get("b")));
    }

    public InhibitedGene(Map<String, Object> params, IBasicConstruct parent,
                         IPiChannel a_, IPiChannel b_) {
        super(new Object[2], new Object[0]);
        setParent(parent);
        setName("InhibitedGene");
        this.params = params;
        this.a_ = a_;
        this.getParameters()[0] = a_;
        this.b_ = b_;
        this.getParameters()[1] = b_;
        this.getActions().add(new Silent_u_3(this.params, this, a_, b_));
    }

    /**
     * The copy reuses the same params map and channel objects and has no parent.
     */
    public IPiProcess getCopy() {
        return new InhibitedGene(this.params, null, this.a_, this.b_);
    }
}
