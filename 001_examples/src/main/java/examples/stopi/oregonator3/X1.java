/*
 * Builds the X1 process as a summation whose five parameters are channels c1 to c5 and whose
 * single action is a Receive_c1_1 built from all five. The one-argument constructor makes fresh
 * channels from the rates stored under "c1" to "c5" in params. The five-channel constructor, used
 * by System and getCopy, adopts channels handed over by the caller.
 */
package examples.stopi.oregonator3;

import examples.stopi.oregonator3.actions.Receive_c1_1;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class X1 extends PiSummation {
	
	// Parameters
	
	/**
	 * Version ID.
	 */
	private static final long serialVersionUID = -7000384471836212751L;
	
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
	public X1(Map<String, Object> params) {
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
	public X1(Map<String, Object> params, IBasicConstruct parent, 
					IPiChannel c1_, IPiChannel c2_, IPiChannel c3_, 
					IPiChannel c4_, IPiChannel c5_) {
		// The first array gives five parameter slots, filled in c1 to c5 order at indices 0 to 4.
		super(new Object[5], new Object[] {});
		
		setParent(parent);
		setName("X1");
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
		getActions().add(new Receive_c1_1(params, this, c1_, c2_, c3_, c4_, c5_));
	}
	
	
	/**
	 * Copy of this process.
	 */
	@Override
	public IPiProcess getCopy() {
		// The copy keeps the same channel objects but has no parent.
		return new X1(params, null, c1_, c2_, c3_, c4_, c5_);
	}
}
