package org.dormelix.core.serialization;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Knows how classes without a no-argument constructor are rebuilt: the provider registered for a
 * class gives the arguments of the constructor to rebuild an instance with.
 */
public final class SerialisationUtils {

  private static final Map<Class<?>, IConstructorParameterProvider<?>> DELEGATES =
      new ConcurrentHashMap<>();

  private SerialisationUtils() {
  }

  public static <T> void addDelegateForConstructor(Class<?> type,
      IConstructorParameterProvider<T> provider) {
    DELEGATES.put(type, provider);
  }
}
