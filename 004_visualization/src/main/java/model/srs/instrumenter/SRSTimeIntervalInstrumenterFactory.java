/*
 * Factory plugin that creates a new SRSTimeIntervalInstrumenter for each request and rates
 * parameter blocks by whether they match the srs scheme.
 */
package model.srs.instrumenter;

import org.dormelix.core.experiments.instrumentation.model.IModelInstrumenter;
import org.dormelix.core.experiments.instrumentation.model.plugintype.ModelInstrumenterFactory;
import org.dormelix.core.parameters.ParameterBlock;

public class SRSTimeIntervalInstrumenterFactory extends ModelInstrumenterFactory {

	private static final long serialVersionUID = 3266174790966449205L;

	public SRSTimeIntervalInstrumenterFactory() {
		super();
	}

	@Override
	public IModelInstrumenter create(ParameterBlock parameter) {
		return new SRSTimeIntervalInstrumenter();
	}

	@Override
	public int supportsParameters(ParameterBlock parameter) {
		// The rating comes from the inherited supportsSchemes, with srs as the only accepted
		// scheme.
		return supportsSchemes(parameter,
				new String[] { "srs" });
	}

}
