/*
 * Defines a summation process holding the five shared channels in fields and in parameter slots 0
 * to 4, in order c1 to c5. It offers two actions: a Send_c1_8 that gets all five channels, and a
 * Receive_c2_9 that gets only c2. System supplies the shared channels, and getCopy rebuilds it
 * over the same channels and params with no parent.
 */
package examples.stopi.oregonator2;

import examples.stopi.oregonator2.actions.Receive_c2_9;
import examples.stopi.oregonator2.actions.Send_c1_8;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class Y2 extends PiSummation
{
	private static final long serialVersionUID = 2717869930965714759L;
	Map<String, Object> params;
	IPiChannel c1_;
	IPiChannel c2_;
	IPiChannel c3_;
	IPiChannel c4_;
	IPiChannel c5_;

	
	@SuppressWarnings("unchecked")
	public Y2(Map<String, Object> params)
	{
		// Reads the unprefixed keys "c1" to "c5"; any missing key throws NullPointerException at
		// doubleValue. These channels are new objects, not System's.
		this(params, (IBasicConstruct) params.get("parent"), new StoPiChannel("c1", ((Double) params.get("c1")).doubleValue()),
			new StoPiChannel("c2", ((Double) params.get("c2")).doubleValue()),
			new StoPiChannel("c3", ((Double) params.get("c3")).doubleValue()),
			new StoPiChannel("c4", ((Double) params.get("c4")).doubleValue()),
			new StoPiChannel("c5", ((Double) params.get("c5")).doubleValue()));
	}
	
	@SuppressWarnings("unchecked")
	public Y2(Map<String, Object> params, IBasicConstruct parent, IPiChannel c1_, IPiChannel c2_, IPiChannel c3_, IPiChannel c4_, IPiChannel c5_)
	{
		// Five parameter slots, matching indexes 0 to 4 below.
		super(new Object[5], new Object[0]);
		this.setParent(parent);
		this.setName("Y2");
		this.params = params;
		this.c1_ = c1_;
		this.getParameters()[0] = c1_;
		this.c2_ = c2_;
		this.getParameters()[1] = c2_;
		this.c3_ = c3_;
		this.getParameters()[2] = c3_;
		this.c4_ = c4_;
		this.getParameters()[3] = c4_;
		this.c5_ = c5_;
		this.getParameters()[4] = c5_;
		// The channels are passed in ascending order; c1 is both the action's own channel and the
		// first argument.
		this.getActions().add(new Send_c1_8(params, this, c1_, c2_, c3_, c4_, c5_));
		this.getActions().add(new Receive_c2_9(params, this, c2_));
		
	}
	
	@Override
	public IPiProcess getCopy()
	{
		// The copy keeps the same channel references and builds new action objects.
		return new Y2(params, null, c1_, c2_, c3_, c4_, c5_);
	}
}
