package org.dormelix.core.serialization;

import java.io.InvalidObjectException;
import java.io.Serializable;
import java.lang.invoke.MethodType;
import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Knows how classes without a no-argument constructor are rebuilt: the provider registered for a
 * class gives the arguments of the constructor to rebuild an instance with.
 */
public final class SerialisationUtils {

  /**
   * Keyed by exact class, so instances of a subclass of a registered class are written as
   * themselves.
   */
  private static final Map<Class<?>, IConstructorParameterProvider<?>> DELEGATES =
      new ConcurrentHashMap<>();

  private SerialisationUtils() {
  }

  public static <T> void addDelegateForConstructor(Class<?> type,
      IConstructorParameterProvider<T> provider) {
    // A later registration for the same class replaces the earlier one.
    DELEGATES.put(type, provider);
  }

  /**
   * @return what is written instead of the object: its class and the arguments its delegate gives
   *         if its class has one, else the object
   */
  @SuppressWarnings("unchecked")
  public static Object replace(Object object) {
    // object must not be null, since its runtime class is looked up.
    IConstructorParameterProvider<Object> provider =
        (IConstructorParameterProvider<Object>) DELEGATES.get(object.getClass());
    return provider == null ? object
        : new ConstructorCall(object.getClass(), provider.getParameters(object));
  }

  /**
   * @return the object read back: rebuilt through the public constructor that takes the written
   *         arguments if it was written by {@link #replace(Object)}, else the object
   */
  public static Object resolve(Object object) throws InvalidObjectException {
    if (!(object instanceof ConstructorCall)) {
      return object;
    }
    ConstructorCall call = (ConstructorCall) object;
    // Only public constructors are tried, in the order reflection returns them, and the first that
    // fits is used. If several fit, which one is used depends on that order.
    for (Constructor<?> c : call.type.getConstructors()) {
      Class<?>[] types = c.getParameterTypes();
      boolean fits = types.length == call.arguments.length;
      for (int i = 0; fits && i < types.length; i++) {
        // A null argument fits any parameter. A primitive parameter is wrapped first, so a boxed
        // argument matches it, e.g. an Integer fits an int parameter.
        fits = call.arguments[i] == null
            || MethodType.methodType(types[i]).wrap().returnType().isInstance(call.arguments[i]);
      }
      if (fits) {
        try {
          return c.newInstance(call.arguments);
        } catch (ReflectiveOperationException e) {
          // A failure inside the first fitting constructor ends the attempt; later constructors
          // are not tried.
          throw (InvalidObjectException) new InvalidObjectException("Cannot rebuild "
              + call.type.getName()).initCause(e);
        }
      }
    }
    throw new InvalidObjectException("No constructor of " + call.type.getName() + " takes "
        + Arrays.toString(call.arguments));
  }

  /** An object written as its class and the arguments of the constructor that rebuilds it. */
  private static final class ConstructorCall implements Serializable {

    private static final long serialVersionUID = 3315824706046188201L;

    private final Class<?> type;

    private final Object[] arguments;

    ConstructorCall(Class<?> type, Object[] arguments) {
      this.type = type;
      this.arguments = arguments;
    }
  }
}
