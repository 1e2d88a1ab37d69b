/*
 * Defines a send on channel b whose continuation is a Protein on the same b, so a Protein can keep
 * sending.
 */
package examples.stopi.repressilatorx100.actions;

import examples.stopi.repressilatorx100.Protein;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

public class Send_b_4 extends PiSend {

	private static final long serialVersionUID = -4178538931999958178L;

	Map<String, Object> params;

	IPiChannel b_;

	public Send_b_4(Map<String, Object> params, IBasicConstruct parent, IPiChannel b_) {
		super(new IPiChannel[1], b_, new IPiChannel[0]);
		setParent(parent);
		setName("Send_b_4");

		this.params = params;

		this.b_ = b_;
		this.getParameters()[0] = b_;
	}

	@Override
	protected void initSuccessors() {
		super.initSuccessors();

		// The count for the new Protein comes from this key; when the key is absent the count is
		// 1.
		Integer ProteinCount = (Integer) params.get("!b_4.Protein(b)");
		if (ProteinCount != null) {
			this.getSuccessors().put(new Protein(params, this, b_), ProteinCount);
		} else {
			this.getSuccessors().put(new Protein(params, this, b_), 1);
		}
	}

}
