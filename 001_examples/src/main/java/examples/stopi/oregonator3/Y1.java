/*
 * Models Y1 as a summation over channels c1 to c5 that offers four alternative actions: Send_c2_6,
 * Send_c3_7, Send_c4_5 and Receive_c4_4. The one-argument constructor builds fresh channels from
 * the "c1" to "c5" rates in params. The five-channel constructor, used by System and getCopy,
 * reuses the caller's channels.
 */
package examples.stopi.oregonator3;

import examples.stopi.oregonator3.actions.Receive_c4_4;
import examples.stopi.oregonator3.actions.Send_c2_6;
import examples.stopi.oregonator3.actions.Send_c3_7;
import examples.stopi.oregonator3.actions.Send_c4_5;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class Y1 extends PiSummation {
	
	// Parameters
	
	/**
	 * Version ID.
	 */
	private static final long serialVersionUID = 477225336593843617L;
	
	/**
	 * Standard parameter.
	 */
	Map<String, Object> params;
		
	/**
	 * Definitions of the channel parameters.
	 */
	IPiChannel c1_;
	IPiChannel c2_;
	IPiChannel c3_;
	IPiChannel c4_;
	IPiChannel c5_;
		
	// Methods
	
	/**
	 * Constructor.
	 */
	public Y1(Map<String, Object> params) {
		this(params, (IBasicConstruct) params.get("parent"),
				new StoPiChannel("c1", (Double) params.get("c1")),
				new StoPiChannel("c2", (Double) params.get("c2")),
				new StoPiChannel("c3", (Double) params.get("c3")),
				new StoPiChannel("c4", (Double) params.get("c4")),
				new StoPiChannel("c5", (Double) params.get("c5")));
	}  

	/**
	 * Constructor (for the copy method).
	 */
	public Y1(Map<String, Object> params, IBasicConstruct parent, 
					IPiChannel c1_, IPiChannel c2_, IPiChannel c3_, 
					IPiChannel c4_, IPiChannel c5_) {
		// Five parameter slots for c1 to c5, filled at indices 0 to 4.
		super(new Object[5], new Object[] {});
		
		setParent(parent);
		setName("Y1");
		this.params = params;
		
		// Parameter definitions
		this.c1_ = c1_;
		getParameters()[0] = c1_;
		this.c2_ = c2_;
		getParameters()[1] = c2_;
		this.c3_ = c3_;
		getParameters()[2] = c3_;
		this.c4_ = c4_;
		getParameters()[3] = c4_;
		this.c5_ = c5_;
		getParameters()[4] = c5_;
		
		// Definition of the actions
		getActions().add(new Send_c2_6(params, this, c2_));
		// Unlike the three single-channel actions, this one gets c3 first, then the remaining
		// channels in ascending order.
		getActions().add(new Send_c3_7(params, this, c3_, c1_, c2_, c4_, c5_));
		getActions().add(new Send_c4_5(params, this, c4_));
		getActions().add(new Receive_c4_4(params, this, c4_));
	}
	
	
	/**
	 * Copy of this process.
	 */
	@Override
	public IPiProcess getCopy() {
		// The copy shares these channels, has a null parent and gets its four actions rebuilt by
		// the constructor.
		return new Y1(params, null, c1_, c2_, c3_, c4_, c5_);
	}
}
