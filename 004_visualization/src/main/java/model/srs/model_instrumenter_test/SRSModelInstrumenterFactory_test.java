/*
 * Builds a fresh SRSModelInstrumenter_test on every create call and scores support at 1 only when
 * the parameter block's "modelURI" value is a URI whose scheme contains "nsm".
 */
package model.srs.model_instrumenter_test;

import java.net.URI;

import org.dormelix.core.experiments.instrumentation.model.IModelInstrumenter;
import org.dormelix.core.experiments.instrumentation.model.plugintype.ModelInstrumenterFactory;
import org.dormelix.core.parameters.ParameterBlock;

/**
 * This factory creates {@link SRSModelInstrumenter_test}s.
 */
public class SRSModelInstrumenterFactory_test extends ModelInstrumenterFactory {

	private static final long serialVersionUID = 2850393669313370338L;

	@Override
	public IModelInstrumenter create(ParameterBlock parameter) {
		return new SRSModelInstrumenter_test();
	}

	@Override
	public int supportsParameters(ParameterBlock parameter) {
		// The value must be a URI with a non-null scheme, or the cast or getScheme call fails.
		// indexOf matches "nsm" anywhere in the scheme, so "xnsmy" also scores 1.
		if (((URI) parameter.getSubBlockValue("modelURI"))
				.getScheme().indexOf("nsm") != -1) {
			return 1;
		} else {
			return 0;
		}
	}

}
