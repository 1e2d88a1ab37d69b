/*
 * Send action on free whose one parameter slot holds the free channel; initSuccessors adds nothing
 * past the superclass call, so it has no continuation of its own.
 */
package examples.stopi.lotka2.actions;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

public class Send_free_9 extends PiSend {
	private static final long serialVersionUID = -6645126366714038573L;
	Map<String, Object> params;
	IPiChannel free_;

	public Send_free_9(Map<String, Object> params, IBasicConstruct parent,
			IPiChannel free_) {
		super(new IPiChannel[1], free_, new IPiChannel[] {});
		setParent(parent);
		setName("Send_free_9");
		this.params = params;
		this.free_ = free_;
		this.getParameters()[0] = free_;
	}

	protected void initSuccessors() {
		super.initSuccessors();
	}

}
