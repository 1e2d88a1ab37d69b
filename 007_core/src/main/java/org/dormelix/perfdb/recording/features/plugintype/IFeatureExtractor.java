package org.dormelix.perfdb.recording.features.plugintype;

import java.io.Serializable;

import org.dormelix.asf.spdm.Features;

/**
 * Computes the features of an object, e.g. of a problem or of a solver's state.
 */
public interface IFeatureExtractor<T> extends Serializable {

  /**
   * Implementations must be serializable, as this interface extends Serializable.
   */
  Features extractFeatures(T object);
}
