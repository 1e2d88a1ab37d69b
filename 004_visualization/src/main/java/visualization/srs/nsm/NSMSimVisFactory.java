/*
 * Plugin factory that creates an NSMSimVisWindow as an observer listener, offered for observers of
 * the NSM visualization kind.
 */
package visualization.srs.nsm;

import org.dormelix.core.observe.listener.IObserverListener;
import org.dormelix.core.observe.listener.plugintype.ObserverListenerFactory;
import org.dormelix.core.parameters.ParameterBlock;

import simulator.srs.ssa.nsm.observer.NSMSimulationVisualizationObserver;

public class NSMSimVisFactory extends ObserverListenerFactory {

	private static final long serialVersionUID = -3293569034622464733L;

	@Override
	public IObserverListener create(ParameterBlock parameter) {
		return new NSMSimVisWindow();
	}

	@Override
	public String getDescription() {
		return "Fancy visualisation of NSM simulation.";
	}

	@Override
	public String getName() {
		return "NSM Visualization";
	}

	@Override
	public int supportsParameters(ParameterBlock params) {
		// Returns 2 when the observerClass value is NSMSimulationVisualizationObserver or a
		// subclass of it, and 0 for any other class.
		if(NSMSimulationVisualizationObserver.class.isAssignableFrom((Class<?>) params.getSubBlockValue("observerClass"))) {
			return 2;
		} else {
			return 0;
		}
		
	}

}
