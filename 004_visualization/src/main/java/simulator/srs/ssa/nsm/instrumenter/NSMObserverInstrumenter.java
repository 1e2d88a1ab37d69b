/*
 * Turns the configured observer names into observer objects and registers each one, in the order
 * given, on the local processor state of a computation. Names are trimmed before matching. An
 * unknown name throws IllegalArgumentException, and observers registered before it stay
 * registered. Each call to instrumentComputation starts a new list, so getInstantiatedObservers
 * returns only the last computation's observers, and null before the first call.
 */
package simulator.srs.ssa.nsm.instrumenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.dormelix.core.experiments.instrumentation.computation.IComputationInstrumenter;
import org.dormelix.core.experiments.tasks.IComputationTask;
import org.dormelix.core.observe.IObservable;
import org.dormelix.core.observe.IObserver;
import org.dormelix.core.observe.Observer;
import org.dormelix.core.processor.ProcessorState;

import simulator.srs.ssa.nsm.NSMProcessorState;
import simulator.srs.ssa.nsm.observer.NSMAvailableVolumeObserver;
import simulator.srs.ssa.nsm.observer.NSMFinalStateObserver;
import simulator.srs.ssa.nsm.observer.NSMPropensityObserver;
import simulator.srs.ssa.nsm.observer.NSMSimulationStorageObserver;
import simulator.srs.ssa.nsm.observer.NSMSimulationVisualizationObserver;
import simulator.srs.ssa.nsm.observer.NSMTimeIntervalObserver;

/**
 * Attaches the named NSM observers to the state of an SRS processor: FinalState, Propensity,
 * AvailableVolume (these two write to ./misc/data/grind/, created here), Storage, TimeInterval
 * (writes to the output directory) and Visualization.
 */
public class NSMObserverInstrumenter implements IComputationInstrumenter {

  private static final long serialVersionUID = 4391772745734851473L;

  private final String[] names;

  private final String outputDirectory;

  private List<IObserver<? extends IObservable>> observers = null;

  public NSMObserverInstrumenter(String[] names, String outputDirectory) {
    this.names = names;
    this.outputDirectory = outputDirectory;
  }

  @Override
  public void instrumentComputation(IComputationTask computation) {
    observers = new ArrayList<>();
    // The processor information must already be set on the task; this one state object is shared
    // by every observer registered below.
    ProcessorState state = computation.getProcessorInfo().getLocal().getState();
    for (String name : names) {
      Observer<NSMProcessorState> observer;
      switch (name.trim()) {
      case "FinalState":
        observer = new NSMFinalStateObserver();
        break;
      case "Propensity":
        // The directory is made only when an observer that writes there is requested; mkdirs
        // leaves an existing directory alone, and its result is not checked.
        new File("./misc/data/grind/").mkdirs();
        observer = new NSMPropensityObserver();
        break;
      case "AvailableVolume":
        new File("./misc/data/grind/").mkdirs();
        observer = new NSMAvailableVolumeObserver();
        break;
      case "Storage":
        observer = new NSMSimulationStorageObserver();
        break;
      case "TimeInterval":
        NSMTimeIntervalObserver timeInterval = new NSMTimeIntervalObserver();
        timeInterval.setOutputDirectory(outputDirectory);
        observer = timeInterval;
        break;
      case "Visualization":
        observer = new NSMSimulationVisualizationObserver();
        break;
      default:
        // Stops at the first unknown name, leaving later names unprocessed.
        throw new IllegalArgumentException("No NSM observer " + name);
      }
      state.registerObserver(observer);
      observers.add(observer);
    }
  }

  /**
   * The unchecked cast lets callers pick the element type; a wrong choice fails only when an
   * element is read.
   */
  @SuppressWarnings("unchecked")
  @Override
  public <O extends IObserver<? extends IObservable>> List<O> getInstantiatedObservers() {
    return (List<O>) observers;
  }
}
