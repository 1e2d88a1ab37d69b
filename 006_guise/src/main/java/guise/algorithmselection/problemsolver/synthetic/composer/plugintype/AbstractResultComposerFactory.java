/*
 * Declares the filtering abstract factory for ResultComposerFactory types; it adds only a
 * serialization identifier.
 */
package guise.algorithmselection.problemsolver.synthetic.composer.plugintype;

import org.dormelix.core.factories.AbstractFilteringFactory;

public class AbstractResultComposerFactory extends
    AbstractFilteringFactory<ResultComposerFactory> {

  private static final long serialVersionUID = -1298947037543605449L;

}
