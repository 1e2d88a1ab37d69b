/*
 * During instrumentModel, creates a new SRSVisualizationObserver_test and registers it on the
 * model. getInstantiatedObservers later returns that same observer in a one-element list. It must
 * therefore run after instrumentModel; before that, the list holds a single null.
 */
package model.srs.model_instrumenter_test;

import java.util.ArrayList;
import java.util.List;

import model.srs.observer_test.SRSVisualizationObserver_test;

import org.dormelix.core.experiments.IComputationTaskConfiguration;
import org.dormelix.core.experiments.instrumentation.model.IModelInstrumenter;
import org.dormelix.core.model.IModel;
import org.dormelix.core.observe.IObservable;
import org.dormelix.core.observe.IObserver;

public class SRSModelInstrumenter_test implements IModelInstrumenter {

	private static final long serialVersionUID = -1155548774006257121L;

	private IObserver<? extends IObservable> myObserver;

	@Override
	public List<? extends IObserver<? extends IObservable>> getInstantiatedObservers() {
		List<IObserver<? extends IObservable>> observers = new ArrayList<IObserver<? extends IObservable>>();
		observers.add(myObserver);
		return observers;
	}

	@Override
	public void instrumentModel(IModel model,
			final IComputationTaskConfiguration configuration) {
		// Each call replaces the stored observer, so only the latest one is returned. Earlier
		// observers are not unregistered here.
		myObserver = new SRSVisualizationObserver_test();
		
		model.registerObserver(myObserver);
	}

}
