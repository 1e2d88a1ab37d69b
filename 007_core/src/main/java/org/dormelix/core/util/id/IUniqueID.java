package org.dormelix.core.util.id;

import java.io.Serializable;

/**
 * An identifier that is unique across runs and machines.
 */
public interface IUniqueID extends Serializable, Comparable<IUniqueID> {
}
