package guise.algorithmselection.problemsolver.instrumentation;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.dormelix.SimSystem;
import org.dormelix.core.experiments.instrumentation.computation.IComputationInstrumenter;
import org.dormelix.core.experiments.tasks.IComputationTask;
import org.dormelix.core.observe.IObservable;
import org.dormelix.core.observe.IObserver;
import org.dormelix.core.observe.Mediator;
import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.processor.IProcessor;

/**
 * Computation instrumenter used to observe the problem solving process and
 * store the performance measurements and features in a data base.
 * 
 */
public class ProblemSolverProcessorInstrumenter implements
    IComputationInstrumenter {

  private static final long serialVersionUID = 4013951815812357931L;

  /**
   * The currently instantiated observers.
   */
  private List<IObserver<? extends IObservable>> observers = new ArrayList<>();

  /**
   * The parameters for the performance measurer.
   */
  private final ParameterBlock performanceMeasurerParams;

  @Override
  public List<? extends IObserver<? extends IObservable>> getInstantiatedObservers() {
    return observers;
  }

  /**
   * The constructor.
   * 
   * @param performanceMeasurerParams
   *          The performance measuerer parameters.
   */
  public ProblemSolverProcessorInstrumenter(
      ParameterBlock performanceMeasurerParams) {
    this.performanceMeasurerParams = performanceMeasurerParams;
  }

  @Override
  public void instrumentComputation(IComputationTask computation) {
    // Only a locally running processor can be observed; for other tasks nothing is registered.
    IProcessor proc = computation.getProcessorInfo().getLocal();
    if (proc == null) {
      return;
    }
    // Mediator.create is called on the processor before any observer is registered to it.
    Mediator.create(proc);
    // If the observer cannot be built, it is neither kept nor registered and the computation runs
    // without recording.
    try {
      // Add observer.
      ProblemSolverObserver observer = new ProblemSolverObserver(computation,
          performanceMeasurerParams);
      // Observers accumulate across all instrumented computations and are never removed.
      observers.add(observer);
      proc.registerObserver(observer);
    } catch (Exception e) {
      SimSystem.report(Level.SEVERE, "Observer could not be created.", e);
    }
  }
}
