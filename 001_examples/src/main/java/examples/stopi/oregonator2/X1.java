/*
 * Defines a summation process that stores five channels in fields and in parameter slots 0 to 4,
 * in order c1 to c5. Its one action is a Receive_c1_1 built on c1. System creates it with the
 * shared channels, and getCopy makes a new X1 over the same channel objects and params.
 */
package examples.stopi.oregonator2;

import examples.stopi.oregonator2.actions.Receive_c1_1;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class X1 extends PiSummation
{
	private static final long serialVersionUID = -3434434603569500365L;
	Map<String, Object> params;
	IPiChannel c1_;
	IPiChannel c2_;
	IPiChannel c3_;
	IPiChannel c4_;
	IPiChannel c5_;

	
	@SuppressWarnings("unchecked")
	public X1(Map<String, Object> params)
	{
		// This standalone path reads the unprefixed keys "c1" to "c5", not the "System_c1" keys
		// that System reads. A missing key throws NullPointerException at doubleValue. The
		// channels made here are new objects, distinct from any that System builds.
		this(params, (IBasicConstruct) params.get("parent"), new StoPiChannel("c1", ((Double) params.get("c1")).doubleValue()),
			new StoPiChannel("c2", ((Double) params.get("c2")).doubleValue()),
			new StoPiChannel("c3", ((Double) params.get("c3")).doubleValue()),
			new StoPiChannel("c4", ((Double) params.get("c4")).doubleValue()),
			new StoPiChannel("c5", ((Double) params.get("c5")).doubleValue()));
	}
	
	@SuppressWarnings("unchecked")
	public X1(Map<String, Object> params, IBasicConstruct parent, IPiChannel c1_, IPiChannel c2_, IPiChannel c3_, IPiChannel c4_, IPiChannel c5_)
	{
		// Five parameter slots, one per channel, and an empty second array.
		super(new Object[5], new Object[0]);
		this.setParent(parent);
		this.setName("X1");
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
		this.getActions().add(new Receive_c1_1(params, this, c1_));
		
	}
	
	@Override
	public IPiProcess getCopy()
	{
		// The copy has a null parent but reuses the same params and channel references.
		return new X1(params, null, c1_, c2_, c3_, c4_, c5_);
	}
}
