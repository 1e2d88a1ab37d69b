package org.dormelix.core.factories;

import org.dormelix.core.base.Entity;
import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.parameters.ParameterBlocks;

/**
 * Creates objects of type T from a parameter block. Factories are observable: observers hear of
 * the objects a factory announces with {@link #changed(Object)}.
 */
public abstract class Factory<T> extends Entity {

  private static final long serialVersionUID = -2870263254393815237L;

  /**
   * Sub-block whose value is the {@link IContext} the created objects belong to (see
   * {@link #setInstanceContext(Object, ParameterBlock)}).
   */
  public static final String CONTEXT = "context";

  public abstract T create(ParameterBlock parameters);

  /**
   * @return how well this factory suits the parameters (greater than 0: suits); 1 unless
   *         overridden
   */
  public int supportsParameters(ParameterBlock parameters) {
    // Any positive rate passes the filter, so a subclass that does not override this suits every
    // parameter block.
    return 1;
  }

  /**
   * Makes the context in the parameters ({@link #CONTEXT}) the parent context of the created
   * instance, if both are contexts.
   */
  protected void setInstanceContext(Object instance, ParameterBlock parameters) {
    // Parameters without a context leave the instance unattached.
    Object context = ParameterBlocks.getSubBlockValue(parameters, CONTEXT);
    // Links both ways: the instance gets its parent, then the parent lists the instance as a
    // child.
    if (instance instanceof IContext && context instanceof IContext) {
      ((IContext) instance).setContext((IContext) context);
      ((IContext) context).registerContext((IContext) instance);
    }
  }
}
