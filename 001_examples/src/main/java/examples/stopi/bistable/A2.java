/*
 * Defines a summation process with parameters bind and inhibit and one bound channel, u, of its
 * own. It offers three actions: the silent Silent_dA_2, Send_inhibit_4 given inhibit, u and bind,
 * and Send_bind_3 given bind and u.
 */
package examples.stopi.bistable;

import examples.stopi.bistable.actions.Send_bind_3;
import examples.stopi.bistable.actions.Send_inhibit_4;
import examples.stopi.bistable.actions.Silent_dA_2;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class A2 extends PiSummation {

	private static final long serialVersionUID = 622813982866661845L;
	Map<String, Object> params;
	IPiChannel bind_;
	IPiChannel inhibit_;
	IPiChannel u_;
	
	public A2(Map<String, Object> params) {
		this(params, (IBasicConstruct)params.get("parent") , new StoPiChannel("bind", ((Double)params.get("bind")).doubleValue()) , new StoPiChannel("inhibit", ((Double)params.get("inhibit")).doubleValue()));
	}

	public A2(Map<String, Object> params, IBasicConstruct parent_,
		 IPiChannel bind_,  IPiChannel inhibit_) {
		// There are two parameter slots and one bound-object slot, which match the indices used by
		// setParameter and setBoundObject below.
		super(new Object[2], new Object[1]);
		setParent(parent_);
		setName("A2");
		this.params = params;
		setIsUnique(true);
		
		Double uRate = (Double)params.get("A2_u");
		// Without an "A2_u" entry the rate of u defaults to 0.42.
		if( uRate != null )
			this.u_ = new StoPiChannel( "u", uRate );
		else
			this.u_ = new StoPiChannel( "u", 0.42 );
		setBoundObject(0, u_);
		
		this.bind_ = bind_;
		setParameter(0, bind_);
		this.inhibit_ = inhibit_;
		setParameter(1, inhibit_);
		getActions().add( new Silent_dA_2(params, this));
		getActions().add( new Send_inhibit_4(params, this, inhibit_, u_, bind_));
		getActions().add( new Send_bind_3(params, this, bind_, u_));
	}

	@Override
	public IPiProcess getCopy() {
		// The copy shares bind and inhibit, but its constructor creates a new u channel.
		return new A2(params, null, bind_, inhibit_);
	}

	

}
