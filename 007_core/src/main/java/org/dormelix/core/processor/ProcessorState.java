package org.dormelix.core.processor;

import org.dormelix.core.base.Entity;

/**
 * The state of a processor; observers of a computation register here.
 */
public class ProcessorState extends Entity {

  private static final long serialVersionUID = 3186458305702341117L;
}
