/*
 * Factory plugin that builds SRSStateObserverInstrumenter instances for the srs scheme. It takes
 * the output directory from the parameter block, or from a fallback chosen at construction.
 */
package model.srs.instrumenter;

import org.dormelix.core.experiments.instrumentation.model.IModelInstrumenter;
import org.dormelix.core.experiments.instrumentation.model.plugintype.ModelInstrumenterFactory;
import org.dormelix.core.parameters.ParameterBlock;

public class SRSStateObserverInstrumenterFactory extends ModelInstrumenterFactory {

	private static final long serialVersionUID = 3266174790966449205L;
	
	public static String OUTPUT_DIR = "OuputDirectory";
	private String dirName;
	
	public SRSStateObserverInstrumenterFactory(String dirName) {
		super();
		this.dirName = dirName;
	}
	
	public SRSStateObserverInstrumenterFactory() {
		this(".");
	}
	
	@Override
	public IModelInstrumenter create(ParameterBlock params) {
		// For example, with the no-argument constructor and no OuputDirectory sub-block, the
		// instrumenter receives ".". A value stored under that key must be a String.
		return new SRSStateObserverInstrumenter((String)params.getSubBlockValue(OUTPUT_DIR, dirName));
	}

	@Override
	public int supportsParameters(ParameterBlock parameter) {
		return supportsSchemes(parameter,
				new String[] { "srs" });
	}

}
