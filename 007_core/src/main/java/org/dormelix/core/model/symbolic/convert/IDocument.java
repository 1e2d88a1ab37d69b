package org.dormelix.core.model.symbolic.convert;

/**
 * A model document, e.g. a text; C is the type of its content.
 */
public interface IDocument<C> {

  /**
   * Typed by C, so callers of a typed document need no cast.
   */
  C getContent();
}
