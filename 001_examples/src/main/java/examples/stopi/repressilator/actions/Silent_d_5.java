/*
 * A silent step of a Protein on its own channel d, whose rate comes from "Silent_d_5_d" or
 * defaults to 0.001.
 */
package examples.stopi.repressilator.actions;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSilent;
import model.stopi.StoPiChannel;

public class Silent_d_5
    extends PiSilent {

    private static final long serialVersionUID = -3884381312563518333L;

    Map<String, Object> params;
    IPiChannel d_;

    public Silent_d_5(Map<String, Object> params, IBasicConstruct parent) {
        super(new IPiChannel[0]);
        setParent(parent);

        setName("Silent_d_5");
        this.params = params;
        Double dRate = (Double) this.params.get("Silent_d_5_d");
        if (dRate != null) {
            this.d_ = new StoPiChannel("d", dRate);
        } else {
            // default value
            this.d_ = new StoPiChannel("d", 0.001);
        }
        this.setChannel(this.d_);
    }

    /**
     * Only the superclass successors are set up and nothing is added, unlike the other actions,
     * which add processes.
     */
    protected void initSuccessors() {
        super.initSuccessors();
    }

}
