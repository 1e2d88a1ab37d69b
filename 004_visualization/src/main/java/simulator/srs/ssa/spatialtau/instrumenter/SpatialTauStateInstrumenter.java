/*
 * Instruments a computation task with one state observer that writes to a configurable output
 * file. instrumentComputation looks up the local processor state, gives it a mediator if it has
 * none, then creates an NSMSimulationSimpleStateObserver for the filename and registers it there;
 * getInstantiatedObservers hands back the list built by that call. The filename has to be set
 * through setGnuplotOutputFilename before instrumentComputation, since the observer receives it
 * when it is created.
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

import simulator.srs.ssa.nsm.observer.NSMSimulationSimpleStateObserver;

public class SpatialTauStateInstrumenter implements IComputationInstrumenter {

	private static final long serialVersionUID = -4491052175747575824L;

	/** The observers. */
	private List<IObserver<? extends IObservable>> observers = null;

	/** The gnuplot output filename. */
	private String filename = null;

	/*
	 * (non-Javadoc)
	 * @see
	 * org.dormelix.core.experiments.instrumentation.computation.IComputationInstrumenter
	 * #instrumentComputation(org.dormelix.core.experiments.tasks.IComputationTask)
	 */
	@Override
	public void instrumentComputation(IComputationTask simulation) {
		// A fresh list on every call, so getInstantiatedObservers reports only the observers of
		// the latest task; the list is empty when the processor state is missing.
		observers = new ArrayList<IObserver<? extends IObservable>>();
		ProcessorState procState = simulation.getProcessorInfo().getLocal().getState();
		if (procState == null) {
			return;
		}

		// The mediator is put in place before registerObserver is called, and an existing one is
		// kept.
		if (procState.getMediator() == null) {
			procState.setMediator(new Mediator());
		}

		NSMSimulationSimpleStateObserver gnuObs = new NSMSimulationSimpleStateObserver(
				filename);
		observers.add(gnuObs);
		procState.registerObserver(gnuObs);

	}

	/*
	 * (non-Javadoc)
	 * @see
	 * org.dormelix.core.experiments.instrumentation.computation.IComputationInstrumenter
	 * #getInstantiatedObservers()
	 */
	@Override
	public List<? extends IObserver<? extends IObservable>> getInstantiatedObservers() {
		return observers;
	}

	/**
	 * Sets the gnuplot output filename.
	 * 
	 * @param outputFileName
	 *            the new gnuplot output filename
	 */
	public void setGnuplotOutputFilename(String outputFileName) {
		filename = outputFileName;
	}

}
