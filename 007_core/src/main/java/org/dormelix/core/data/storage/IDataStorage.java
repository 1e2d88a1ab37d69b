package org.dormelix.core.data.storage;

/**
 * Where observers store the data of computations.
 */
public interface IDataStorage {
}
