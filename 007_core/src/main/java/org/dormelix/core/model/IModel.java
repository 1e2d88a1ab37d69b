package org.dormelix.core.model;

import org.dormelix.core.base.IEntity;

/**
 * An executable model: processors compute its trajectory, observers watch it change.
 */
public interface IModel extends IEntity {

  String getName();
}
