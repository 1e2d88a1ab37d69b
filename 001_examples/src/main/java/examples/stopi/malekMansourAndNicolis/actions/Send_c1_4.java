/*
 * Models a send on channel c1 with c1 and c2 as its two parameters. Its successors add a Y process
 * built on the same channels, with a count read from the shared map or a default of 2.
 */
package examples.stopi.malekMansourAndNicolis.actions;

import examples.stopi.malekMansourAndNicolis.Y;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

public class Send_c1_4
	extends PiSend {

	private static final long serialVersionUID = -8427938962418641407L;
	Map<String, Object> params;
	IPiChannel c1_;
	IPiChannel c2_;
	
	public Send_c1_4(Map<String, Object> params, IBasicConstruct parent, IPiChannel c1_, IPiChannel c2_) {
		super(new IPiChannel[2], c1_, new IPiChannel[0]);
		setParent(parent);
	    setName("Send_c1_4");
	    this.params = params;
		this.c1_ = c1_;
		getParameters()[0] = c1_;
		this.c2_ = c2_;
		getParameters()[1] = c2_;
	}
	
	@Override
	protected void initSuccessors() {
		super.initSuccessors();
		// The fallback here is 2, not 1 as in Receive_c1_1, so with no "!c1_4.Y(c1,c2)" entry, Y
		// is registered with multiplicity 2.
		Integer YCount = (Integer)this.params.get("!c1_4.Y(c1,c2)");
	    if(YCount != null)
	      this.getSuccessors().put(new Y(this.params, this, this.c1_, this.c2_), YCount);
	    else
	      this.getSuccessors().put(new Y(this.params, this, this.c1_, this.c2_), 2);
	}
}
