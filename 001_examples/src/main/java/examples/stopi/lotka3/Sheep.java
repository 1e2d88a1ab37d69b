/*
 * Defines a choice process over two channel parameters, feed_ and die_, with three actions: a
 * Send_die_2 on die_, a Send_feed_1 on feed_ whose successors are new Sheep on the same channels,
 * and a Receive_die_3 on die_.
 */
package examples.stopi.lotka3;

import examples.stopi.lotka3.actions.Receive_die_3;
import examples.stopi.lotka3.actions.Send_die_2;
import examples.stopi.lotka3.actions.Send_feed_1;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class Sheep extends PiSummation {
	
	private static final long serialVersionUID = -2081798551409093435L;
	
	Map<String, Object> params;
	IPiChannel feed_;
	IPiChannel die_;

	/**
	 * Builds fresh channels from the "feed" and "die" entries of params and takes the parent from
	 * "parent"; a value of another type there makes the cast throw ClassCastException.
	 */
	public Sheep(Map<String, Object> params) {
		this(params,
			(IBasicConstruct)params.get("parent"),
			new StoPiChannel("feed", (Double)params.get("feed")),
			new StoPiChannel("die", (Double)params.get("die")));
	}
	
	public Sheep(Map<String, Object> params, IBasicConstruct parent, IPiChannel feed_, IPiChannel die_) {
		super(new Object[2], new Object[0]);
		setParent(parent);
		setName("Sheep");
		this.params = params;
		
		this.feed_ = feed_;
		// Slot 0 holds feed_ and slot 1 holds die_; the super call sized the array to two.
		getParameters()[0] = feed_;
		this.die_ = die_;
		getParameters()[1] = die_;
		
		getActions().add(new Send_die_2(params, this, die_));
		getActions().add(new Send_feed_1(params, this, feed_, die_));
		getActions().add(new Receive_die_3(params, this, die_));
	}
	
	@Override
	public IPiProcess getCopy() {
		// The copy shares params and the same channel objects, so it stays linked to this Sheep's
		// channels; only the parent becomes null.
		return new Sheep(params, null, feed_, die_);
	}

}
