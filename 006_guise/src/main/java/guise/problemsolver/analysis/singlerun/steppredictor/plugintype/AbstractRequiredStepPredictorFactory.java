package guise.problemsolver.analysis.singlerun.steppredictor.plugintype;

import org.dormelix.core.factories.AbstractFactory;

/**
 * abstract class for all factories for required step predictors.
 **/
public class AbstractRequiredStepPredictorFactory
    extends AbstractFactory<RequiredStepPredictorFactory> {

  /**
   * the serial version uid.
   **/
  private static final long serialVersionUID = 4019690640809148951L;

}
