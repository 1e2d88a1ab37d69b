/*
 * Defines a silent step on a private channel t that turns a Gene into two successors: a new Gene
 * on a and b, and a Protein on b. Its rate and both counts are read from params, with fixed
 * fallbacks.
 */
package examples.stopi.repressilatorx100.actions;

import examples.stopi.repressilatorx100.Gene;
import examples.stopi.repressilatorx100.Protein;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSilent;
import model.stopi.StoPiChannel;

public class Silent_t_1 extends PiSilent {

	private static final long serialVersionUID = -7939552673542897202L;

	Map<String, Object> params;

	IPiChannel t_;
	IPiChannel a_;
	IPiChannel b_;

	public Silent_t_1(Map<String, Object> params, IBasicConstruct parent, IPiChannel a_, IPiChannel b_) {
		super(new IPiChannel[2]);
		setParent(parent);
		setName("Silent_t_1");

		this.params = params;

		// The rate falls back to 0.1 when "Silent_t_1_t" is absent.
		Double tRate = (Double) params.get("Silent_t_1_t");
		if (tRate != null) {
			t_ = new StoPiChannel("t", tRate);
		} else {
			t_ = new StoPiChannel("t", 0.1);
		}
		this.setChannel(t_);

		this.a_ = a_;
		this.getParameters()[0] = a_;
		this.b_ = b_;
		this.getParameters()[1] = b_;
	}

	@Override
	protected void initSuccessors() {
		super.initSuccessors();

		Integer GeneCount = (Integer) params.get("~t_1.Gene(a,b)");
		if (GeneCount != null) {
			this.getSuccessors().put(new Gene(params, this, a_, b_), GeneCount);
		} else {
			this.getSuccessors().put(new Gene(params, this, a_, b_), 1);
		}

		// Both successors are put independently, so keys mapping to 2 and 5 enter the Gene with
		// count 2 and the Protein with count 5.
		Integer ProteinCount = (Integer) params.get("~t_1.Protein(b)");
		if (ProteinCount != null) {
			this.getSuccessors().put(new Protein(params, this, b_), ProteinCount);
		} else {
			this.getSuccessors().put(new Protein(params, this, b_), 1);
		}
	}

}
