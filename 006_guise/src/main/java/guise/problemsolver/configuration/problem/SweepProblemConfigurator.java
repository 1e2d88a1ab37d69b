package guise.problemsolver.configuration.problem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.dormelix.core.experiments.steering.VariablesAssignment;
import org.dormelix.core.problemsolver.IProblemSolverState;
import org.dormelix.core.problemsolver.InvalidProblemSolverStateException;

/**
 * Runs the given problem configurations one after the other: each request is the next one, the
 * results fed back are kept; the request is empty when all have been run.
 */
public class SweepProblemConfigurator implements
    IProblemConfigurator<SweepProblemConfigurator.State> {

  private static final long serialVersionUID = 5036914530497931713L;

  private final List<VariablesAssignment> configurations;

  public SweepProblemConfigurator(List<VariablesAssignment> configurations) {
    // The list is kept as given and shared by every state from init.
    this.configurations = configurations;
  }

  @Override
  public State init() {
    return new State(configurations);
  }

  @Override
  public State solve(IProblemSolverState<?, ?> state,
      Map<VariablesAssignment, Map<String, Serializable>> feedback) {
    if (!(state instanceof State)) {
      throw new InvalidProblemSolverStateException(getClass() + " can't use " + state);
    }
    State s = (State) state;
    // A configuration fed back again replaces its earlier result. Results stay in the order first
    // fed back.
    s.results.putAll(feedback);
    // Each call moves on by one configuration, whatever the feedback holds, even if it is empty.
    s.next++;
    return s;
  }

  /** The configurations, the index of the next one and the results so far. */
  public static class State implements IProblemConfiguratorState<Map<VariablesAssignment, ?>> {

    private static final long serialVersionUID = -4106294398962736133L;

    private final List<VariablesAssignment> configurations;

    private final Map<VariablesAssignment, Object> results = new LinkedHashMap<>();

    private int next;

    State(List<VariablesAssignment> configurations) {
      this.configurations = configurations;
    }

    @Override
    public Map<VariablesAssignment, ?> getCurrentResult() {
      // A read-only view, so results from later solve calls show through it.
      return Collections.unmodifiableMap(results);
    }

    @Override
    public List<VariablesAssignment> getNextRequest() {
      List<VariablesAssignment> request = new ArrayList<>();
      // Past the last configuration the request is empty, which signals that all have run.
      if (next < configurations.size()) {
        request.add(configurations.get(next));
      }
      return request;
    }
  }
}
