/*
 * Creates an SRSStateObserver aimed at the output directory given at construction, registers it
 * with the model, and keeps it in the observer list that the framework queries.
 */
package model.srs.instrumenter;

import java.util.ArrayList;
import java.util.List;

import model.srs.observer.SRSStateObserver;

import org.dormelix.core.experiments.IComputationTaskConfiguration;
import org.dormelix.core.experiments.instrumentation.model.IModelInstrumenter;
import org.dormelix.core.model.IModel;
import org.dormelix.core.observe.IObservable;
import org.dormelix.core.observe.IObserver;

public class SRSStateObserverInstrumenter implements IModelInstrumenter {

	private static final long serialVersionUID = 7320141994797514091L;

	/**
	 * Stays null until instrumentModel runs. Each later call replaces it with a new one-element
	 * list.
	 */
	private List<IObserver<? extends IObservable>> observers = null;
	
	private String output = null;
	
	public SRSStateObserverInstrumenter(String ouput){
		this.output = ouput;
	}
	
	@Override
	public List<? extends IObserver<? extends IObservable>> getInstantiatedObservers() {
		return observers;
	}

	@Override
	public void instrumentModel(IModel model, IComputationTaskConfiguration simConfig) {
		
		observers = new ArrayList<IObserver<? extends IObservable>>();
		
		SRSStateObserver obs = new SRSStateObserver();
		// The directory is set on the observer before the observer is registered with the model.
		obs.setOutputDirectory(output);
		model.registerObserver(obs);
		observers.add(obs);
	}

}
