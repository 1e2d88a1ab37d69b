package org.dormelix.core.model.symbolic;

import java.io.Serializable;

/**
 * A model in an editable (symbolic) form; M is the data structure it wraps.
 */
public interface ISymbolicModel<M> extends Serializable {
}
