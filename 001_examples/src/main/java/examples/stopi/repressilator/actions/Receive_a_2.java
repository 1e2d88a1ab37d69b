/*
 * The receive alternative of a Gene: it listens on the gene's first channel and, once performed,
 * yields an InhibitedGene over the same two channels.
 */
package examples.stopi.repressilator.actions;

import examples.stopi.repressilator.InhibitedGene;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

public class Receive_a_2
    extends PiReceive {

    private static final long serialVersionUID = 3805553484752527784L;

    Map<String, Object> params;
    IPiChannel a_;
    IPiChannel b_;

    public Receive_a_2(Map<String, Object> params, IBasicConstruct parent,
                       IPiChannel a_, IPiChannel b_) {
        super(new IPiChannel[2], a_, new IPiChannel[0]);
        setParent(parent);

        setName("Receive_a_2");
        this.params = params;
        this.a_ = a_;
        this.getParameters()[0] = a_;
        this.b_ = b_;
        this.getParameters()[1] = b_;
    }

    protected void initSuccessors() {
        super.initSuccessors();
        // The key uses the declared names a and b, so one count here applies to every gene in the
        // ring whatever its actual channels. When the key is absent, one InhibitedGene is created.
        Integer InhibitedGeneCount = (Integer) this.params.get("?a_2.InhibitedGene(a,b)");
        if (InhibitedGeneCount != null) {
            this.getSuccessors().put(new InhibitedGene(this.params, this, this.a_, this.b_),
                                     InhibitedGeneCount);
        } else {
            this.getSuccessors().put(new InhibitedGene(this.params, this, this.a_, this.b_),
                                     1);
        }
    }

    /**
     * Builds the successors and returns an empty array, so any received values are not kept.
     */
    public IPiChannel[] perform(IPiChannel[] values) {
        initSuccessors();
        return new IPiChannel[0];
    }

}
