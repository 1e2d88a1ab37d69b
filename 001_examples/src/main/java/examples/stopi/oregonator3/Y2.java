/*
 * Sets up Y2 as a summation over channels c1 to c5 with two alternative actions: a Send_c1_8
 * handed all five channels and a Receive_c2_9 handed only c2. The one-argument constructor creates
 * channels from the "c1" to "c5" rates in params. The five-channel constructor, used by System and
 * getCopy, keeps the channels it is given, so every copy shares them.
 */
package examples.stopi.oregonator3;

import examples.stopi.oregonator3.actions.Receive_c2_9;
import examples.stopi.oregonator3.actions.Send_c1_8;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class Y2 extends PiSummation {
	
	// Parameters
	
	/**
	 * Version ID.
	 */
	private static final long serialVersionUID = -5349246144821447255L;
	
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
	public Y2(Map<String, Object> params) {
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
	public Y2(Map<String, Object> params, IBasicConstruct parent, 
					IPiChannel c1_, IPiChannel c2_, IPiChannel c3_, 
					IPiChannel c4_, IPiChannel c5_) {
		// Five parameter slots, filled at indices 0 to 4 in c1 to c5 order.
		super(new Object[5], new Object[] {});
		
		setParent(parent);
		setName("Y2");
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
		getActions().add(new Send_c1_8(params, this, c1_, c2_, c3_, c4_, c5_));
		getActions().add(new Receive_c2_9(params, this, c2_));
	}
	
	
	/**
	 * Copy of this process.
	 */
	@Override
	public IPiProcess getCopy() {
		// The copy reuses these channels but has no parent, and its two actions are rebuilt by the
		// constructor.
		return new Y2(params, null, c1_, c2_, c3_, c4_, c5_);
	}
}
