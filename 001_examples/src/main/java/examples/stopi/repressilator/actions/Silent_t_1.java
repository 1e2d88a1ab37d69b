/*
 * The silent step of a Gene, running on its own channel t. Its successors are a Gene on the same
 * two channels and a Protein on the second channel. It carries a and b only so that the successors
 * inherit them.
 */
package examples.stopi.repressilator.actions;

import examples.stopi.repressilator.Gene;
import examples.stopi.repressilator.Protein;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSilent;
import model.stopi.StoPiChannel;

public class Silent_t_1
    extends PiSilent {

    private static final long serialVersionUID = 7455957761089096470L;

    Map<String, Object> params;
    IPiChannel t_;
    IPiChannel a_;
    IPiChannel b_;

    public Silent_t_1(Map<String, Object> params, IBasicConstruct parent,
                      IPiChannel a_, IPiChannel b_) {
        super(new IPiChannel[2]);
        setParent(parent);

        setName("Silent_t_1");
        this.params = params;
        // Every instance reads the same key, so one rate set here applies to all three genes. When
        // the key is absent, the rate is 0.1.
        Double tRate = (Double) this.params.get("Silent_t_1_t");
        if (tRate != null) {
            this.t_ = new StoPiChannel("t", tRate);
        } else {
            // default value
            this.t_ = new StoPiChannel("t", 0.1);
        }
        // The t channel is created per instance, so the genes do not share it.
        this.setChannel(this.t_);
        this.a_ = a_;
        this.getParameters()[0] = a_;
        this.b_ = b_;
        this.getParameters()[1] = b_;
    }

    protected void initSuccessors() {
        super.initSuccessors();
        // The keys use the declared names, not the actual channels. With an empty map, Gene(b,c)
        // firing t yields one Gene(b,c) and one Protein on c.
        Integer GeneCount = (Integer) this.params.get("~t_1.Gene(a,b)");
        if (GeneCount != null) {
            this.getSuccessors().put(new Gene(this.params, this, this.a_, this.b_),
                                     GeneCount);
        } else {
            this.getSuccessors().put(new Gene(this.params, this, this.a_, this.b_),
                                     1);
        }
        Integer ProteinCount = (Integer) this.params.get("~t_1.Protein(b)");
        if (ProteinCount != null) {
            this.getSuccessors().put(new Protein(this.params, this, this.b_),
                                     ProteinCount);
        } else {
            this.getSuccessors().put(new Protein(this.params, this, this.b_),
                                     1);
        }
    }

}
