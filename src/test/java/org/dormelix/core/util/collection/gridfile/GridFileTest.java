/*
 * Fills a 3-dimensional GridFile with 600 random points plus 10 equal points and checks
 * partialMatch against a brute-force scan of the same list. Every second element is then removed,
 * and the test checks size, allElements, queries on dimension 1 and how many of the equal points
 * remain. PointExtractor turns a query block into fixed coordinates and the indices of the
 * dimensions they fix.
 */
package org.dormelix.core.util.collection.gridfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.util.misc.Pair;
import org.junit.Test;

public class GridFileTest {

  /** Elements are points; a query block holds the fixed dimensions as "d0", "d1", ... */
  static class PointExtractor implements IGridDimensionExtractor<double[]> {
    @Override
    public int getNumberOfDimensions(double[] element) {
      return element.length;
    }

    @Override
    public double[] getCoordinates(double[] element) {
      return element;
    }

    @Override
    public Pair<double[], List<Integer>> getData(ParameterBlock query) {
      // dims and values grow together, so coords[i] is the fixed value of dimension dims.get(i);
      // for d0 = 3.0 and d2 = 0.5 that gives coords {3.0, 0.5} and dims [0, 2].
      List<Integer> dims = new ArrayList<>();
      List<Double> values = new ArrayList<>();
      for (int d = 0; d < 3; d++) {
        Double v = query.getSubBlockValue("d" + d);
        if (v != null) {
          dims.add(d);
          values.add(v);
        }
      }
      double[] coords = new double[values.size()];
      for (int i = 0; i < coords.length; i++) {
        coords[i] = values.get(i);
      }
      return new Pair<>(coords, dims);
    }
  }

  /**
   * Linear scan keeping points whose listed dimensions equal the query values exactly; arrays hash
   * by identity, so the sets compare the stored instances and equal points stay distinct.
   */
  private static Collection<double[]> brute(List<double[]> all, double[] c, List<Integer> dims) {
    Collection<double[]> r = new HashSet<>();
    for (double[] p : all) {
      boolean ok = true;
      for (int i = 0; i < dims.size(); i++) {
        ok &= p[dims.get(i)] == c[i];
      }
      if (ok) {
        r.add(p);
      }
    }
    return r;
  }

  @Test
  public void partialMatchFindsExactlyTheMatchingElements() {
    List<List<Double>> scales = new ArrayList<>();
    for (int d = 0; d < 3; d++) {
      scales.add(new ArrayList<Double>());
    }
    // One scale list per dimension, empty at the start.
    GridFile<double[]> grid = new GridFile<>(new PointExtractor(), scales, 4, 0.1, 0.9);
    Random rnd = new Random(1);
    List<double[]> all = new ArrayList<>();
    for (int i = 0; i < 600; i++) {
      // Few distinct values per dimension (5, 8 and 3), so many points share coordinates and
      // buckets have to split.
      double[] p = {rnd.nextInt(5), rnd.nextInt(8), rnd.nextInt(3) * 0.5};
      all.add(p);
      grid.add(p);
    }
    // many equal points: a bucket that cannot be split stays overfull
    for (int i = 0; i < 10; i++) {
      double[] p = {9, 9, 9};
      all.add(p);
      grid.add(p);
    }
    ParameterBlock query = new ParameterBlock().addSubBl("d0", 3.0).addSubBl("d2", 0.5);
    Pair<double[], List<Integer>> q = grid.getDimensionExtractor().getData(query);
    assertEquals(brute(all, q.getFirstValue(), q.getSecondValue()),
        new HashSet<>(grid.partialMatch(q.getFirstValue(), q.getSecondValue())));

    // remove half (buckets merge) and query again on other dimensions
    for (int i = 0; i < all.size(); i += 2) {
      // Each element was added once, so each removal must succeed.
      assertTrue(grid.remove(all.get(i)));
    }
    List<double[]> left = new ArrayList<>();
    for (int i = 1; i < all.size(); i += 2) {
      left.add(all.get(i));
    }
    // 610 elements with the even indices removed leaves 305.
    assertEquals(left.size(), grid.size());
    assertEquals(new HashSet<>(left), new HashSet<>(grid.allElements()));
    // Queries fixing only dimension 1, for each value from 0 to 9.
    for (double v = 0; v < 10; v++) {
      double[] c = {v};
      List<Integer> dims = Arrays.asList(1);
      assertEquals(brute(left, c, dims), new HashSet<>(grid.partialMatch(c, dims)));
    }
    double[] c = {9, 9, 9};
    // The ten equal points sit at indices 600 to 609; the even ones, 600, 602, 604, 606 and 608,
    // were removed, so 5 remain.
    assertEquals(5, grid.partialMatch(c, Arrays.asList(0, 1, 2)).size());
  }
}
