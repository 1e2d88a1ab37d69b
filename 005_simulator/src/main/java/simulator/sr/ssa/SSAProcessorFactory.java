/*
 * Builds the processor a run uses. It takes the next generator from the system's RNG source and
 * reseeds it when a seed parameter is present. It then wraps the model, cast to SRModel, and
 * registers the processor with the computation task. The supported-interface list restricts the
 * factory to SRModel.
 */
package simulator.sr.ssa;

import java.util.ArrayList;
import java.util.List;

import model.sr.SRModel;

import org.dormelix.SimSystem;
import org.dormelix.core.distributed.partition.Partition;
import org.dormelix.core.experiments.tasks.IComputationTask;
import org.dormelix.core.math.random.generators.IRandom;
import org.dormelix.core.model.IModel;
import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.processor.IProcessor;
import org.dormelix.core.processor.ProcessorInformation;
import org.dormelix.core.processor.plugintype.ProcessorFactory;

/**
 * Creates the SSA processor for species/reaction models; parameter "seed" (a number) makes a run
 * repeatable.
 */
public class SSAProcessorFactory extends ProcessorFactory {

  private static final long serialVersionUID = -5310958154620734512L;

  public static final String SEED = "seed";

  @Override
  public IProcessor create(IModel model, IComputationTask computationTask, Partition partition,
      ParameterBlock params) {
    IRandom random = SimSystem.getRNGGenerator().getNextRNG();
    if (params != null && params.hasSubBlock(SEED)) {
      Object seed = params.getSubBlockValue(SEED);
      // The value is parsed from its string form, so it must read as a whole number (42, not
      // 42.0); otherwise Long.parseLong throws NumberFormatException.
      random.setSeed(Long.parseLong(seed.toString()));
    }
    // Any model that is not an SRModel fails here with ClassCastException.
    SSAProcessor processor = new SSAProcessor((SRModel) model, random);
    processor.setComputationTask(computationTask);
    // With a null task the processor is still returned, only without its processor information
    // being set on a task.
    if (computationTask != null) {
      computationTask.setProcessorInfo(new ProcessorInformation(processor));
    }
    return processor;
  }

  @Override
  public double getEfficencyIndex() {
    return 1;
  }

  @Override
  public List<Class<?>> getSupportedInterfaces() {
    List<Class<?>> interfaces = new ArrayList<>();
    interfaces.add(SRModel.class);
    return interfaces;
  }

  @Override
  public boolean supportsSubPartitions() {
    return false;
  }
}
