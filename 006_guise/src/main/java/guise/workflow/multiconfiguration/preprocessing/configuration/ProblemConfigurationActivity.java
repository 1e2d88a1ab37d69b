/*
 * Drives an iterative problem configurator one round per workflow firing. create takes the
 * configurator's own sub-block out of the pre-processing parameters (null if that key is absent).
 * It also reads the previous configurator state and the results fed back from earlier requests.
 * internalRun obtains a factory from the registry for that sub-block and builds a fresh
 * configurator. It either initialises a new state or advances the given state with the feedback.
 * The resulting state and its next list of variable assignments become the outputs, ready to be
 * passed back in on the following round.
 */
package guise.workflow.multiconfiguration.preprocessing.configuration;

import guise.problemsolver.configuration.problem.IProblemConfigurator;
import guise.problemsolver.configuration.problem.IProblemConfiguratorState;
import guise.problemsolver.configuration.problem.plugintype.AbstractProblemConfiguratorFactory;
import guise.problemsolver.configuration.problem.plugintype.ProblemConfiguratorFactory;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.dormelix.SimSystem;
import org.dormelix.core.experiments.steering.VariablesAssignment;
import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.parameters.ParameterBlocks;
import org.dormelix.core.problemsolver.IProblemSolverState;
import org.dormelix.worms.core.model.AbstractActivity;
import org.dormelix.worms.core.model.AbstractWFTask;
import org.dormelix.worms.core.model.IActivity;
import org.dormelix.worms.core.model.IWFTask;

/**
 * Creates a {@link IProblemConfigurator} with the parameter set by param key
 * {@link #PROBLEM_CONFIGURATOR_PARAMETERS} with which the problem configuration
 * is solved.
 * 
 */
public class ProblemConfigurationActivity extends AbstractActivity {

  /**
   * Key to get the parameters for the PS configurator.
   */
  public static final String PROBLEM_CONFIGURATOR_PARAMETERS =
      "problemConfiguratorParameters";

  public ProblemConfigurationActivity() {
    addInput("configurationPreProcessingParams", ParameterBlock.class);
    // Both null defaults let the first firing run without any earlier state or results.
    addInput("problemConfiguratorState", IProblemConfiguratorState.class, null);
    addInput("problemConfigurationResults", Map.class, null);

    addOutput("problemConfiguratorState", IProblemSolverState.class);
    addOutput("problemConfigurationList", List.class);
  }

  @Override
  protected IWFTask create(List<Map<String, Object>> input) {
    IProblemConfiguratorState<?> state =
        (IProblemConfiguratorState<?>) getValueForInput("problemConfiguratorState",
            input);

    ParameterBlock params =
        (ParameterBlock) getValueForInput("configurationPreProcessingParams", input);

    ParameterBlock configuratorParams =
        ParameterBlocks.getSBOrDefault(params, PROBLEM_CONFIGURATOR_PARAMETERS, null);

    Map<VariablesAssignment, Map<String, Serializable>> feedback =
        (Map<VariablesAssignment, Map<String, Serializable>>) getValueForInput(
            "problemConfigurationResults", input);

    // Without feedback the task is built without the incoming state, even if one was supplied, so
    // internalRun starts over through init.
    if (feedback == null) {
      return new ProblemConfigurationActivityTask(this, configuratorParams);
    }
    return new ProblemConfigurationActivityTask(this, configuratorParams, state,
        feedback);
  }

  /**
   * Task version of the {@link ProblemConfigurationActivity}.
   * 
   */
  static class ProblemConfigurationActivityTask extends AbstractWFTask {
    private ParameterBlock params;

    /**
     * A null state is what makes internalRun call init instead of solve.
     */
    private IProblemConfiguratorState<?> state = null;

    /**
     * Keyed by variable assignment; each value maps result names to their values for that
     * assignment.
     */
    private Map<VariablesAssignment, Map<String, Serializable>> feedback;

    private List<VariablesAssignment> request;

    public ProblemConfigurationActivityTask(IActivity parent, ParameterBlock params) {
      super(parent, "Model Configuration");
      this.params = params;
    }

    public ProblemConfigurationActivityTask(IActivity parent, ParameterBlock params,
        IProblemConfiguratorState<?> state,
        Map<VariablesAssignment, Map<String, Serializable>> feedback) {
      super(parent, "Model Configuration");
      this.params = params;
      this.state = state;
      this.feedback = feedback;
    }

    @Override
    public void cancel() {
      // TODO Implement!
    }

    @Override
    public boolean isCanceled() {
      // TODO Implement!
      return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <E> E getOutputValue(int datasetIndex, String name, Class<E> type) {
      // Both values are only set by internalRun, so before a run they are null.
      if ("problemConfiguratorState".equals(name)) {
        return (E) state;
      } else if ("problemConfigurationList".equals(name)) {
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
      // A new configurator is created on every run, so anything that must survive between rounds
      // has to live in the returned state.
      ProblemConfiguratorFactory factory =
          (ProblemConfiguratorFactory) SimSystem.getRegistry().getFactory(
              AbstractProblemConfiguratorFactory.class, params);

      IProblemConfigurator<?> solver = factory.create(params);

      // If a state is missing but feedback is present, init runs and that feedback is not used in
      // this round.
      if (state == null) {
        state = solver.init();
      } else {
        if (feedback == null) {
          throw new NullPointerException("Feedback for problem configurator is null!");
        }
        state = solver.solve(state, feedback);
      }
      // The state decides which assignments to ask for next; this list is published as
      // problemConfigurationList.
      request = state.getNextRequest();
    }
  }

}
