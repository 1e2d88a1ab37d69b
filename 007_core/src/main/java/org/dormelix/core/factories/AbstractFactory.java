package org.dormelix.core.factories;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.dormelix.core.parameters.ParameterBlock;

/**
 * One plug-in type: holds the concrete factories registered for it and orders them for a given
 * parameter block.
 */
public class AbstractFactory<F extends Factory<?>> implements Serializable {

  private static final long serialVersionUID = 3417523856287210948L;

  private final List<F> factories = new ArrayList<>();

  public void addFactory(F factory) {
    factories.add(factory);
  }

  /** @return the registered factories, in registration order */
  public List<F> getFactories() {
    return Collections.unmodifiableList(factories);
  }

  /**
   * @return the registered factories that suit the parameters (see {@link #suits(int)}), best
   *         rated by {@code supportsParameters} first; equal rates keep the registration order. A
   *         factory whose rating fails counts as rated 0.
   */
  public List<F> getFactoryList(ParameterBlock parameters) {
    // Identity map so factories that override equals or hashCode cannot share or overwrite a rate.
    Map<F, Integer> rates = new IdentityHashMap<>();
    List<F> result = new ArrayList<>();
    for (F f : factories) {
      int rate;
      // A failing rating must not stop the lookup of the other factories.
      try {
        rate = f.supportsParameters(parameters);
      } catch (RuntimeException e) {
        rate = 0;
      }
      if (suits(rate)) {
        rates.put(f, rate);
        result.add(f);
      }
    }
    // Descending by rate; List.sort is stable, so rates A=1, B=3, C=1 give B, A, C.
    result.sort((a, b) -> Integer.compare(rates.get(b), rates.get(a)));
    return result;
  }

  /** @return whether a factory with this rate is kept; here every factory is */
  protected boolean suits(int rate) {
    // Returns all factories, even those rated 0 or below.
    return true;
  }
}
