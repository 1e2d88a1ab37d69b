/*
 * Plugin factory for StauTauAndStateTimeInstrumenter that passes on the Filename parameter and
 * rates models by their URI scheme.
 */
package simulator.srs.ssa.spatialtau.instrumenter;

import java.net.URI;

import org.dormelix.core.experiments.instrumentation.computation.IComputationInstrumenter;
import org.dormelix.core.experiments.instrumentation.computation.plugintype.ComputationInstrumenterFactory;
import org.dormelix.core.parameters.ParameterBlock;

public class StauTauAndStateTimeInstrumenterFactory extends ComputationInstrumenterFactory {

	private static final long serialVersionUID = -7853605798456517357L;

	public static final String FILENAME = "Filename";

	@Override
	public IComputationInstrumenter create(ParameterBlock params) {
		StauTauAndStateTimeInstrumenter instrumenter = new StauTauAndStateTimeInstrumenter();
		if (params != null) {
			// With "" as the default, an unset name makes the instrumenter fall back to the
			// model's name.
			instrumenter.setFileName((String) params.getSubBlockValue(FILENAME, ""));
		}
		return instrumenter;
	}

	@Override
	public int supportsParameters(ParameterBlock params) {
		// Returns 1 when the modelURI scheme contains "srs", so a scheme "srs" gives 1 and "nsm"
		// gives 0.
		if (((URI) params.getSubBlockValue("modelURI"))
				.getScheme().indexOf("srs") != -1) {
			return 1;
		} else {
			return 0;
		}
	}

}
