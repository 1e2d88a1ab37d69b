package model.pi.reader.parameters;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;

import model.pi.symbolic.PiSymbolicModel;

import org.dormelix.gui.application.action.IAction;
import org.dormelix.gui.model.parametersetup.plugintype.ModelParameterWindow;

public class PiModelParameterWindow extends
		ModelParameterWindow<PiSymbolicModel> {

	/**
	 * The filter view component to display the parameters and their initial
	 * values.
	 */
	private PiParameterView view;

	/**
	 * Creates a new parameter window for the {@link PiSymbolicModel}.
	 * 
	 * @param model
	 *            The model the parameters are supposed to belong to.
	 */
	public PiModelParameterWindow(PiSymbolicModel model) {
		super("Parameter Setup for Model " + model.getName(), model);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected JComponent createContent() {
		// view is only assigned here, so getParameters must not be called before createContent has
		// run.
		view = new PiParameterView(getModel());
		return view.createContent();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected IAction[] generateActions() {
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Map<String, ?> getParameters() {
		Map<String, Object> result = new HashMap<>();
		// All edited values go out as one map under the single key "initialState". Parameters the
		// user never edited are not in it.
		result.put("initialState", view.getParameters());
		return result;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setParameters(Map<String, ?> parameters) {
	}

}
