/*
 * Holds two references that are never reassigned after creation; instances are made only through
 * create, which infers both type parameters from its arguments.
 */
package simulator.srs.ssa.spatialtau;

/**
 * Two values.
 */
public final class Pair<L, R> {

  private final L left;

  private final R right;

  private Pair(L left, R right) {
    this.left = left;
    this.right = right;
  }

  public static <L, R> Pair<L, R> create(L left, R right) {
    return new Pair<>(left, right);
  }

  public L getLeft() {
    return left;
  }

  public R getRight() {
    return right;
  }
}
