package guise.algorithmselection.problemsolver.instrumentation;

import java.io.Serializable;
import java.util.Map;
import java.util.logging.Level;

import org.dormelix.SimSystem;
import org.dormelix.core.base.IEntity;
import org.dormelix.core.experiments.IComputationTaskConfiguration;
import org.dormelix.core.experiments.tasks.ComputationTaskIDObject;
import org.dormelix.core.experiments.tasks.IComputationTask;
import org.dormelix.core.observe.IObserver;
import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.problemsolver.IProblemSolverState;
import org.dormelix.core.util.misc.Triple;
import org.dormelix.perfdb.entities.IApplication;
import org.dormelix.perfdb.entities.IProblemInstance;
import org.dormelix.perfdb.entities.IRuntimeConfiguration;
import org.dormelix.perfdb.recording.PerfDBRecordingHelper;
import org.dormelix.perfdb.recording.selectiontrees.SelectionHookSingleton;
import org.dormelix.perfdb.recording.selectiontrees.SelectionTree;
import org.dormelix.simspex.gui.SimSpExPerspective;

/**
 * An observer for the Problem Solver process to do the instrumentation.
 * 
 */
public class ProblemSolverObserver implements IObserver<IEntity> {

  /**
   * The problem instance recorded in the performance data base.
   */
  private final IProblemInstance problemInstance;

  /**
   * The unique ID of the task,
   */
  private final ComputationTaskIDObject taskID;

  /**
   * The data base recording helper for performance.
   */
  private final PerfDBRecordingHelper recordingHelper;

  /**
   * The parameters for the performance measurer.
   */
  private final ParameterBlock performanceMeasurerParams;

  /**
   * 
   * @param compTask
   *          The corresponding computation task.
   * @param performanceMeasurerParams
   *          The parameters for the performance measurer.
   */
  public ProblemSolverObserver(IComputationTask compTask,
      ParameterBlock performanceMeasurerParams) {
    taskID = compTask.getUniqueIdentifier();
    this.recordingHelper = new PerfDBRecordingHelper(SimSpExPerspective
        .getPerformanceDataBase());
    // If recording fails, the warning is logged and problemInstance stays null; update then passes
    // null to the store calls.
    problemInstance = recordProblemInstance(compTask.getConfig());
    this.performanceMeasurerParams = performanceMeasurerParams;
  }

  /**
   * Gets a problem instance from the data base or ceates a new one.
   * 
   * @param taskConfig
   *          The computation task configuration.
   * @return A problem instance (from the data base).
   */
  private IProblemInstance recordProblemInstance(
      IComputationTaskConfiguration taskConfig) {
    IProblemInstance localProblemInstance = null;
    try {
      localProblemInstance = recordingHelper.storeProblemInstance(taskConfig);
    } catch (Exception ex) {
      SimSystem.report(Level.WARNING, "Could not record problem instance.", ex);
    }
    return localProblemInstance;
  }

  @Override
  public void update(IEntity entity) {
    update(entity, null);
  }

  /**
   * Handles the instrumentation after the simulation ran.
   */
  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Override
  public void update(IEntity entity, Object hint) {
    // Fail fast.
    if (hint == null) {
      // A null hint carries no problem or state, so nothing is recorded; the one-argument update
      // always ends here.
      return;
    }
    // Determine runtime configuration in the data base.
    SelectionTree selectionTree = SelectionHookSingleton.getInstance()
        .getSelectionTree(taskID);
    // Get the id of the runtime configuration.
    IRuntimeConfiguration rtConfig = null;
    // Get the id of the application.
    IApplication application = null;
    try {
      rtConfig = recordingHelper.storeConfigurationForProblem(selectionTree,
          problemInstance);
      application = recordingHelper.storeApplication(problemInstance, rtConfig);
    } catch (Exception ex) {
      SimSystem.report(Level.WARNING,
          "Could not record runtime configuration and application.", ex);
      return;
    }
    // Extract problem parameters.
    Triple<Map<String, ?>, Object, IProblemSolverState<?, ?>> problemAndResult = (Triple<Map<String, ?>, Object, IProblemSolverState<?, ?>>) hint;
    try {
      recordingHelper.storeFeatures(application, problemAndResult.getB());
    } catch (Exception ex) {
      SimSystem.report(Level.WARNING, "Could not record problem features.", ex);
      return;
    }
    // Measure performance of the problem solver.
    try {
      // The solver state must be Serializable, or this cast throws and is reported as a failed
      // performance record.
      recordingHelper.storePerformance(application,
          (Serializable) problemAndResult.getC(), (Map) problemAndResult.getA(),
          performanceMeasurerParams);
    } catch (Exception ex) {
      SimSystem.report(Level.WARNING, "Could not record performance.", ex);
      return;
    }
    // Cleared only after everything has been stored.
    SelectionHookSingleton.getInstance().clearTask(this.taskID);
  }
}
