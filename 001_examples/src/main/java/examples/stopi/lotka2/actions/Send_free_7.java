/*
 * Send action on the free channel with that channel as its single parameter and no successors of
 * its own beyond what the superclass's initSuccessors sets up.
 */
package examples.stopi.lotka2.actions;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

public class Send_free_7 extends PiSend {
	private static final long serialVersionUID = 1950652204353169715L;
	Map<String, Object> params;
	IPiChannel free_;

	public Send_free_7(Map<String, Object> params, IBasicConstruct parent,
			IPiChannel free_) {
		super(new IPiChannel[1], free_, new IPiChannel[] {});
		setParent(parent);
		setName("Send_free_7");
		this.params = params;
		this.free_ = free_;
		this.getParameters()[0] = free_;
	}

	protected void initSuccessors() {
		super.initSuccessors();
	}

}
