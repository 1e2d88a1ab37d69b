/*
 * Models a send on channel c2 with c2 as its only parameter; it adds no successors beyond those
 * set up by PiSend.
 */
package examples.stopi.malekMansourAndNicolis.actions;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

public class Send_c2_3
	extends PiSend {

	private static final long serialVersionUID = 3770326986174282276L;
	Map<String, Object> params;
	IPiChannel c2_;
	
	public Send_c2_3(Map<String, Object> params, IBasicConstruct parent, IPiChannel c2_) {
		// One parameter slot, filled with c2 just below.
		super(new IPiChannel[1], c2_, new IPiChannel[0]);
		setParent(parent);
	    setName("Send_c2_3");
	    this.params = params;
		this.c2_ = c2_;
		getParameters()[0] = c2_;
	}
	
	@Override
	protected void initSuccessors() {
		super.initSuccessors();
	}
}
