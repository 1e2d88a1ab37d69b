/*
 * Builds the top-level parallel composition. It creates five stochastic channels, each with a rate
 * taken from params or a fixed default. It then registers one instance each of Y3, X1, Y1, X2, Y2
 * and X3, each with an integer count that also comes from params or a default. Every child gets
 * this instance as parent and the same five channel objects, so all six share them. getCopy
 * repeats the whole construction from the stored params.
 */
package examples.stopi.oregonator2;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiParallel;
import model.stopi.StoPiChannel;

public class System extends PiParallel
{
	private static final long serialVersionUID = 5535654306014637729L;
	/**
	 * Kept so getCopy can rebuild the channels and counts from the same overrides.
	 */
	Map<String, Object> params;
	IPiChannel c5_;
	IPiChannel c4_;
	IPiChannel c3_;
	IPiChannel c2_;
	IPiChannel c1_;
	
	
	@SuppressWarnings("unchecked")
	public System(Map<String, Object> params)
	{
		// Takes the parent from the "parent" key, so params must not be null; a value there that
		// is not an IBasicConstruct fails the cast.
		this(params, (IBasicConstruct) params.get("parent"));
	}
	
	@SuppressWarnings("unchecked")
	public System(Map<String, Object> params, IBasicConstruct parent)
	{
		// The second array has five slots, matching bound-object indexes 0 to 4 filled below.
		super(new Object[0], new Object[5]);
		this.setParent(parent);
		this.setName("System");
		this.params = params;
		this.setIsUnique(true);
		
		// A missing "System_c5" key falls back to 26.0; a value that is not a Double, such as an
		// Integer, fails the cast with ClassCastException.
		Double c5Rate = (Double) params.get("System_c5");
		if (c5Rate != null)	
			this.c5_ = new StoPiChannel("c5", c5Rate);
		else 
			this.c5_ = new StoPiChannel("c5", 26.000000);
		// Bound objects are stored in reverse channel order, c5 at index 0 through c1 at index 4.
		this.getBoundObjects()[0] = c5_;
		
		Double c4Rate = (Double) params.get("System_c4");
		if (c4Rate != null)	
			this.c4_ = new StoPiChannel("c4", c4Rate);
		else 
			this.c4_ = new StoPiChannel("c4", 0.008000);
		this.getBoundObjects()[1] = c4_;
		
		Double c3Rate = (Double) params.get("System_c3");
		if (c3Rate != null)	
			this.c3_ = new StoPiChannel("c3", c3Rate);
		else 
			this.c3_ = new StoPiChannel("c3", 104.000000);
		this.getBoundObjects()[2] = c3_;
		
		Double c2Rate = (Double) params.get("System_c2");
		if (c2Rate != null)	
			this.c2_ = new StoPiChannel("c2", c2Rate);
		else 
			this.c2_ = new StoPiChannel("c2", 0.100000);
		this.getBoundObjects()[3] = c2_;
		
		Double c1Rate = (Double) params.get("System_c1");
		if (c1Rate != null)	
			this.c1_ = new StoPiChannel("c1", c1Rate);
		else 
			this.c1_ = new StoPiChannel("c1", 2.000000);
		this.getBoundObjects()[4] = c1_;
		
		// Counts come from keys naming the process and its channel list; an absent
		// "System_X1(c1,c2,c3,c4,c5)" gives 10000, while a stored Integer 50 gives 50.
		Integer Y31Count = (Integer) params.get("System_Y3(c1,c2,c3,c4,c5)");
		if (Y31Count == null)
			Y31Count = 2000;
		getProcesses().put(new Y3(params, this,c1_, c2_, c3_, c4_, c5_), Y31Count);
		
		Integer X11Count = (Integer) params.get("System_X1(c1,c2,c3,c4,c5)");
		if (X11Count == null)
			X11Count = 10000;
		getProcesses().put(new X1(params, this,c1_, c2_, c3_, c4_, c5_), X11Count);
		
		Integer Y11Count = (Integer) params.get("System_Y1(c1,c2,c3,c4,c5)");
		if (Y11Count == null)
			Y11Count = 500;
		getProcesses().put(new Y1(params, this,c1_, c2_, c3_, c4_, c5_), Y11Count);
		
		Integer X21Count = (Integer) params.get("System_X2(c1,c2,c3,c4,c5)");
		if (X21Count == null)
			X21Count = 1;
		getProcesses().put(new X2(params, this,c1_, c2_, c3_, c4_, c5_), X21Count);
		
		Integer Y21Count = (Integer) params.get("System_Y2(c1,c2,c3,c4,c5)");
		if (Y21Count == null)
			Y21Count = 1000;
		getProcesses().put(new Y2(params, this,c1_, c2_, c3_, c4_, c5_), Y21Count);
		
		Integer X31Count = (Integer) params.get("System_X3(c1,c2,c3,c4,c5)");
		if (X31Count == null)
			X31Count = 1;
		getProcesses().put(new X3(params, this,c1_, c2_, c3_, c4_, c5_), X31Count);
		
	}
	
	@Override
	public IPiProcess getCopy()
	{
		// Passing null skips the "parent" lookup, so the copy has no parent and builds its own new
		// channels and children.
		return new System(params, null);
	}
}
