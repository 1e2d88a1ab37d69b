/*
 * A transition whose activity is a TemplateActivity, built once in the constructor from the base
 * type, provider and selector. The base type's toString serves as both the transition name and the
 * template name. The getters expose these three parts so that a model can list its template
 * transitions.
 */
package org.dormelix.worms.core.model.template;

import org.dormelix.worms.core.model.AbstractTransition;
import org.dormelix.worms.core.model.IActivity;

class TemplateTransition extends AbstractTransition {

  private final IActivity activity;

  private final IFrameSelector selector;

  private final IFrameType baseType;

  private final IFrameProvider provider;

  public TemplateTransition(IFrameType baseType, IFrameProvider provider,
      IFrameSelector selector) {
    super(baseType.toString());

    this.provider = provider;
    this.baseType = baseType;
    this.selector = selector;

    activity = new TemplateActivity(baseType.toString(), baseType, provider,
        selector);
  }

  @Override
  public IActivity getActivity() {
    return activity;
  }

  /**
   * @return the provider
   */
  public IFrameProvider getProvider() {
    return provider;
  }

  /**
   * @return the baseType
   */
  public IFrameType getBaseType() {
    return baseType;
  }

  /**
   * @return the selector
   */
  public IFrameSelector getSelector() {
    return selector;
  }

}
