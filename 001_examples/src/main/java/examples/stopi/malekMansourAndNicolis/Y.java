/*
 * Defines a choice process over c1_ and c2_ with three actions: Send_c2_3 and Receive_c2_2, each
 * given only c2_, and Send_c1_4, given both channels. Its parameters have the same layout as X's,
 * so System builds both from one pair of channels.
 */
package examples.stopi.malekMansourAndNicolis;

import examples.stopi.malekMansourAndNicolis.actions.Receive_c2_2;
import examples.stopi.malekMansourAndNicolis.actions.Send_c1_4;
import examples.stopi.malekMansourAndNicolis.actions.Send_c2_3;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class Y extends PiSummation {
	
	private static final long serialVersionUID = -4420724920511503959L;
	
	Map<String, Object> params;
	IPiChannel c1_;
	IPiChannel c2_;

	/**
	 * Creates fresh channels from the "c1" and "c2" entries in params; a non-Double value there
	 * makes the cast throw ClassCastException.
	 */
	public Y(Map<String, Object> params) {
		this(params,
			(IBasicConstruct)params.get("parent"),
			new StoPiChannel("c1", (Double)params.get("c1")),
			new StoPiChannel("c2", (Double)params.get("c2")));
	}
	
	public Y(Map<String, Object> params, IBasicConstruct parent, IPiChannel c1_, IPiChannel c2_) {
		super(new Object[2], new Object[0]);
		setParent(parent);
		setName("Y");
		this.params = params;
		
		this.c1_ = c1_;
		// Slot 0 holds c1_ and slot 1 holds c2_, in the two-element array sized by the super call.
		getParameters()[0] = c1_;
		this.c2_ = c2_;
		getParameters()[1] = c2_;
		
		getActions().add(new Send_c2_3(params, this, c2_));
		getActions().add(new Receive_c2_2(params, this, c2_));
		getActions().add(new Send_c1_4(params, this, c1_, c2_));
	}
	
	@Override
	public IPiProcess getCopy() {
		// Copies reuse params and the two channel objects and carry no parent.
		return new Y(params, null, c1_, c2_);
	}

}
