/*
 * Builds a summation process that offers one choice: a send on a stochastic channel named "u",
 * carried out by a Send_u_24 action. The one-argument constructor creates that channel from the
 * "u" rate in params and then delegates to the three-argument constructor. That constructor
 * records the channel as parameter 0 and registers the send action.
 */
package examples.stopi.circadianClock;

import examples.stopi.circadianClock.actions.Send_u_24;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class Sum_Send_u_24
	extends PiSummation

{

	private static final long serialVersionUID = 2055624599500510896L;

	Map<String, Object> params;

	/* Parameters */
	IPiChannel u_;

	public Sum_Send_u_24(Map<String, Object> params) {
		// A missing "u" entry makes the Double unboxing throw a NullPointerException, and the
		// parent is cast straight from the "parent" entry.
		this(params, (IBasicConstruct) params.get("parent"),
				(IPiChannel) new StoPiChannel("u", ((Double) params.get("u")).doubleValue()));
	}

	public Sum_Send_u_24(Map<String, Object> params, IBasicConstruct parent, IPiChannel u_) {
		super(new Object[1], new Object[0]);
		setParent(parent);
		setName("Sum_Send_u_24");

		this.params = params;

		/* Parameters */
		this.u_ = u_;
		getParameters()[0] = u_;

		// ACTIONS
		getActions().add(new Send_u_24(params, this, u_));
	}

	/**
	 * The copy shares this instance's params and u_ channel but has a null parent.
	 */
	@Override
	public IPiProcess getCopy() {
		return new Sum_Send_u_24(params, null, u_);
	}
}
