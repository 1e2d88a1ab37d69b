package org.dormelix.core.util.collection.gridfile;

import java.io.Serializable;
import java.util.List;

import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.util.misc.Pair;

/**
 * Maps the elements of a {@link GridFile} to points, and queries to partial points.
 *
 * @param <E>
 *          the element type
 */
public interface IGridDimensionExtractor<E> extends Serializable {

  /** The number of dimensions of the element's point. */
  int getNumberOfDimensions(E element);

  /** The point of the element, one coordinate per dimension. */
  double[] getCoordinates(E element);

  /**
   * Turns a query into coordinates and the indices of the dimensions the query fixes (the
   * arguments of {@link GridFile#partialMatch(double[], List)}).
   */
  Pair<double[], List<Integer>> getData(ParameterBlock query);
}
