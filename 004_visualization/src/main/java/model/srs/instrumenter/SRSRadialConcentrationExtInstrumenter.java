/*
 * Registers one SRSRadialConcentrationExtObserver with the model passed to instrumentModel and
 * keeps it in a list, so the framework can ask which observers were instantiated.
 */
package model.srs.instrumenter;

import java.util.ArrayList;
import java.util.List;

import model.srs.observer.SRSRadialConcentrationExtObserver;

import org.dormelix.core.experiments.IComputationTaskConfiguration;
import org.dormelix.core.experiments.instrumentation.model.IModelInstrumenter;
import org.dormelix.core.model.IModel;
import org.dormelix.core.observe.IObservable;
import org.dormelix.core.observe.IObserver;

public class SRSRadialConcentrationExtInstrumenter implements IModelInstrumenter {

	private static final long serialVersionUID = 7320141994797514091L;

	/**
	 * Stays null until the first instrumentModel call, so getInstantiatedObservers returns null
	 * before then.
	 */
	private List<IObserver<? extends IObservable>> observers = null;

	@SuppressWarnings("unchecked")
	@Override
	public List<? extends IObserver<? extends IObservable>> getInstantiatedObservers() {
		return observers;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void instrumentModel(IModel model, IComputationTaskConfiguration simConfig) {
		
		// A new list is created on each call, so earlier observers drop out of the reported list.
		observers = new ArrayList<IObserver<? extends IObservable>>();
		
		IObserver<? extends IObservable> visObserver = new SRSRadialConcentrationExtObserver();
		model.registerObserver(visObserver);
		observers.add(visObserver);
	}

}
