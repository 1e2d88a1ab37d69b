/*
 * Defines a summation process with parameters bind and inhibit that offers two actions:
 * Receive_inhibit_8, given inhibit and then bind, and the silent Silent_tB_7, given bind and then
 * inhibit. System places B1 copies beside A1 copies, and both use the same channel objects.
 */
package examples.stopi.bistable;

import examples.stopi.bistable.actions.Receive_inhibit_8;
import examples.stopi.bistable.actions.Silent_tB_7;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class B1 extends PiSummation {

	private static final long serialVersionUID = -78404727151856500L;
	Map<String, Object> params;
	IPiChannel bind_;
	IPiChannel inhibit_;
	
	public B1(Map<String, Object> params) {
		this(params, (IBasicConstruct)params.get("parent") , new StoPiChannel("bind", ((Double)params.get("bind")).doubleValue()) , new StoPiChannel("inhibit", ((Double)params.get("inhibit")).doubleValue()));
	}

	public B1(Map<String, Object> params, IBasicConstruct parent_,
		 IPiChannel bind_,  IPiChannel inhibit_) {
		// The two parameter slots hold bind at index 0 and inhibit at index 1, the same order A1
		// uses.
		super(new Object[2], new Object[]{});
		setParent(parent_);
		setName("B1");
		this.params = params;
		
		
		this.bind_ = bind_;
		setParameter(0, bind_);
		this.inhibit_ = inhibit_;
		setParameter(1, inhibit_);
		getActions().add( new Receive_inhibit_8(params, this, inhibit_, bind_));
		getActions().add( new Silent_tB_7(params, this, bind_, inhibit_));
	}

	@Override
	public IPiProcess getCopy() {
		return new B1(params, null, bind_, inhibit_);
	}

	

}
