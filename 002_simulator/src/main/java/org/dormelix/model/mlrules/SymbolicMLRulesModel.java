package org.dormelix.model.mlrules;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.dormelix.core.math.parsetree.INode;
import org.dormelix.core.model.symbolic.ISymbolicModel;

/**
 * An ML-Rules model as its file states it: parameters (name to expression, in order), species
 * types, the initial solution and the rules.
 */
public class SymbolicMLRulesModel implements ISymbolicModel<SymbolicMLRulesModel> {

  private static final long serialVersionUID = -8455218297432386271L;

  private String name;

  /**
   * A LinkedHashMap keeps the file's order, which MLRulesModel follows when evaluating the
   * parameters, so later parameters may use earlier ones.
   */
  private final Map<String, INode> parameters = new LinkedHashMap<>();

  /**
   * Species also keep their declared order.
   */
  private final Map<String, Species> species = new LinkedHashMap<>();

  /**
   * The reader fills these collections through the getters.
   */
  private final List<Product> initialSolution = new ArrayList<>();

  private final List<Rule> rules = new ArrayList<>();

  public SymbolicMLRulesModel(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public Map<String, INode> getParameters() {
    return parameters;
  }

  /** @return species name to species type */
  public Map<String, Species> getSpecies() {
    return species;
  }

  public List<Product> getInitialSolution() {
    return initialSolution;
  }

  public List<Rule> getRules() {
    return rules;
  }
}
