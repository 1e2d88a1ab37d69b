/*
 * Model interface exposing a problem generator together with its parameter map.
 */
package guise.algorithmselection.problemgenerator;

import java.util.Map;

import org.dormelix.core.model.IModel;

public interface IProblemGeneratorModel extends IModel {
  IProblemGenerator getGenerator();

  Map<String, ?> getGeneratorParameters();
}
