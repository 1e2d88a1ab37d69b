/*
 * Defines a summation process holding the five shared channels in fields and in parameter slots 0
 * to 4, in order c1 to c5. Its single action is a Send_c5_10 that gets c5 first and then c1 to c4.
 * System supplies the shared channels, and getCopy rebuilds it over the same channels and params
 * with no parent.
 */
package examples.stopi.oregonator2;

import examples.stopi.oregonator2.actions.Send_c5_10;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class Y3 extends PiSummation
{
	private static final long serialVersionUID = -4967108257342697411L;
	Map<String, Object> params;
	IPiChannel c1_;
	IPiChannel c2_;
	IPiChannel c3_;
	IPiChannel c4_;
	IPiChannel c5_;

	
	@SuppressWarnings("unchecked")
	public Y3(Map<String, Object> params)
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
	public Y3(Map<String, Object> params, IBasicConstruct parent, IPiChannel c1_, IPiChannel c2_, IPiChannel c3_, IPiChannel c4_, IPiChannel c5_)
	{
		// Five parameter slots, matching indexes 0 to 4 below.
		super(new Object[5], new Object[0]);
		this.setParent(parent);
		this.setName("Y3");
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
		// c5 leads the argument list, and the remaining channels follow as c1, c2, c3, c4.
		this.getActions().add(new Send_c5_10(params, this, c5_, c1_, c2_, c3_, c4_));
		
	}
	
	@Override
	public IPiProcess getCopy()
	{
		// Shares the channel objects with the original rather than creating new ones.
		return new Y3(params, null, c1_, c2_, c3_, c4_, c5_);
	}
}
