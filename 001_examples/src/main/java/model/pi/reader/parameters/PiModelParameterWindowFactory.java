/*
 * Offers the pi parameter window only when the parameter block's "model" sub-block holds an object
 * whose class is exactly PiSymbolicModel; for such a block create builds a PiModelParameterWindow
 * and supportsParameters answers 1, and for any other block they answer null and 0.
 */
package model.pi.reader.parameters;

import model.pi.symbolic.PiSymbolicModel;

import org.dormelix.core.model.symbolic.ISymbolicModel;
import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.parameters.ParameterBlocks;
import org.dormelix.gui.model.parametersetup.plugintype.ModelParameterSetupWindowFactory;
import org.dormelix.gui.model.parametersetup.plugintype.ModelParameterWindow;

/**
 * A model parameter setup window plug-in factory for the
 * {@link PiSymbolicModel}. Using this factory, one can specify initial states.
 * 
 *
 */

public class PiModelParameterWindowFactory extends
		ModelParameterSetupWindowFactory {

	/**
	 * Serial version UID.
	 */
	private static final long serialVersionUID = -6631631525362556600L;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ModelParameterWindow<? extends ISymbolicModel<?>> create(
			ParameterBlock params) {
		Object model = ParameterBlocks.getSubBlockValue(params, "model");
		// The check uses exact class equality rather than instanceof, so a subclass of
		// PiSymbolicModel is not accepted.
		if (model != null && model.getClass().equals(PiSymbolicModel.class)) {
			return new PiModelParameterWindow(((PiSymbolicModel) model));
		}
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int supportsParameters(ParameterBlock params) {
		Object model = ParameterBlocks.getSubBlockValue(params, "model");
		// This is the same test as in create, so a block rated 1 here always yields a window
		// there.
		if (model != null && model.getClass().equals(PiSymbolicModel.class)) {
			return 1;
		}
		return 0;
	}

}
