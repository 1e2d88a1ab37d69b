package org.dormelix.core.processor.plugintype;

import java.util.List;

import org.dormelix.core.distributed.partition.Partition;
import org.dormelix.core.experiments.tasks.IComputationTask;
import org.dormelix.core.factories.Factory;
import org.dormelix.core.factories.IParameterFilterFactory;
import org.dormelix.core.model.IModel;
import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.processor.IProcessor;

/**
 * Creates processors for models. The parameter block handed to {@link #create(ParameterBlock)}
 * carries the model ({@link #MODEL}), the computation task ({@link #TASK}) and the partition
 * ({@link #PARTITION}) besides the processor's own parameters.
 */
public abstract class ProcessorFactory extends Factory<IProcessor> implements
    IParameterFilterFactory {

  private static final long serialVersionUID = 4187426303474521906L;

  public static final String MODEL = "MODEL";

  public static final String TASK = "TASK";

  /**
   * Lower case unlike MODEL and TASK; use the constant rather than a typed name.
   */
  public static final String PARTITION = "partition";

  /**
   * The whole block is passed on, so the processor can read its own parameters from it.
   */
  public abstract IProcessor create(IModel model, IComputationTask computationTask,
      Partition partition, ParameterBlock params);

  /** @return how efficient the processor is, compared with others for the same models */
  public abstract double getEfficencyIndex();

  /** @return the model interfaces the processor can compute */
  public abstract List<Class<?>> getSupportedInterfaces();

  public abstract boolean supportsSubPartitions();

  @Override
  public IProcessor create(ParameterBlock params) {
    // Missing sub-blocks give null; a value of another type throws ClassCastException here.
    return create((IModel) params.getSubBlockValue(MODEL),
        (IComputationTask) params.getSubBlockValue(TASK),
        (Partition) params.getSubBlockValue(PARTITION), params);
  }

  /**
   * @return 1 if there is no model in the parameters or the model implements one of the
   *         supported interfaces, else 0
   */
  @Override
  public int supportsParameters(ParameterBlock params) {
    // A null block or missing model counts as supported, so a choice made before the model is
    // known keeps every factory.
    Object model = params == null ? null : params.getSubBlockValue(MODEL);
    if (model == null) {
      return 1;
    }
    // One matching interface is enough; the rating is only 1 or 0, never graded.
    for (Class<?> c : getSupportedInterfaces()) {
      if (c.isInstance(model)) {
        return 1;
      }
    }
    return 0;
  }
}
