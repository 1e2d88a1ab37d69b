package org.dormelix.core.util.collection.gridfile;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * A grid file: a multi-dimensional index of elements by their points (given by an
 * {@link IGridDimensionExtractor}). Each dimension has a scale of split values that cuts it into
 * intervals; the cells so formed are covered by buckets, each a box of cells. A bucket holding
 * more than maxBucketSize elements is split (adding a split value to a scale where needed); a
 * bucket that falls below minBucketDensity * maxBucketSize elements is merged with a neighbour
 * forming a box with it, if the result holds at most maxBucketDensity * maxBucketSize elements.
 * Scales never shrink.
 *
 * @param <E>
 *          the element type
 */
public class GridFile<E> extends AbstractCollection<E> implements Serializable {

  private static final long serialVersionUID = -4690123197645733016L;

  /** An element with its point. */
  private static final class Item<E> implements Serializable {
    private static final long serialVersionUID = 1L;

    final E element;

    /**
     * The point as read when added. remove() scans all buckets if the element's point has changed
     * since.
     */
    final double[] point;

    Item(E element, double[] point) {
      this.element = element;
      this.point = point;
    }
  }

  /** A box of cells (inclusive interval indices per dimension) and its elements. */
  private static final class Bucket<E> implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Inclusive interval indices per dimension, from 0 up to the scale's size.
     */
    final int[] lo;

    final int[] hi;

    final List<Item<E>> items = new ArrayList<>();

    Bucket(int[] lo, int[] hi) {
      this.lo = lo;
      this.hi = hi;
    }

    boolean containsCell(int[] cell) {
      for (int d = 0; d < cell.length; d++) {
        if (cell[d] < lo[d] || cell[d] > hi[d]) {
          return false;
        }
      }
      return true;
    }
  }

  private final IGridDimensionExtractor<E> extractor;

  /** Per dimension the sorted split values; interval i holds scale[i-1] <= x < scale[i]. */
  private final List<List<Double>> scales;

  /**
   * Every cell must lie in exactly one bucket; bucketOf returns the first bucket that covers it.
   */
  private final List<Bucket<E>> buckets = new ArrayList<>();

  private final int maxBucketSize;

  private final double minBucketDensity;

  private final double maxBucketDensity;

  /**
   * Kept separately, so size() needs no scan of the buckets.
   */
  private int size = 0;

  public GridFile(IGridDimensionExtractor<E> extractor, List<List<Double>> scales,
      int maxBucketSize, double minBucketDensity, double maxBucketDensity) {
    this.extractor = extractor;
    // The given scales are copied and sorted, so unsorted input is accepted and later changes by
    // the caller do not reach the grid file.
    this.scales = new ArrayList<>();
    for (List<Double> scale : scales) {
      List<Double> s = new ArrayList<>(scale);
      Collections.sort(s);
      this.scales.add(s);
    }
    // Clamped, e.g. 0 or -5 become 1.
    this.maxBucketSize = Math.max(1, maxBucketSize);
    this.minBucketDensity = minBucketDensity;
    this.maxBucketDensity = maxBucketDensity;
    // A scale of n values gives intervals 0..n, so the first bucket covers them all, e.g. scale
    // [1.0, 2.0] gives 0..2.
    int dims = this.scales.size();
    int[] hi = new int[dims];
    for (int d = 0; d < dims; d++) {
      hi[d] = this.scales.get(d).size();
    }
    buckets.add(new Bucket<E>(new int[dims], hi));
  }

  public IGridDimensionExtractor<E> getDimensionExtractor() {
    return extractor;
  }

  /** Index of the interval of the scale of dimension d that holds x. */
  private int interval(int d, double x) {
    // Binary search for the first split value above x. E.g. scale [1, 3] gives 0 for 0.5, 1 for 1
    // and 2.9, and 2 for 3. A value equal to a split value goes to the interval above it, and NaN
    // goes to 0.
    List<Double> scale = scales.get(d);
    int low = 0;
    int high = scale.size();
    while (low < high) {
      int mid = (low + high) >>> 1;
      if (scale.get(mid) <= x) {
        low = mid + 1;
      } else {
        high = mid;
      }
    }
    return low;
  }

  private int[] cell(double[] point) {
    int[] cell = new int[scales.size()];
    for (int d = 0; d < cell.length; d++) {
      cell[d] = interval(d, point[d]);
    }
    return cell;
  }

  private Bucket<E> bucketOf(int[] cell) {
    for (Bucket<E> b : buckets) {
      if (b.containsCell(cell)) {
        return b;
      }
    }
    throw new IllegalStateException("No bucket for cell " + Arrays.toString(cell));
  }

  @Override
  public boolean add(E element) {
    double[] point = extractor.getCoordinates(element);
    // The point must have one coordinate per scale; otherwise the element is rejected before it is
    // placed.
    if (point.length != scales.size()) {
      throw new IllegalArgumentException("Element has " + point.length
          + " dimensions, the grid file " + scales.size());
    }
    Bucket<E> b = bucketOf(cell(point));
    b.items.add(new Item<E>(element, point));
    size++;
    // Splits right after adding, so a bucket this element makes overflow is split at once.
    split(b);
    return true;
  }

  /** Splits the bucket while it overflows and can be split. */
  private void split(Bucket<E> b) {
    if (b.items.size() <= maxBucketSize) {
      return;
    }
    int dims = scales.size();
    // Best existing boundary inside the bucket: the one giving the most even split.
    int bestDim = -1;
    int bestBoundary = -1;
    int bestBalance = Integer.MAX_VALUE;
    for (int d = 0; d < dims; d++) {
      // Boundary k lies between intervals k and k+1; the bucket's inner boundaries are lo..hi-1.
      for (int k = b.lo[d]; k < b.hi[d]; k++) {
        int below = 0;
        for (Item<E> it : b.items) {
          if (interval(d, it.point[d]) <= k) {
            below++;
          }
        }
        // 0 for an even split, e.g. 7 items with 3 below give 1.
        int balance = Math.abs(b.items.size() - 2 * below);
        // Boundaries that leave one side empty are skipped. On ties the first found wins, lowest
        // dimension first.
        if (below > 0 && below < b.items.size() && balance < bestBalance) {
          bestBalance = balance;
          bestDim = d;
          bestBoundary = k;
        }
      }
    }
    if (bestDim < 0) {
      // All elements lie in one cell: add a split value to the scale of the dimension in which
      // the elements are spread most evenly.
      double bestValue = 0;
      for (int d = 0; d < dims; d++) {
        double[] values = new double[b.items.size()];
        for (int i = 0; i < values.length; i++) {
          values[i] = b.items.get(i).point[d];
        }
        Arrays.sort(values);
        // The upper median: index 2 for both 5 and 4 values.
        double median = values[values.length / 2];
        if (median == values[0]) {
          // take the next larger value so that both halves are non-empty
          int i = values.length / 2;
          while (i < values.length && values[i] == values[0]) {
            i++;
          }
          if (i == values.length) {
            // All values are equal in this dimension, so it cannot separate them.
            continue;
          }
          median = values[i];
        }
        int below = 0;
        for (double v : values) {
          // Counts those going left, since interval() puts a value equal to the new split value
          // above it.
          if (v < median) {
            below++;
          }
        }
        int balance = Math.abs(values.length - 2 * below);
        if (balance < bestBalance) {
          bestBalance = balance;
          bestDim = d;
          bestValue = median;
        }
      }
      if (bestDim < 0) {
        return; // all points are equal, the bucket stays overfull
      }
      // All elements share one cell, and the new value lies inside it. E.g. empty scale, x values
      // 1, 2, 3: median 2, k 0, scale becomes [2], and 1 goes left.
      bestBoundary = addSplitValue(bestDim, bestValue);
    }
    // The left half keeps intervals lo..bestBoundary in that dimension, the right half
    // bestBoundary+1..hi.
    int[] hi = b.hi.clone();
    hi[bestDim] = bestBoundary;
    int[] lo = b.lo.clone();
    lo[bestDim] = bestBoundary + 1;
    Bucket<E> left = new Bucket<E>(b.lo.clone(), hi);
    Bucket<E> right = new Bucket<E>(lo, b.hi.clone());
    for (Item<E> it : b.items) {
      (interval(bestDim, it.point[bestDim]) <= bestBoundary ? left : right).items.add(it);
    }
    // Bucket does not override equals, so this removes this exact bucket.
    buckets.remove(b);
    buckets.add(left);
    buckets.add(right);
    // Each half may still overflow, so splitting recurses until no half does.
    split(left);
    split(right);
  }

  /**
   * Adds the split value to the scale of dimension d and renumbers the buckets' intervals. Returns
   * the index of the interval now ending below the value.
   */
  private int addSplitValue(int d, double value) {
    // k is the interval holding value; inserting at k keeps the scale sorted.
    int k = interval(d, value);
    scales.get(d).add(k, value);
    for (Bucket<E> b : buckets) {
      // Interval k becomes k and k+1, and the intervals above shift up. With k=1: a bucket over
      // 0..2 becomes 0..3, one over 2..3 becomes 3..4, one over 1..1 becomes 1..2, and one over
      // 0..0 stays.
      if (b.lo[d] > k) {
        b.lo[d]++;
      }
      if (b.hi[d] >= k) {
        b.hi[d]++;
      }
    }
    return k;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean remove(Object o) {
    double[] point;
    try {
      // An element the extractor cannot handle only disables the direct lookup below.
      point = extractor.getCoordinates((E) o);
    } catch (RuntimeException e) {
      point = null;
    }
    if (point != null && point.length == scales.size()) {
      Bucket<E> b = bucketOf(cell(point));
      if (removeFrom(b, o)) {
        return true;
      }
    }
    // the element's point may have changed since it was added
    for (Bucket<E> b : buckets) {
      if (removeFrom(b, o)) {
        return true;
      }
    }
    return false;
  }

  private boolean removeFrom(Bucket<E> b, Object o) {
    for (Iterator<Item<E>> it = b.items.iterator(); it.hasNext();) {
      Item<E> item = it.next();
      // Compares with equals, allowing null; only the first equal element is removed.
      if (o == null ? item.element == null : o.equals(item.element)) {
        it.remove();
        size--;
        // May replace b in the bucket list with a merged bucket.
        merge(b);
        return true;
      }
    }
    return false;
  }

  /** Merges an underfull bucket with a neighbour it forms a box with, if the result fits. */
  private void merge(Bucket<E> b) {
    // E.g. maxBucketSize 10 and minBucketDensity 0.3: a bucket with 2 elements tries to merge, one
    // with 3 does not.
    if (b.items.size() >= minBucketDensity * maxBucketSize) {
      return;
    }
    int dims = scales.size();
    for (Bucket<E> other : buckets) {
      if (other == b
          || b.items.size() + other.items.size() > maxBucketDensity * maxBucketSize) {
        continue;
      }
      int diffDim = -1;
      boolean box = true;
      // The two buckets form a box only if their ranges differ in exactly one dimension.
      for (int d = 0; d < dims && box; d++) {
        if (b.lo[d] != other.lo[d] || b.hi[d] != other.hi[d]) {
          if (diffDim >= 0) {
            box = false;
          }
          diffDim = d;
        }
      }
      // In that dimension one range must end exactly one interval before the other starts.
      if (!box || diffDim < 0
          || (b.hi[diffDim] + 1 != other.lo[diffDim] && other.hi[diffDim] + 1 != b.lo[diffDim])) {
        continue;
      }
      int[] lo = b.lo.clone();
      int[] hi = b.hi.clone();
      lo[diffDim] = Math.min(b.lo[diffDim], other.lo[diffDim]);
      hi[diffDim] = Math.max(b.hi[diffDim], other.hi[diffDim]);
      Bucket<E> merged = new Bucket<E>(lo, hi);
      merged.items.addAll(b.items);
      merged.items.addAll(other.items);
      buckets.remove(b);
      buckets.remove(other);
      buckets.add(merged);
      // At most one merge per removal; the merged bucket is not tested again.
      return;
    }
  }

  /**
   * Returns all elements whose coordinates in the given dimensions equal the given coordinates
   * (coords[i] is the value for dimension dims.get(i)); other dimensions may take any value.
   */
  public Collection<E> partialMatch(double[] coords, List<Integer> dims) {
    // coords and dims must have equal length. With an empty dims every element matches.
    int[] cells = new int[dims.size()];
    for (int i = 0; i < cells.length; i++) {
      cells[i] = interval(dims.get(i), coords[i]);
    }
    List<E> result = new ArrayList<>();
    for (Bucket<E> b : buckets) {
      boolean inside = true;
      for (int i = 0; i < cells.length && inside; i++) {
        int d = dims.get(i);
        // Skips buckets whose cells cannot hold the coordinates; the stored points are then
        // compared exactly.
        inside = cells[i] >= b.lo[d] && cells[i] <= b.hi[d];
      }
      if (!inside) {
        continue;
      }
      for (Item<E> it : b.items) {
        boolean match = true;
        for (int i = 0; i < cells.length && match; i++) {
          // Double.compare makes NaN match NaN, while 0.0 and -0.0 do not match.
          match = Double.compare(it.point[dims.get(i)], coords[i]) == 0;
        }
        if (match) {
          result.add(it.element);
        }
      }
    }
    return result;
  }

  /** Returns all elements in a new collection. */
  public Collection<E> allElements() {
    // Copied through the iterator, in bucket order.
    return new ArrayList<>(this);
  }

  @Override
  public int size() {
    return size;
  }

  @Override
  public Iterator<E> iterator() {
    return new Iterator<E>() {
      private int bucket = 0;

      private int index = 0;

      private Bucket<E> lastBucket;

      private int lastIndex;

      @Override
      public boolean hasNext() {
        // Skips buckets that are empty or fully visited.
        while (bucket < buckets.size() && index >= buckets.get(bucket).items.size()) {
          bucket++;
          index = 0;
        }
        return bucket < buckets.size();
      }

      @Override
      public E next() {
        if (!hasNext()) {
          throw new NoSuchElementException();
        }
        lastBucket = buckets.get(bucket);
        lastIndex = index;
        return lastBucket.items.get(index++).element;
      }

      @Override
      public void remove() {
        if (lastBucket == null) {
          throw new IllegalStateException();
        }
        // no merging here: it would reorder the buckets under the iterator
        lastBucket.items.remove(lastIndex);
        // If the cursor is still in the same bucket, step back, so the item that shifted down into
        // the removed slot is not skipped.
        if (bucket < buckets.size() && buckets.get(bucket) == lastBucket) {
          index--;
        }
        // Allows only one remove per next().
        lastBucket = null;
        size--;
      }
    };
  }
}
