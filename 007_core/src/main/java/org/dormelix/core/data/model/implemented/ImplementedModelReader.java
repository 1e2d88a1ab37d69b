/*
 * Turns a java: URI into a model object by loading the named class through the thread's context
 * class loader and calling one of its constructors. A constructor taking a Map is tried first. The
 * no-argument one is used only when there is none. Asking for a symbolic form always throws.
 */
package org.dormelix.core.data.model.implemented;

import java.lang.reflect.Constructor;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.dormelix.core.data.model.IModelReader;
import org.dormelix.core.model.IModel;
import org.dormelix.core.model.InvalidModelException;
import org.dormelix.core.model.symbolic.ISymbolicModel;
import org.dormelix.core.util.exceptions.OperationNotSupportedException;

/**
 * Reads models implemented as Java classes: the URI {@code java:<class name>} names the class,
 * which is instantiated with the parameters (constructor taking a {@link Map}) or without them
 * (no-argument constructor).
 */
public class ImplementedModelReader implements IModelReader {

  /**
   * The factory compares this with a URI's scheme to decide whether this reader applies.
   */
  public static final String SCHEME = "java";

  @Override
  public IModel read(URI ident, Map<String, ?> parameters) {
    // The cast throws ClassCastException when the loaded class is not an IModel.
    return (IModel) instantiateModel(ident, parameters);
  }

  @Override
  public ISymbolicModel<?> read(URI ident) {
    throw new OperationNotSupportedException("Implemented models have no symbolic form");
  }

  protected Object instantiateModel(URI ident, Map<String, ?> parameters) {
    // For example, java:pkg.MyModel gives the class name pkg.MyModel.
    String className = ident.getSchemeSpecificPart();
    try {
      Class<?> c = Class.forName(className, true, Thread.currentThread().getContextClassLoader());
      try {
        Constructor<?> withMap = c.getConstructor(Map.class);
        // A null parameter map is replaced by an empty one, so the model never receives null.
        return withMap.newInstance(parameters != null ? parameters : new HashMap<String, Object>());
      } catch (NoSuchMethodException e) {
        return c.getConstructor().newInstance();
      }
    } catch (ReflectiveOperationException | LinkageError e) {
      // Covers an unknown class, a missing no-argument constructor and a constructor that throws.
      // Each becomes an InvalidModelException with the original failure as its cause.
      InvalidModelException ex =
          new InvalidModelException("Cannot instantiate the model class " + className + ": " + e);
      ex.initCause(e);
      throw ex;
    }
  }
}
