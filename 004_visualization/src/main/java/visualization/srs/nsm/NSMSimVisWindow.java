/*
 * A dialog window that shows an NSM simulation through a SimVisPanel and listens to observer
 * updates. The first update from an NSMSimulationVisualizationObserver hands that observer's model
 * to the panel, which builds its species colors and list. Every later update only asks the panel
 * to repaint. Updates from other observer types are ignored.
 */
package visualization.srs.nsm;

import java.awt.Dimension;

import javax.swing.JComponent;

import org.dormelix.core.experiments.ComputationTaskRuntimeInformation;
import org.dormelix.core.observe.INotifyingObserver;
import org.dormelix.core.observe.listener.IObserverListener;
import org.dormelix.gui.application.AbstractWindow;
import org.dormelix.gui.application.Contribution;
import org.dormelix.gui.application.IWindow;
import org.dormelix.gui.application.action.IAction;

import simulator.srs.ssa.nsm.observer.NSMSimulationVisualizationObserver;

public class NSMSimVisWindow extends AbstractWindow implements
		IObserverListener, IWindow {

	private SimVisPanel simVis = new SimVisPanel();
	/**
	 * Set once the panel has received the model and never reset, so only the first observer's
	 * model is ever loaded.
	 */
	private boolean isModelInitialized = false;

	public NSMSimVisWindow() {
		super("NSM Simulation Visualization", null, null);
	}

	@Override
	public void init(ComputationTaskRuntimeInformation srti) {

	}

	@Override
	public void updateOccurred(INotifyingObserver observer) {
		if (!(observer instanceof NSMSimulationVisualizationObserver))
			return;

		if (!this.isModelInitialized) {
			this.simVis
					.init(((NSMSimulationVisualizationObserver) observer)
							.getModel());
			this.isModelInitialized = true;
		} else {
			this.simVis.updatePaintArea();
		}
	}

	@Override
	public Dimension getPreferredSize() {
		return new Dimension(600, 600);
	}

	@Override
	public boolean canClose() {
		return true;
	}

	@Override
	public Contribution getContribution() {
		return Contribution.DIALOG;
	}

	@Override
	protected JComponent createContent() {
		System.out.println("Creating content...");

		// Returns the panel built when the field is initialised, which is the same panel that
		// receives the updates.
		return this.simVis;
	}

	@Override
	protected IAction[] generateActions() {
		return null;
	}

}
