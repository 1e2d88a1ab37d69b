package org.dormelix.asf.registry;

import org.dormelix.core.factories.AbstractFactory;
import org.dormelix.core.factories.Factory;
import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.registry.Registry;
import org.dormelix.perfdb.recording.selectiontrees.SelectionHookSingleton;

/**
 * Registry that records each factory it selects in the {@link SelectionHookSingleton}, so the
 * performance of a computation can be stored with the configuration that produced it.
 */
public class AlgoSelectionRegistry extends Registry {

  private static final long serialVersionUID = -6718208722409932213L;

  @Override
  public <F extends Factory<?>, AF extends AbstractFactory<F>> F getFactory(
      Class<AF> abstractFactoryClass, ParameterBlock parameters) {
    // The factory is chosen first; if that selection throws, nothing is recorded.
    F factory = super.getFactory(abstractFactoryClass, parameters);
    // Every lookup is recorded, including repeated ones for the same plug-in type.
    SelectionHookSingleton.getInstance().factorySelected(abstractFactoryClass, factory, parameters);
    return factory;
  }
}
