/*
 * Instruments a computation task with a StauTauAndStateTimeObserver, registered on the local
 * processor state after a mediator is ensured there. The observer's base file name comes from
 * setFileName, or from the model's name when none was given.
 */
package simulator.srs.ssa.spatialtau.instrumenter;

import java.util.ArrayList;
import java.util.List;

import org.dormelix.core.experiments.instrumentation.computation.IComputationInstrumenter;
import org.dormelix.core.experiments.tasks.IComputationTask;
import org.dormelix.core.observe.IObservable;
import org.dormelix.core.observe.IObserver;
import org.dormelix.core.observe.Mediator;
import org.dormelix.core.processor.ProcessorState;

import simulator.srs.ssa.spatialtau.observer.StauTauAndStateTimeObserver;

public class StauTauAndStateTimeInstrumenter implements IComputationInstrumenter {

	private static final long serialVersionUID = -4491052175747575824L;

	ArrayList<IObserver<? extends IObservable>> observers = null;

	/**
	 * Empty means that the model name is used; the factory passes "" as its default.
	 */
	private String fileName = "";

	@Override
	public void instrumentComputation(IComputationTask simulation) {
		observers = new ArrayList<>();
		ProcessorState procState = simulation.getProcessorInfo().getLocal()
				.getState();
		if (procState == null) {
			return;
		}

		if (procState.getMediator() == null) {
			procState.setMediator(new Mediator());
		}

		if (fileName.isEmpty()) {
			// The model name is written back into the field, so later calls reuse the first task's
			// name instead of each task's own.
			fileName = simulation.getModel().getName();
		}

		StauTauAndStateTimeObserver observer = new StauTauAndStateTimeObserver(
				fileName);
		observers.add(observer);
		procState.registerObserver(observer);
	}

	@Override
	public List<? extends IObserver<? extends IObservable>>
	getInstantiatedObservers() {
		return observers;
	}
	
	public void setFileName(String fileName){
		this.fileName = fileName;
	}

}
