package org.dormelix.core.model.symbolic.convert;

import org.dormelix.core.model.symbolic.ISymbolicModel;

/**
 * Converts between a document and a symbolic model.
 */
public interface IConverter {

  /**
   * Both directions use wildcards, so callers cast the results to the types they expect.
   */
  ISymbolicModel<?> fromDocument(IDocument<?> document);

  IDocument<?> toDocument(ISymbolicModel<?> model);
}
