package org.dormelix.core.factories;

import java.util.List;

/**
 * A node in a tree of contexts (e.g. a computation task and the objects created for it).
 */
public interface IContext {

  /** Sets the parent context. */
  void setContext(IContext context);

  /** @return the parent context, or null */
  IContext getContext();

  /** Adds a child context. */
  void registerContext(IContext context);

  /**
   * The contexts added with registerContext.
   */
  List<IContext> getChildContexts();
}
