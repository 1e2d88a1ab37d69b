/*
 * Defines a summation process whose only parameter is the bind channel, with two actions: the
 * silent Silent_dB_12 and Receive_bind_11 on bind.
 */
package examples.stopi.bistable;

import examples.stopi.bistable.actions.Receive_bind_11;
import examples.stopi.bistable.actions.Silent_dB_12;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class B2 extends PiSummation {

	private static final long serialVersionUID = 5767087880811220871L;
	Map<String, Object> params;
	IPiChannel bind_;
	
	public B2(Map<String, Object> params) {
		// Only a Double "bind" entry is required here, because inhibit is not part of this
		// process.
		this(params, (IBasicConstruct)params.get("parent") , new StoPiChannel("bind", ((Double)params.get("bind")).doubleValue()));
	}

	public B2(Map<String, Object> params, IBasicConstruct parent_,
		 IPiChannel bind_) {
		super(new Object[1], new Object[]{});
		setParent(parent_);
		setName("B2");
		this.params = params;
		
		
		this.bind_ = bind_;
		setParameter(0, bind_);
		getActions().add( new Silent_dB_12(params, this));
		getActions().add( new Receive_bind_11(params, this, bind_));
	}

	@Override
	public IPiProcess getCopy() {
		// The copy shares the bind channel object and has a null parent.
		return new B2(params, null, bind_);
	}

	

}
