/*
 * Factory plugin that builds an SRSSnapshotInstrumenter from the snapshot times in the parameter
 * block, for the srs scheme.
 */
package model.srs.instrumenter;

import org.dormelix.core.experiments.instrumentation.model.IModelInstrumenter;
import org.dormelix.core.experiments.instrumentation.model.plugintype.ModelInstrumenterFactory;
import org.dormelix.core.parameters.ParameterBlock;

public class SRSSnapshotInstrFactory extends ModelInstrumenterFactory {
	
	private static final long serialVersionUID = 2870876642279736999L;

	public static final String SNAPSHOT_TIMES = "Snapshot Times";

	@Override
	public IModelInstrumenter create(ParameterBlock parameter) {
		// Without a Snapshot Times entry, the default array gives a single snapshot at time 0. The
		// relative-to-duration flag is always passed as false.
		return new SRSSnapshotInstrumenter((double[]) parameter
				.getSubBlockValue(SNAPSHOT_TIMES, new double[] { 0 }),
				false);
	}

	
	@Override
	public int supportsParameters(ParameterBlock params) {
		return supportsSchemes(params, new String [] { "srs" });
	}
}
