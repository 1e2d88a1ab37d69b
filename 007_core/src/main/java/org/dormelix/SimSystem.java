package org.dormelix;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.dormelix.core.math.random.rnggenerator.IRNGGenerator;
import org.dormelix.core.math.random.rnggenerator.SimpleRNGGenerator;
import org.dormelix.core.registry.Registry;

/**
 * Static access to the system-wide services: reporting, the factory registry and the random
 * number generator source.
 */
public final class SimSystem {

  /** System property that may name a subclass of {@link Registry} to use instead. */
  public static final String REGISTRY_PROPERTY = "dormelix.registry";

  private static final Logger LOGGER = Logger.getLogger("org.dormelix");

  private static Registry registry;

  private static IRNGGenerator rngGenerator;

  private SimSystem() {
  }

  public static void report(Throwable t) {
    // Falls back to the throwable's toString() when it has no message.
    report(Level.SEVERE, String.valueOf(t.getMessage() != null ? t.getMessage() : t), t);
  }

  public static void report(Level level, String message) {
    LOGGER.log(level, message);
  }

  public static void report(Level level, String message, Throwable t) {
    LOGGER.log(level, message, t);
  }

  /**
   * @return the registry, created (and its runtime data initialised) on first use
   */
  public static synchronized Registry getRegistry() {
    // Synchronized, so concurrent first calls create only one registry.
    if (registry == null) {
      Registry reg = new Registry();
      String cls = System.getProperty(REGISTRY_PROPERTY);
      if (cls != null) {
        try {
          // The named class needs an accessible no-argument constructor; if it is missing, cannot
          // be loaded or is not a Registry, the default registry stays.
          reg = (Registry) Class.forName(cls).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
          report(Level.SEVERE, "Could not create registry " + cls + ", using the default one", e);
        }
      }
      // Assigned before initialisation, so a call back into getRegistry() from
      // initRuntimeDataStorage gets this registry instead of creating another.
      registry = reg;
      registry.initRuntimeDataStorage();
    }
    return registry;
  }

  /**
   * @return the source of seeded random number generators, seeded from the clock on first use
   */
  public static synchronized IRNGGenerator getRNGGenerator() {
    if (rngGenerator == null) {
      // Seeded from the clock, so seeds differ between program runs.
      rngGenerator = new SimpleRNGGenerator(System.nanoTime());
    }
    return rngGenerator;
  }

  /**
   * Ends the program with the given exit code.
   */
  public static void shutDown(int code) {
    report(Level.INFO, "Shutting down (exit code " + code + ")");
    // Does not return.
    System.exit(code);
  }
}
