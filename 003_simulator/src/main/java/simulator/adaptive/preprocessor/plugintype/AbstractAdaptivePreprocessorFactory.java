/*
 * Stands for the adaptive preprocessor plug-in type: it binds AbstractFactory to
 * AdaptivePreprocessorFactory and adds no behaviour.
 */
package simulator.adaptive.preprocessor.plugintype;

import org.dormelix.core.factories.AbstractFactory;

/**
 * Plug-in type of the adaptive preprocessors.
 */
public class AbstractAdaptivePreprocessorFactory extends
    AbstractFactory<AdaptivePreprocessorFactory> {

  private static final long serialVersionUID = 1510874435127744095L;
}
