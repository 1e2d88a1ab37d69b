/*
 * Builds a parallel process whose only component is a Creator registered with a replica count. The
 * count comes from the params map, and the Creator gets this process as its parent.
 */
package examples.stopi.benchmark;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiProcess;
import model.pi.PiParallel;

public class Benchmark extends PiParallel {
	
	private static final long serialVersionUID = -8414691951197195693L;
	Map <String, Object> params;
	
	public Benchmark (Map <String, Object> params ) {
		this(params, (IBasicConstruct)params.get("parent") );
	}
	
	public Benchmark( Map <String, Object> params, IBasicConstruct parent_ ) {
		super(new Object[]{}, new Object[]{});
		setParent(parent_);
		setName("Benchmark");
		this.params = params;
		
		Integer Creator1Count = (Integer)params.get("Benchmark_Creator()");
		// A missing "Benchmark_Creator()" entry gives 10000 Creator copies, and a value that is
		// not an Integer fails the cast.
		if( Creator1Count == null ) Creator1Count = 10000;
		
		getProcesses().put(new Creator(params, this ), Creator1Count );
		
		
	}

	@Override
	public IPiProcess getCopy() {
		return new Benchmark(params, null);
	}
	
	

}
