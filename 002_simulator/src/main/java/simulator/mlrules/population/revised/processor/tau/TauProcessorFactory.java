/*
 * Builds a TauProcessor, which alternates tau leaps with runs of exact SSA steps, and registers it
 * with its computation task as the local processor. create reads the optional debug flag, builds
 * the processor, attaches the task, then stores a ProcessorInformation wrapping it on that task.
 * The other methods report a fixed efficiency index, IMLRulesModel as the only supported
 * interface, and no sub-partition support.
 */
package simulator.mlrules.population.revised.processor.tau;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.dormelix.SimSystem;
import org.dormelix.core.distributed.partition.Partition;
import org.dormelix.core.experiments.tasks.IComputationTask;
import org.dormelix.core.model.IModel;
import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.processor.IProcessor;
import org.dormelix.core.processor.ProcessorInformation;
import org.dormelix.core.processor.plugintype.ProcessorFactory;
import org.dormelix.model.mlrules.IMLRulesModel;

import simulator.mlrules.population.revised.processor.ssa.state.MLRulesRevisedProcessorState;
import simulator.mlrules.population.revised.reaction.creator.PathReactionCreator;
import simulator.mlrules.population.revised.reaction.effects.ListReactionEffects;
import simulator.mlrules.population.revised.reaction.execution.SimpleEqualsReactionExecution;
import simulator.mlrules.population.revised.reaction.handler.SimpleReactionHandler;
import simulator.mlrules.population.revised.species.SimpleSpeciesFactory;
import simulator.mlrules.population.revised.species.handler.SimpleSpeciesHandler;
import simulator.mlrules.population.revised.species.hash.SimpleSpeciesHash;

public class TauProcessorFactory extends ProcessorFactory {

  private static final long serialVersionUID = 5103176319438321506L;
  /**
   * Efficency index constant.
   */
  private static final double EFFICIENCY_INDEX = 0.1;

  /**
   * Parameter sub-block read as a Boolean; when true, TauProcessor's runtime log also lists each
   * component's total amount, multiplied up through the amounts of its enclosing contexts.
   */
  public static final String DEBUG = "debug";

  /**
   * Create a MLRules population processor.
   */
  public IProcessor create(IModel model, IComputationTask computationTask,
      Partition partition, ParameterBlock params) {

    // A missing flag does not stop creation; it is reported as a warning and treated as false.
    Boolean debug = params.getSubBlockValueAs(DEBUG, Boolean.class);
    if (debug == null) {
      String msg = "Did not found a debug value. Set debug = false!";
      SimSystem.report(Level.WARNING, msg);
      debug = false;
    }

    // Always builds the processor from the same simple species, reaction and random components.
    TauProcessor processor =
        new TauProcessor(model,
            new MLRulesRevisedProcessorState(), debug, true,
            new SimpleSpeciesFactory(),
            new SimpleSpeciesHash(0),
            new SimpleSpeciesHandler(), new SimpleReactionHandler(true),
            new PathReactionCreator(false),
            new SimpleEqualsReactionExecution(), new ListReactionEffects(),
            SimSystem.getRNGGenerator().getNextRNG());
    // The processor starts in tau mode, and the PathReactionCreator above is built with the same
    // context setting that swapMode restores for tau mode.
    processor.setComputationTask(computationTask);

    ProcessorInformation pi = new ProcessorInformation();
    pi.setLocal(processor);
    computationTask.setProcessorInfo(pi);

    return processor;
  }

  public double getEfficencyIndex() {
    return EFFICIENCY_INDEX;
  }

  /**
   * TauProcessor casts its model to MLRulesModel when updating reactions and advancing time.
   */
  public List<Class<?>> getSupportedInterfaces() {
    ArrayList<Class<?>> al = new ArrayList<>();
    al.add(IMLRulesModel.class);
    return al;
  }

  public boolean supportsSubPartitions() {
    return false;
  }
}
