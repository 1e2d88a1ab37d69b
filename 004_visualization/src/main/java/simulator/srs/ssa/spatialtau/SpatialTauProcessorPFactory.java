/*
 * Builds a parallel spatial tau-leaping processor for an ISRSModel simulation run, reading its
 * settings from the parameter block and falling back to this factory's field defaults for any
 * entry that is absent. The processor is constructed with the thread count, bound to the
 * computation task and initialized at the run's start time, and only after that does it receive
 * the critical-reaction threshold, epsilon, NSM threshold and checkpoints. The run's stop policy
 * must be a sim-time policy, because its estimated end time supplies the default checkpoint.
 */
package simulator.srs.ssa.spatialtau;

import java.util.ArrayList;
import java.util.List;

import model.srs.ISRSModel;

import org.dormelix.SimSystem;
import org.dormelix.core.distributed.partition.Partition;
import org.dormelix.core.experiments.tasks.IComputationTask;
import org.dormelix.core.math.random.generators.IRandom;
import org.dormelix.core.model.IModel;
import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.processor.IProcessor;
import org.dormelix.core.processor.ProcessorInformation;
import org.dormelix.core.processor.plugintype.ProcessorFactory;
import org.dormelix.core.simulationrun.ISimulationRun;
import org.dormelix.core.simulationrun.stoppolicy.ISimulationRunStopPolicySimTime;

import simulator.srs.ssa.nsm.hook.NSMSimulationFinishedHook;

public class SpatialTauProcessorPFactory extends ProcessorFactory
{

  /**
   * Serial UID
   */
  private static final long serialVersionUID = 6478520743812483767L;

  public static final String EVENT_QUEUE = "EventQueue";

  public static final String CRITICAL_REACT_THRESHOLD =
      "CriticalReactionThreshold";

  public static final String STATE_OUTPUT_FILENAME = "StateOutputFilename";

  public static final String EPSILON = "epsilon";

  public static final String CHECK_POINTS = "CheckPoints";

  public static final String NSM_THRESHOLD = "NSMThreshold";

  public static final String NUM_THREADS = "NumThreads";

  private int criticalReactionMin = 2; // minimum limit on the number of
  // reactions to check for critical
  // reactions

  private double nsmThreshold = 10d;

  private double epsilon = 0.03d;

  private int num_threads = 2;

  /**
   * {@inheritDoc}
   */
  @Override
  public IProcessor create(IModel model, IComputationTask computationTask,
      Partition partition, ParameterBlock params)
  {

    ISimulationRun simulation = (ISimulationRun) computationTask;
    IRandom rand = SimSystem.getRNGGenerator().getNextRNG();

    // A seed sub-block reseeds the generator drawn from the global RNG source; without one, that
    // generator is used as drawn.
    if (params != null && params.hasSubBlock("seed"))
    {
      rand.setSeed(params.getSubBlockValueAs("seed", Long.class));
    }

    // determine the default checkpoints, i.e., the max simulation time
    ISimulationRunStopPolicySimTime sp =
        (ISimulationRunStopPolicySimTime) simulation.getStopPolicy();
    // The default is a single checkpoint at the estimated end, e.g. a run expected to stop at time
    // 100 yields {100.0}.
    double[] defaultCheckPoints = new double[] {sp.getEstimatedEndTime()};

    // Without a parameter block, every entry falls back to the defaults.
    if (params == null)
    {
      params = new ParameterBlock();
    }
    // The constructor sizes its fixed thread pool from this count, so the value has to be given
    // here rather than through a setter afterwards.
    SpatialTauProcessorP processor =
        new SpatialTauProcessorP((ISRSModel) model, rand,
            new NSMSimulationFinishedHook(),
            (Integer) params.getSubBlockValue(NUM_THREADS, num_threads));
    processor.setComputationTask(simulation);
    processor.init(simulation.getStartTime(), true);

    // Each value is cast to a specific boxed type, so a sub-block stored with another type (such
    // as an Integer for epsilon) throws ClassCastException.
    processor.setCriticalReactionThreshold(((Integer) params
        .getSubBlockValue(CRITICAL_REACT_THRESHOLD, criticalReactionMin)));

    // set processor-specific parameters
    processor.setEpsilon(((Double) params.getSubBlockValue(EPSILON, epsilon)));
    processor.setNsmThresholdFactor(((Double) params.getSubBlockValue(
        NSM_THRESHOLD, nsmThreshold)));
    processor.setCheckPoints((double[]) params.getSubBlockValue(CHECK_POINTS,
        defaultCheckPoints));

    simulation.setProcessorInfo(new ProcessorInformation(processor));

    return processor;
  }

  @Override
  public double getEfficencyIndex()
  {
    return 101;
  }

  @Override
  public List<Class<?>> getSupportedInterfaces()
  {
    List<Class<?>> interfaces = new ArrayList<>();
    interfaces.add(ISRSModel.class);
    return interfaces;
  }

  @Override
  public boolean supportsSubPartitions()
  {
    return false;
  }

}
