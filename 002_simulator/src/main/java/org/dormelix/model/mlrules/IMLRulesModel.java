package org.dormelix.model.mlrules;

import java.util.List;
import java.util.Map;

import org.dormelix.core.math.parsetree.variables.IEnvironment;
import org.dormelix.core.model.IModel;

/**
 * An executable ML-Rules model.
 */
public interface IMLRulesModel extends IModel {

  List<Rule> getRules();

  List<Product> getInitialSolution();

  /** @return the parameter values */
  IEnvironment<String> getEnvironment();

  /**
   * This is the time the current species counts belong to; the species count instrumenter reads
   * both at each update.
   */
  double getTime();

  /** @return the current amount of each species type, over all compartments */
  Map<String, Long> getSpeciesCounts();
}
