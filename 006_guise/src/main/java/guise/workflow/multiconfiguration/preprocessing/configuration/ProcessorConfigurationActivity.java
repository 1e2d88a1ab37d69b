/*
 * Drives an iterative processor configurator one round per workflow firing. create reads three
 * inputs: the configurator's sub-block from the pre-processing parameters (null if that key is
 * absent), any previous state, and results keyed by parameter block. internalRun obtains a factory
 * from the registry for the sub-block and builds a fresh configurator. It initialises a state when
 * none was given, and when feedback exists it then feeds that feedback into the state. The state
 * and its next list of parameter blocks are published for the following round.
 */
package guise.workflow.multiconfiguration.preprocessing.configuration;

import guise.problemsolver.configuration.processor.IProcessorConfigurator;
import guise.problemsolver.configuration.processor.IProcessorConfiguratorState;
import guise.problemsolver.configuration.processor.plugintype.AbstractProcessorConfiguratorFactory;
import guise.problemsolver.configuration.processor.plugintype.ProcessorConfiguratorFactory;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.dormelix.SimSystem;
import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.parameters.ParameterBlocks;
import org.dormelix.core.problemsolver.IProblemSolverState;
import org.dormelix.worms.core.model.AbstractActivity;
import org.dormelix.worms.core.model.AbstractWFTask;
import org.dormelix.worms.core.model.IActivity;
import org.dormelix.worms.core.model.IWFTask;

/**
 * Creates a {@link IProcessorConfigurator} with the parameter set by param key
 * {@link #PROCESSOR_CONFIGURATOR_PARAMETERS} with which the processor
 * configuration is solved.
 * 
 */
public class ProcessorConfigurationActivity extends AbstractActivity {
  /**
   * Key to get the processor configurator {@link ParameterBlock} inside the
   * configuration pre-processing {@link ParameterBlock}.
   */
  public static final String PROCESSOR_CONFIGURATOR_PARAMETERS =
      "processorConfiguratorParameters";

  public ProcessorConfigurationActivity() {
    addInput("configurationPreProcessingParams",
        ParameterBlock.class);
    // Both null defaults let the first firing proceed without earlier state or results.
    addInput("processorConfiguratorState",
        IProcessorConfiguratorState.class, null);
    addInput("processorConfigurationResults", Map.class, null);

    addOutput("processorConfiguratorState", IProblemSolverState.class);
    addOutput("processorConfigurationList", List.class);
  }

  @Override
  protected IWFTask create(List<Map<String, Object>> input) {
    IProcessorConfiguratorState<?> state =
        (IProcessorConfiguratorState<?>) getValueForInput(
            "processorConfiguratorState", input);
    ParameterBlock params =
        (ParameterBlock) getValueForInput(
            "configurationPreProcessingParams", input);
    ParameterBlock confParams =
        ParameterBlocks
            .getSBOrDefault(params, PROCESSOR_CONFIGURATOR_PARAMETERS, null);
    Map<ParameterBlock, Serializable> feedback =
        (Map<ParameterBlock, Serializable>) getValueForInput(
            "processorConfigurationResults", input);
    // Without feedback the incoming state is not passed on, so internalRun initialises a new one.
    if (feedback == null) {
      return new ProcessorConfigurationActivityTask(this,
          confParams);
    } else {
      return new ProcessorConfigurationActivityTask(this, confParams,
          state, feedback);
    }
  }

  /**
   * Task version of the {@link ProcessorConfigurationActivity}.
   * 
   */
  static class ProcessorConfigurationActivityTask extends AbstractWFTask {

    private ParameterBlock params;

    /**
     * Null here leads internalRun to call init before anything else.
     */
    private IProcessorConfiguratorState<?> state = null;

    /**
     * Maps each requested parameter block to the result gathered for it.
     */
    private Map<ParameterBlock, Serializable> feedback;

    private List<ParameterBlock> request;

    public ProcessorConfigurationActivityTask(IActivity parent,
        ParameterBlock confParams) {
      super(parent, "Processor Configuration");
      this.params = confParams;

    }

    public ProcessorConfigurationActivityTask(IActivity parent,
        ParameterBlock confParams, IProcessorConfiguratorState<?> state,
        Map<ParameterBlock, Serializable> feedback) {
      super(parent, "Processor Configuration");
      this.params = confParams;
      this.state = state;
      this.feedback = feedback;
    }

    @Override
    public void cancel() {
      // TODO implement!
    }

    @Override
    public boolean isCanceled() {
      // TODO implement!
      return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <E> E getOutputValue(int datasetIndex, String name, Class<E> type) {
      // Both outputs are null until internalRun has completed.
      if ("processorConfiguratorState".equals(name)) {
        return (E) state;
      } else if ("processorConfigurationList".equals(name)) {
        return (E) request;
      }

      return null;
    }

    @Override
    public float getProgress() {
      return 0;
    }

    @Override
    public String getTaskInfo() {
      return null;
    }

    @Override
    protected void internalRun() {
      // The configurator is rebuilt on every run, so the state is the only thing carried from one
      // round to the next.
      ProcessorConfiguratorFactory factory =
          (ProcessorConfiguratorFactory) SimSystem
              .getRegistry()
              .getFactory(AbstractProcessorConfiguratorFactory.class,
                  params);

      IProcessorConfigurator<?> solver =
          factory.create(params);

      // Unlike the problem configuration task, a missing state with feedback present is first
      // initialised and then solved with that feedback in the same run.
      if (state == null) {
        state = solver.init();
      }
      // With the two-argument constructor feedback is null, so a first round only initialises the
      // state.
      if (feedback != null) {
        state = solver.solve(state, feedback);
      }

      // The state picks which processor parameter blocks to request next, exposed as
      // processorConfigurationList.
      request = state.getNextRequest();

    }
  }

}
