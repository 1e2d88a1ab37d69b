package model.pi.reader.parameters;

/**
 * The user object of a leaf of the parameter tree: a parameter's type or its value.
 */
public class PiNodeInfo {

  /** "parameterType" or "value". */
  public final String type;

  /**
   * Shown as the node's label, because toString returns it.
   */
  public final String value;

  public PiNodeInfo(String type, String value) {
    this.type = type;
    this.value = value;
  }

  /** The value, as the tree shows and edits it. */
  @Override
  public String toString() {
    return value;
  }
}
