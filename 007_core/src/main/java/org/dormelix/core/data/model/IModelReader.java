package org.dormelix.core.data.model;

import java.net.URI;
import java.util.Map;

import org.dormelix.core.model.IModel;
import org.dormelix.core.model.symbolic.ISymbolicModel;

/**
 * Reads models from the locations their URIs name.
 */
public interface IModelReader {

  /** @return the executable model, set up with the given parameters */
  IModel read(URI ident, Map<String, ?> parameters);

  /** @return the model in its symbolic (editable) form */
  ISymbolicModel<?> read(URI ident);
}
