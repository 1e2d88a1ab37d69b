package org.dormelix.core.registry;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import org.dormelix.SimSystem;
import org.dormelix.core.factories.AbstractFactory;
import org.dormelix.core.factories.Factory;
import org.dormelix.core.parameters.ParameterBlock;

/**
 * Knows the concrete factories of every plug-in type. The factories of a plug-in type (an
 * abstract factory class) are listed, one class name a line ({@code #} starts a comment), in the
 * resources {@code META-INF/services/<abstract factory class name>}; all such resources on the
 * class path are read when the plug-in type is first asked for. Each factory is created once.
 */
public class Registry implements Serializable {

  private static final long serialVersionUID = -1185024127046327437L;

  /** Where the factory lists are. */
  public static final String SERVICES = "META-INF/services/";

  /**
   * One plug-in type instance per abstract factory class, used under this registry's lock.
   */
  private final Map<Class<?>, AbstractFactory<?>> abstractFactories = new HashMap<>();

  /** Start-up hook, called once when the system creates the registry. */
  public void initRuntimeDataStorage() {
  }

  /**
   * @return the factory that the parameter block names (see
   *         {@link #retrievePotentialFactoryName(ParameterBlock)}), else the registered factory
   *         whose {@code supportsParameters} rates the parameters highest
   * @throws IllegalArgumentException
   *           if no registered factory suits the parameters
   */
  public <F extends Factory<?>, AF extends AbstractFactory<F>> F getFactory(
      Class<AF> abstractFactoryClass, ParameterBlock parameters) {
    // Delegates so subclasses can change the choice by overriding getFactoryWithoutSelection.
    return getFactoryWithoutSelection(abstractFactoryClass, parameters);
  }

  /**
   * The choice made by {@link #getFactory(Class, ParameterBlock)}; subclasses may change it.
   */
  public <F extends Factory<?>> F getFactoryWithoutSelection(
      Class<? extends AbstractFactory<F>> abstractFactoryClass, ParameterBlock parameters) {
    AbstractFactory<F> af = getAbstractFactory(abstractFactoryClass);
    // A factory named in the block's value wins over the rating, even if it would rate the
    // parameters 0.
    String name = retrievePotentialFactoryName(parameters);
    if (name != null) {
      // Registered instances are searched first, so a named factory is the same object the rating
      // would give.
      for (F f : af.getFactories()) {
        if (f.getClass().getName().equals(name)) {
          return f;
        }
      }
      // Other names fall back to any loaded plug-in type or a new instance; its type is not
      // checked here.
      Factory<?> f = getFactory(name);
      if (f != null) {
        @SuppressWarnings("unchecked")
        F named = (F) f;
        return named;
      }
    }
    // Best first, so index 0 has the highest rating.
    List<F> list = af.getFactoryList(parameters);
    // If every factory is rated out the list is empty, and this throws rather than returning null.
    if (list.isEmpty()) {
      throw new IllegalArgumentException("No factory of " + abstractFactoryClass.getName()
          + " suits the parameters " + parameters);
    }
    return list.get(0);
  }

  /**
   * @return the factories of the plug-in type that suit the parameters, best first
   */
  public <F extends Factory<?>> List<F> getFactoryList(
      Class<? extends AbstractFactory<F>> abstractFactoryClass, ParameterBlock parameters) {
    return getAbstractFactory(abstractFactoryClass).getFactoryList(parameters);
  }

  /**
   * @return the factory of the given class: the registered instance if there is one, else a new
   *         one; null if there is no such factory class
   */
  public synchronized Factory<?> getFactory(String factoryClassName) {
    // Only plug-in types already loaded are searched; no factory lists are read here.
    for (AbstractFactory<?> af : abstractFactories.values()) {
      for (Factory<?> f : af.getFactories()) {
        if (f.getClass().getName().equals(factoryClassName)) {
          return f;
        }
      }
    }
    try {
      // Initialising the class runs its static initialisers.
      Class<?> c = Class.forName(factoryClassName, true, classLoader());
      if (Factory.class.isAssignableFrom(c)) {
        // A class that is not a Factory gives null, like a missing class.
        return (Factory<?>) c.getDeclaredConstructor().newInstance();
      }
    } catch (ReflectiveOperationException | LinkageError e) {
      // A missing or unloadable class is reported at FINE and gives null.
      SimSystem.report(Level.FINE, "No factory " + factoryClassName, e);
    }
    return null;
  }

  /**
   * @return the class name the value of the block names (a String or a Class), or null
   */
  protected String retrievePotentialFactoryName(ParameterBlock parameters) {
    // Only the block's own value names a factory; its sub-blocks are not looked at.
    Object value = parameters == null ? null : parameters.getValue();
    if (value instanceof Class) {
      return ((Class<?>) value).getName();
    }
    // Any other value, e.g. a number, names no factory.
    return value instanceof String ? (String) value : null;
  }

  /**
   * @return the plug-in type with the factories listed for it, created on first use
   */
  @SuppressWarnings("unchecked")
  protected synchronized <F extends Factory<?>> AbstractFactory<F> getAbstractFactory(
      Class<? extends AbstractFactory<F>> abstractFactoryClass) {
    // The lock keeps two threads from building the same plug-in type twice.
    AbstractFactory<F> af = (AbstractFactory<F>) abstractFactories.get(abstractFactoryClass);
    if (af == null) {
      try {
        // The plug-in type needs an accessible no-argument constructor.
        af = abstractFactoryClass.getDeclaredConstructor().newInstance();
      } catch (ReflectiveOperationException e) {
        throw new IllegalArgumentException("Cannot create " + abstractFactoryClass.getName(), e);
      }
      for (String name : readFactoryNames(abstractFactoryClass.getName())) {
        try {
          // A listed class that cannot be loaded, built or cast to Factory is reported and
          // skipped; the others still load.
          af.addFactory((F) Class.forName(name, true, classLoader()).getDeclaredConstructor()
              .newInstance());
        } catch (ReflectiveOperationException | LinkageError | ClassCastException e) {
          SimSystem.report(Level.WARNING, "Cannot create factory " + name + " listed for "
              + abstractFactoryClass.getName(), e);
        }
      }
      // If the type itself cannot be created nothing is stored, so the next call tries again.
      abstractFactories.put(abstractFactoryClass, af);
    }
    return af;
  }

  private static Set<String> readFactoryNames(String abstractFactoryName) {
    // Linked set drops names listed twice, across resources too, and keeps first-seen order.
    Set<String> names = new LinkedHashSet<>();
    try {
      // Every resource of this name on the class path is read, e.g. one per jar.
      Enumeration<URL> urls = classLoader().getResources(SERVICES + abstractFactoryName);
      while (urls.hasMoreElements()) {
        URL url = urls.nextElement();
        try (BufferedReader r = new BufferedReader(
            new InputStreamReader(url.openStream(), StandardCharsets.UTF_8))) {
          String line;
          while ((line = r.readLine()) != null) {
            // Text after # is a comment, e.g. "a.B # note" gives "a.B"; blank lines are skipped.
            int hash = line.indexOf('#');
            line = (hash >= 0 ? line.substring(0, hash) : line).trim();
            if (!line.isEmpty()) {
              names.add(line);
            }
          }
        }
      }
    } catch (IOException e) {
      // A read error ends the reading; names read before it are still returned.
      SimSystem.report(Level.WARNING, "Cannot read the factories of " + abstractFactoryName, e);
    }
    return names;
  }

  private static ClassLoader classLoader() {
    // The thread's context loader comes first so plug-ins visible to it are found; if it is null,
    // this class's loader is used.
    ClassLoader cl = Thread.currentThread().getContextClassLoader();
    return cl != null ? cl : Registry.class.getClassLoader();
  }
}
