/*
 * The single alternative of an InhibitedGene: a silent step on its own channel u whose only
 * successor is a Gene on the same two channels, turning the inhibited gene back into a Gene.
 */
package examples.stopi.repressilator.actions;

import examples.stopi.repressilator.Gene;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSilent;
import model.stopi.StoPiChannel;

public class Silent_u_3
    extends PiSilent {

    private static final long serialVersionUID = -424148920712674187L;

    Map<String, Object> params;
    IPiChannel u_;
    IPiChannel a_;
    IPiChannel b_;

    public Silent_u_3(Map<String, Object> params, IBasicConstruct parent,
                      IPiChannel a_, IPiChannel b_) {
        super(new IPiChannel[2]);
        setParent(parent);

        setName("Silent_u_3");
        this.params = params;
        // The key is shared across instances. Without it the rate is 0.0001, a thousand times
        // lower than the 0.1 default of Silent_t_1.
        Double uRate = (Double) this.params.get("Silent_u_3_u");
        if (uRate != null) {
            this.u_ = new StoPiChannel("u", uRate);
        } else {
            // default value
            this.u_ = new StoPiChannel("u", 0.0001);
        }
        this.setChannel(this.u_);
        this.a_ = a_;
        this.getParameters()[0] = a_;
        this.b_ = b_;
        this.getParameters()[1] = b_;
    }

    protected void initSuccessors() {
        super.initSuccessors();
        // With no "~u_3.Gene(a,b)" entry, one Gene is restored. A count of 2 would yield two Genes
        // on the same channels.
        Integer GeneCount = (Integer) this.params.get("~u_3.Gene(a,b)");
        if (GeneCount != null) {
            this.getSuccessors().put(new Gene(this.params, this, this.a_, this.b_),
                                     GeneCount);
        } else {
            this.getSuccessors().put(new Gene(this.params, this, this.a_, this.b_),
                                     1);
        }
    }

}
