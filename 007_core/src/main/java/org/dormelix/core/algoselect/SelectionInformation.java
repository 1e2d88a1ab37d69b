/*
 * Records one factory choice: the abstract factory class (plug-in type) asked for, the factory
 * picked for it and the parameter block it was picked with. All three are held by reference
 * exactly as passed in.
 */
package org.dormelix.core.algoselect;

import java.io.Serializable;

import org.dormelix.core.factories.AbstractFactory;
import org.dormelix.core.factories.Factory;
import org.dormelix.core.parameters.ParameterBlock;

/**
 * One choice of a factory: the plug-in type asked for, the factory chosen and the parameters it
 * was chosen (and creates) with.
 */
public class SelectionInformation<F extends Factory<?>> implements Serializable {

  private static final long serialVersionUID = 3520951307765497412L;

  private final Class<? extends AbstractFactory<F>> abstractFactory;

  private final F factory;

  private final ParameterBlock parameter;

  public SelectionInformation(Class<? extends AbstractFactory<F>> abstractFactory, F factory,
      ParameterBlock parameter) {
    this.abstractFactory = abstractFactory;
    this.factory = factory;
    this.parameter = parameter;
  }

  public Class<? extends AbstractFactory<F>> getAbstractFactory() {
    return abstractFactory;
  }

  public F getFactory() {
    return factory;
  }

  public ParameterBlock getParameter() {
    return parameter;
  }

  @Override
  public String toString() {
    // Gives the chosen factory's class name with the parameters in parentheses, e.g. "a.B(p)". The
    // factory must not be null here; null parameters just leave out the parentheses.
    return factory.getClass().getName() + (parameter == null ? "" : "(" + parameter + ")");
  }
}
