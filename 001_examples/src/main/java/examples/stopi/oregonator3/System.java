/*
 * Assembles the top-level parallel composition of a stochastic pi model. It creates five
 * rate-carrying channels and records them as bound objects. It then registers one instance each of
 * Y3, X1, Y1, X2, Y2 and X3, each with an initial copy count. Rates and counts are read from
 * params under keys prefixed "System_", with a built-in default used when a key is absent. Every
 * process receives the same five channel objects, so they all communicate over shared channels.
 */
package examples.stopi.oregonator3;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiParallel;
import model.stopi.StoPiChannel;

public class System extends PiParallel {
	
	// Parameters
	
	/**
	 * Version ID.
	 */
	private static final long serialVersionUID = 5192941257171146858L;
	
	/**
	 * Standard parameter.
	 */
	Map<String, Object> params;
	
	/**
	 * Definitions of the channels.
	 */
	IPiChannel c5_;
	IPiChannel c4_;
	IPiChannel c3_;
	IPiChannel c2_;
	IPiChannel c1_;
	
	// Methods
	
	/**
	 * Constructor.
	 */
	public System(Map<String, Object> params) {
		this(params, (IBasicConstruct) params.get("parent"));
	}  

	/**
	 * Constructor (for the copy method).
	 */
	public System(Map<String, Object> params, IBasicConstruct parent) {
		// The second array gives five bound-object slots, one per channel, filled at indices 0 to
		// 4 below.
		super(new Object[] {}, new Object[5]);
		
		setParent(parent);
		setName("System");
		this.params = params;
		setIsUnique(true);
		
		// Channel definitions
		Double c5Rate = (Double) params.get("System_c5");
		// A missing key yields null, so the default is used. For example, without "System_c5",
		// channel c5 gets rate 26.0. The stored value must be a Double, or the cast throws.
		if (c5Rate != null) {
			c5_ = new StoPiChannel("c5", c5Rate);
		}
		else {
			c5_ = new StoPiChannel("c5", 26.0);
		}
		// Bound slots run in reverse channel order: index 0 holds c5 and index 4 holds c1.
		getBoundObjects()[0] = c5_;
		
		Double c4Rate = (Double) params.get("System_c4");
		if (c4Rate != null) {
			c4_ = new StoPiChannel("c4", c4Rate);
		}
		else {
			c4_ = new StoPiChannel("c4", 0.008);
		}
		getBoundObjects()[1] = c4_;
		
		Double c3Rate = (Double) params.get("System_c3");
		if (c3Rate != null) {
			c3_ = new StoPiChannel("c3", c3Rate);
		}
		else {
			c3_ = new StoPiChannel("c3", 0.00104);
		}
		getBoundObjects()[2] = c3_;
		
		Double c2Rate = (Double) params.get("System_c2");
		if (c2Rate != null) {
			c2_ = new StoPiChannel("c2", c2Rate);
		}
		else {
			c2_ = new StoPiChannel("c2", 0.1);
		}
		getBoundObjects()[3] = c2_;
		
		Double c1Rate = (Double) params.get("System_c1");
		if (c1Rate != null) {
			c1_ = new StoPiChannel("c1", c1Rate);
		}
		else {
			c1_ = new StoPiChannel("c1", 2.0);
		}
		getBoundObjects()[4] = c1_;
		
		// Initial processes and the concentrations thereof.
		Integer Y31Count = (Integer) params.get("System_Y3(c1,c2,c3,c4,c5)");
		// The empty branch keeps a supplied count, which must be an Integer. Only an absent key
		// falls back to 2000.
		if (Y31Count != null) {}
		else {
			Y31Count = 2000;
		}
		getProcesses().put(new Y3(params, this, c1_, c2_, c3_, c4_, c5_), Y31Count);
			
		Integer X11Count = (Integer) params.get("System_X1(c1,c2,c3,c4,c5)");
		if (X11Count != null) {}
		else {
			X11Count = 1;
		}
		getProcesses().put(new X1(params, this, c1_, c2_, c3_, c4_, c5_), X11Count);

		Integer Y11Count = (Integer) params.get("System_Y1(c1,c2,c3,c4,c5)");
		if (Y11Count != null) {}
		else {
			Y11Count = 500;
		}
		getProcesses().put(new Y1(params, this, c1_, c2_, c3_, c4_, c5_), Y11Count);
		
		Integer X21Count = (Integer) params.get("System_X2(c1,c2,c3,c4,c5)");
		if (X21Count != null) {}
		else {
			X21Count = 100000;
		}
		getProcesses().put(new X2(params, this, c1_, c2_, c3_, c4_, c5_), X21Count);
		
		Integer Y21Count = (Integer) params.get("System_Y2(c1,c2,c3,c4,c5)");
		if (Y21Count != null) {}
		else {
			Y21Count = 1000;
		}
		getProcesses().put(new Y2(params, this, c1_, c2_, c3_, c4_, c5_), Y21Count);
		
		Integer X31Count = (Integer) params.get("System_X3(c1,c2,c3,c4,c5)");
		if (X31Count != null) {}
		else {
			X31Count = 1;
		}
		getProcesses().put(new X3(params, this, c1_, c2_, c3_, c4_, c5_), X31Count);			
	}
	
	
	/**
	 * Copy of this process.
	 */
	@Override
	public IPiProcess getCopy() {
		// The copy gets a null parent and brand-new channels rebuilt from the same params.
		return new System(params, null);
	}
}
