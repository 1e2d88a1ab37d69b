/*
 * Builds a next subvolume processor that is ready to step for one computation task. It takes a
 * fresh generator from the system, reseeds it when a seed parameter is present, and gives the
 * processor a new event queue and the finished hook. It then attaches the task and computes rates
 * and event times at the run's start time, or at 0 for a task that is not a simulation run. The
 * processor information is set on the task before the processor is returned.
 */
package simulator.srs.ssa.nsm;

import java.util.ArrayList;
import java.util.List;

import model.srs.ISRSModel;
import model.srs.ISubvolume;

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
import org.dormelix.core.util.eventset.SimpleEventQueue;

import simulator.srs.ssa.nsm.hook.NSMSimulationFinishedHook;

/**
 * Creates {@link NSMProcessor}s for SRS models; a number under "seed" (a Long or its text) seeds the random numbers.
 */
public class NSMProcessorFactory extends ProcessorFactory {

  private static final long serialVersionUID = 2125962405812853574L;

  @Override
  public IProcessor create(IModel model, IComputationTask computationTask, Partition partition,
      ParameterBlock params) {
    IRandom rand = SimSystem.getRNGGenerator().getNextRNG();
    if (params != null && params.hasSubBlock("seed")) {
      // The seed is read through its string form, so both a Long and numeric text work; text that
      // is not a number throws NumberFormatException.
      rand.setSeed(Long.parseLong(params.getSubBlockValue("seed").toString()));
    }
    NSMProcessor processor = new NSMProcessor((ISRSModel) model,
        new SimpleEventQueue<ISubvolume>(), rand, new NSMSimulationFinishedHook());
    // This must come before init, because init reads the run's stop policy from the task to set
    // the end time.
    processor.setComputationTask(computationTask);
    processor.init(computationTask instanceof ISimulationRun ? ((ISimulationRun) computationTask)
        .getStartTime() : 0, true);
    computationTask.setProcessorInfo(new ProcessorInformation(processor));
    return processor;
  }

  @Override
  public double getEfficencyIndex() {
    return 100;
  }

  @Override
  public List<Class<?>> getSupportedInterfaces() {
    List<Class<?>> interfaces = new ArrayList<>();
    interfaces.add(ISRSModel.class);
    return interfaces;
  }

  @Override
  public boolean supportsSubPartitions() {
    return false;
  }
}
