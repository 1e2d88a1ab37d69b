/*
 * A summation process over two channels with two alternatives. One is a silent step that yields
 * this gene again plus a Protein on the second channel. The other is a receive on the first
 * channel that yields an InhibitedGene. Both actions get this gene's params map and channel
 * objects.
 */
package examples.stopi.repressilator;

import examples.stopi.repressilator.actions.Receive_a_2;
import examples.stopi.repressilator.actions.Silent_t_1;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class Gene
    extends PiSummation {

    private static final long serialVersionUID = 1414373630306099782L;

    Map<String, Object> params;
    IPiChannel a_;
    IPiChannel b_;

    /**
     * The rates come from the "a" and "b" map entries as Doubles. Unlike System, no default is
     * substituted when they are absent.
     */
    public Gene(Map<String, Object> params) {
        this(params, (IBasicConstruct) params.get("parent"),
             new StoPiChannel("a", (Double) params.get("a")),
             new StoPiChannel("b", (Double) params.get("b")));
    }

    public Gene(Map<String, Object> params, IBasicConstruct parent,
                IPiChannel a_, IPiChannel b_) {
        super(new Object[2], new Object[0]);
        setParent(parent);
        setName("Gene");
        this.params = params;
        this.a_ = a_;
        this.getParameters()[0] = a_;
        this.b_ = b_;
        this.getParameters()[1] = b_;
        this.getActions().add(new Silent_t_1(this.params, this, a_, b_));
        this.getActions().add(new Receive_a_2(this.params, this, a_, b_));
    }

    public IPiProcess getCopy() {
        return new Gene(this.params, null, this.a_, this.b_);
    }
}
