/*
 * Defines the plugin factory type for result composers: subclasses build an IResultComposer from a
 * parameter block and also act as parameter filter factories.
 */
package guise.algorithmselection.problemsolver.synthetic.composer.plugintype;

import guise.algorithmselection.problemsolver.synthetic.composer.IResultComposer;

import org.dormelix.core.factories.Factory;
import org.dormelix.core.factories.IParameterFilterFactory;
import org.dormelix.core.parameters.ParameterBlock;

public abstract class ResultComposerFactory extends
    Factory<IResultComposer<?, ?, ?>> implements IParameterFilterFactory {

  private static final long serialVersionUID = -6632152561396058042L;

  /**
   * Callers receive a composer with unspecified type arguments and must cast to the generics they
   * need.
   */
  @Override
  public abstract IResultComposer<?, ?, ?> create(ParameterBlock params);
}
