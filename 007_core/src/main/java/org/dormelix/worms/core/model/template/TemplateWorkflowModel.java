/*
 * A workflow model with helpers for adding template transitions. The shortest form wraps the given
 * frames in a DefaultFrameProvider, and the next form adds a Swing selector. All forms end in the
 * three-argument form, which builds a TemplateTransition and adds it to the model.
 * getTemplateTransitions later picks these transitions back out of all transitions.
 */
package org.dormelix.worms.core.model.template;

import java.util.Collection;
import java.util.HashSet;

import org.dormelix.core.util.misc.Triple;
import org.dormelix.worms.core.model.HierarchicalWorkflowModel;
import org.dormelix.worms.core.model.ITransition;

/**
 * A workflow model offering the possibility to create transitions with
 * template activities.
 */
public class TemplateWorkflowModel extends HierarchicalWorkflowModel {

  public ITransition addTemplateTransition(IFrameType baseType,
      IFrame... defaultFrames) {
    return addTemplateTransition(baseType, new DefaultFrameProvider(
        defaultFrames));
  }

  public ITransition addTemplateTransition(IFrameType baseType,
      IFrameProvider provider) {
    // When several frames fit, the default selector opens a Swing dialog each time the template
    // creates a task.
    return addTemplateTransition(baseType, provider, new GUIFrameSelector());
  }

  public ITransition addTemplateTransition(IFrameType baseType,
      IFrameProvider provider, IFrameSelector selector) {
    ITransition t = new TemplateTransition(baseType, provider, selector);
    addTransition(t);
    return t;
  }

  /**
   * Gets the template transitions and their type and frame providers.
   */
  public Collection<Triple<String, IFrameType, IFrameProvider>> getTemplateTransitions() {
    // The results are gathered in a HashSet of triples (the transition's toString, its base type
    // and its provider), so their iteration order does not follow the order in which the
    // transitions were added.
    Collection<Triple<String, IFrameType, IFrameProvider>> result =
        new HashSet<>();

    for (ITransition t : getTransitions()) {
      if (t instanceof TemplateTransition) {
        TemplateTransition tr = (TemplateTransition) t;
        result.add(new Triple<>(tr.toString(), tr.getBaseType(), tr
            .getProvider()));
      }
    }
    return result;
  }

}
