/*
 * Plugin factory that builds SpatialTauStateInstrumenter objects and rates whether they apply to a
 * model by its URI scheme.
 */
package simulator.srs.ssa.spatialtau.instrumenter;

import java.net.URI;

import org.dormelix.core.experiments.instrumentation.computation.IComputationInstrumenter;
import org.dormelix.core.experiments.instrumentation.computation.plugintype.ComputationInstrumenterFactory;
import org.dormelix.core.parameters.ParameterBlock;

public class SpatialTauStateInstrumenterFactory extends
		ComputationInstrumenterFactory {

	/** serial version id. */
	private static final long serialVersionUID = -7853605798456517357L;

	/** The Constant OUTPUT_FILENAME. */
	private static final String OUTPUT_FILENAME = "OutputFileName";

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.dormelix.core.experiments.instrumentation.computation.plugintype.
	 * ComputationInstrumenterFactory#create(org.dormelix.core.parameters.
	 * ParameterBlock)
	 */
	@Override
	public IComputationInstrumenter create(ParameterBlock params) {
		SpatialTauStateInstrumenter instrumenter = new SpatialTauStateInstrumenter();
		if (params != null) {
			// The OutputFileName entry is read with "tau_state.dat" passed as the default; with
			// null params no setter runs and the instrumenter's filename stays null.
			instrumenter.setGnuplotOutputFilename((String) params
					.getSubBlockValue(OUTPUT_FILENAME, "tau_state.dat"));
		}
		return instrumenter;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.dormelix.core.plugins.IAdaptivePlugin#supportsParameters(org.
	 * dormelix.core.parameters.ParameterBlock)
	 */
	@Override
	public int supportsParameters(ParameterBlock params) {
		// Returns 1 when the modelURI scheme contains "nsm" anywhere and 0 otherwise, so a scheme
		// "nsm" gives 1 and "srs" gives 0.
		if (((URI) params.getSubBlockValue("modelURI")).getScheme()
				.indexOf("nsm") != -1) {
			return 1;
		} else {
			return 0;
		}
	}

}
