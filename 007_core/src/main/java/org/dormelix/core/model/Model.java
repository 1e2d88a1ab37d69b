package org.dormelix.core.model;

import org.dormelix.core.base.NamedEntity;

/**
 * Base of the executable models.
 */
public class Model extends NamedEntity implements IModel {

  /**
   * A fixed serial version keeps stored models readable after compatible changes.
   */
  private static final long serialVersionUID = 2398765431187298721L;
}
