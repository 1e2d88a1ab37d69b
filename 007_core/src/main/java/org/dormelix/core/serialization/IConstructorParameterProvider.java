package org.dormelix.core.serialization;

/**
 * Gives the constructor arguments that rebuild an object.
 */
public interface IConstructorParameterProvider<T> {

  /**
   * The arguments in constructor order; on reading, their runtime types pick the constructor.
   */
  Object[] getParameters(T instance);
}
