/*
 * Builds the X2 process: a summation that exposes channels c1 to c5 as its five parameters and
 * offers one action, a Receive_c3_2 handed only channel c3. The one-argument constructor creates
 * fresh channels from the "c1" to "c5" rates in params. The other constructor takes its channels
 * from the caller, as System and getCopy do.
 */
package examples.stopi.oregonator3;

import examples.stopi.oregonator3.actions.Receive_c3_2;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class X2 extends PiSummation {
	
	// Parameters
	
	/**
	 * Version ID.
	 */
	private static final long serialVersionUID = 2573814168439354661L;
	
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
	public X2(Map<String, Object> params) {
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
	public X2(Map<String, Object> params, IBasicConstruct parent, 
					IPiChannel c1_, IPiChannel c2_, IPiChannel c3_, 
					IPiChannel c4_, IPiChannel c5_) {
		// Five parameter slots, filled at indices 0 to 4 in c1 to c5 order.
		super(new Object[5], new Object[] {});
		
		setParent(parent);
		setName("X2");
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
		getActions().add(new Receive_c3_2(params, this, c3_));
	}
	
	
	/**
	 * Copy of this process.
	 */
	@Override
	public IPiProcess getCopy() {
		// All five channels are passed even though the action uses only c3, so the copy has the
		// same parameters; its parent is null.
		return new X2(params, null, c1_, c2_, c3_, c4_, c5_);
	}
}
