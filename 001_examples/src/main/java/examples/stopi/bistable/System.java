/*
 * Defines a top-level parallel process that creates the inhibit and bind channels as bound
 * objects. It places A1 and B1 side by side and gives both the same two channel instances. Rates
 * and replica counts come from params, with built-in defaults.
 */
package examples.stopi.bistable;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiParallel;
import model.stopi.StoPiChannel;

/**
 * Because this class is in this package, the name System hides java.lang.System for unqualified
 * references within examples.stopi.bistable.
 */
public class System extends PiParallel {
	
	private static final long serialVersionUID = -1852796349950991754L;
	Map <String, Object> params;
    IPiChannel inhibit_;
    IPiChannel bind_;
	
	public System (Map <String, Object> params ) {
		this(params, (IBasicConstruct)params.get("parent") );
	}
	
	public System( Map <String, Object> params, IBasicConstruct parent_ ) {
		super(new Object[]{}, new Object[2]);
		setParent(parent_);
		setName("System");
		this.params = params;
		
		setIsUnique(true);
		
		Double inhibitRate = (Double)params.get("System_inhibit");
		if( inhibitRate != null )
			this.inhibit_ = new StoPiChannel( "inhibit", inhibitRate );
		else
			this.inhibit_ = new StoPiChannel( "inhibit", 0.19 );
		// Slot 0 of the two bound objects holds inhibit, with a default rate of 0.19, and slot 1
		// holds bind, with a default rate of 0.72.
		getBoundObjects()[0] = inhibit_;
		
		Double bindRate = (Double)params.get("System_bind");
		if( bindRate != null )
			this.bind_ = new StoPiChannel( "bind", bindRate );
		else
			this.bind_ = new StoPiChannel( "bind", 0.72 );
		getBoundObjects()[1] = bind_;
		Integer A11Count = (Integer)params.get("System_A1(bind,inhibit)");
		// Missing count entries default to one A1 and one B1, and the keys must match the literal
		// strings such as "System_A1(bind,inhibit)".
		if( A11Count == null ) A11Count = 1;
		
		getProcesses().put(new A1(params, this, bind_, inhibit_ ), A11Count );
		
		Integer B11Count = (Integer)params.get("System_B1(bind,inhibit)");
		if( B11Count == null ) B11Count = 1;
		
		getProcesses().put(new B1(params, this, bind_, inhibit_ ), B11Count );
		
		
	}

	@Override
	public IPiProcess getCopy() {
		return new System(params, null);
	}
	
	

}
