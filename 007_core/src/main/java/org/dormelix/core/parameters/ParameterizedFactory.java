/*
 * Pairs a factory with the parameter block to create with; both are set only in the constructor.
 */
package org.dormelix.core.parameters;

import java.io.Serializable;

import org.dormelix.core.factories.Factory;

/**
 * A factory together with the parameters to create with.
 */
public class ParameterizedFactory<F extends Factory<?>> implements Serializable {

  private static final long serialVersionUID = 8021930480146377245L;

  private F factory;

  /**
   * The block is kept by reference, so later changes a caller makes to it show through
   * getParameters.
   */
  private ParameterBlock parameters;

  public ParameterizedFactory(F factory, ParameterBlock parameters) {
    this.factory = factory;
    this.parameters = parameters;
  }

  public F getFactory() {
    return factory;
  }

  public ParameterBlock getParameters() {
    return parameters;
  }
}
