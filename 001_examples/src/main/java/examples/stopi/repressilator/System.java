/*
 * The top-level parallel process that creates the three channels a, b and c and starts three Gene
 * processes wired in a ring: Gene(a,b), Gene(b,c) and Gene(c,a). Each gene receives on its first
 * channel and makes proteins on its second. So the protein from Gene(a,b) sends on b, which is the
 * channel Gene(b,c) receives on, and likewise around the ring. Rates and initial counts are read
 * from params, with fallbacks of 1.0 and 1.
 */
package examples.stopi.repressilator;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiParallel;
import model.stopi.StoPiChannel;

public class System
    extends PiParallel {

    private static final long serialVersionUID = -8472309268238704843L;

    Map<String, Object> params;
    IPiChannel c_;
    IPiChannel b_;
    IPiChannel a_;

    public System(Map<String, Object> params) {
        this(params, (IBasicConstruct) params.get("parent"));
    }

    public System(Map<String, Object> params, IBasicConstruct parent) {
        // No parameters and three bound-object slots, matching the indices 0 to 2 used below for
        // c, b and a.
        super(new Object[0], new Object[3]);
        setParent(parent);

        setName("System");
        this.params = params;
        setIsUnique(true);
        // System types initializations
        Double cRate = (Double) this.params.get("System_c");
        if (cRate != null) {
            this.c_ = new StoPiChannel("c", cRate);
        } else {
            // default value
            this.c_ = new StoPiChannel("c", 1.0);
        }
        this.getBoundObjects()[0] = this.c_;
        Double bRate = (Double) this.params.get("System_b");
        if (bRate != null) {
            this.b_ = new StoPiChannel("b", bRate);
        } else {
            // default value
            this.b_ = new StoPiChannel("b", 1.0);
        }
        this.getBoundObjects()[1] = this.b_;
        Double aRate = (Double) this.params.get("System_a");
        if (aRate != null) {
            this.a_ = new StoPiChannel("a", aRate);
        } else {
            // default value
            this.a_ = new StoPiChannel("a", 1.0);
        }
        this.getBoundObjects()[2] = this.a_;

        // List of constructs initial counts
        Integer Gene1Count = (Integer) params.get("System_Gene(b,c)");
        // Counts are keyed by the gene's form with its actual channel names. For example, putting
        // 5 under "System_Gene(b,c)" starts five copies of the gene that receives on b and
        // produces on c.
        if (Gene1Count != null) {
            this.getProcesses().put(new Gene(this.params, this, this.b_, this.c_),
                                    Gene1Count);
        } else {
            // default: count = 1
            this.getProcesses().put(new Gene(this.params, this, this.b_, this.c_),
                                    1);
        }

        Integer Gene2Count = (Integer) params.get("System_Gene(a,b)");
        if (Gene2Count != null) {
            this.getProcesses().put(new Gene(this.params, this, this.a_, this.b_),
                                    Gene2Count);
        } else {
            // default: count = 1
            this.getProcesses().put(new Gene(this.params, this, this.a_, this.b_),
                                    1);
        }

        Integer Gene3Count = (Integer) params.get("System_Gene(c,a)");
        if (Gene3Count != null) {
            this.getProcesses().put(new Gene(this.params, this, this.c_, this.a_),
                                    Gene3Count);
        } else {
            // default: count = 1
            this.getProcesses().put(new Gene(this.params, this, this.c_, this.a_),
                                    1);
        }

    }

    public IPiProcess getCopy() {
        // The copy rebuilds everything from params, so it gets new channel objects rather than
        // sharing this instance's.
        return new System(this.params, null);
    }
}
