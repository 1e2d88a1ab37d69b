package org.dormelix.model.mlrules;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.dormelix.core.math.parsetree.INode;
import org.dormelix.core.math.parsetree.ValueNode;
import org.dormelix.core.math.parsetree.variables.Environment;
import org.dormelix.core.math.parsetree.variables.IEnvironment;
import org.dormelix.core.model.Model;

/**
 * An ML-Rules model ready to simulate: the rules and initial solution of a
 * {@link SymbolicMLRulesModel} with its parameters evaluated (given values replace the file's),
 * the current time and the current species counts, which the processor writes.
 */
public class MLRulesModel extends Model implements IMLRulesModel {

  private static final long serialVersionUID = -2960917271604262539L;

  private final SymbolicMLRulesModel symbolicModel;

  private final Environment<String> environment = new Environment<>();

  private double time = 0;

  /**
   * The map is replaced, not copied, by setSpeciesCounts.
   */
  private Map<String, Long> speciesCounts = new LinkedHashMap<>();

  /**
   * The state is not serialized, so it is null after deserialization until set again.
   */
  private transient Object state;

  public MLRulesModel(SymbolicMLRulesModel symbolicModel, Map<String, ?> parameters) {
    this.symbolicModel = symbolicModel;
    setName(symbolicModel.getName());
    // Parameters are evaluated in file order in this same environment, so an expression can use
    // parameters set before it. A given value replaces the file's expression, which is then not
    // evaluated. Given names that the file does not declare are ignored.
    for (Map.Entry<String, INode> e : symbolicModel.getParameters().entrySet()) {
      Object value = parameters != null && parameters.containsKey(e.getKey())
          ? parameters.get(e.getKey())
          : ((ValueNode<?>) e.getValue().calc(environment)).getValue();
      // Numbers are stored as Double, so an Integer 2 becomes 2.0, like the values the reader
      // parses.
      environment.setValue(e.getKey(),
          value instanceof Number ? Double.valueOf(((Number) value).doubleValue()) : value);
    }
  }

  public SymbolicMLRulesModel getSymbolicModel() {
    return symbolicModel;
  }

  @Override
  public List<Rule> getRules() {
    return symbolicModel.getRules();
  }

  @Override
  public List<Product> getInitialSolution() {
    return symbolicModel.getInitialSolution();
  }

  @Override
  public IEnvironment<String> getEnvironment() {
    return environment;
  }

  @Override
  public double getTime() {
    return time;
  }

  public void setTime(double time) {
    this.time = time;
  }

  /** @return the current state (species tree) of the processor running the model */
  public Object getState() {
    return state;
  }

  public void setState(Object state) {
    this.state = state;
  }

  @Override
  public Map<String, Long> getSpeciesCounts() {
    return speciesCounts;
  }

  public void setSpeciesCounts(Map<String, Long> speciesCounts) {
    this.speciesCounts = speciesCounts;
  }
}
