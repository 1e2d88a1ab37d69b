/*
 * Holds what summations and parallel compositions share: free names, restricted names, the
 * uniqueness flag, the parent and the name. The generated process classes pass arrays already
 * sized to their counts to the two-array constructor, then fill them slot by slot, so the setters
 * by index work only within those sizes.
 */
package model.pi;

import model.construct.IBasicConstruct;

/**
 * The common base of summations and parallel compositions.
 */
public abstract class PiProcess implements IPiProcess {

  private static final long serialVersionUID = 3140164591620736785L;

  private Object[] parameters;

  private Object[] boundObjects;

  private boolean unique;

  private IBasicConstruct parent;

  private String name;

  public PiProcess() {
    // The no-argument form starts with empty arrays, so toString prints just "name()" without a "
    // new" part.
    this(new Object[0], new Object[0]);
  }

  public PiProcess(Object[] parameters, Object[] boundObjects) {
    this.parameters = parameters;
    this.boundObjects = boundObjects;
  }

  @Override
  public Object[] getParameters() {
    return parameters;
  }

  public void setParameters(Object[] parameters) {
    this.parameters = parameters;
  }

  public void setParameter(int index, Object value) {
    parameters[index] = value;
  }

  @Override
  public Object[] getBoundObjects() {
    return boundObjects;
  }

  public void setBoundObjects(Object[] boundObjects) {
    this.boundObjects = boundObjects;
  }

  public void setBoundObject(int index, Object value) {
    boundObjects[index] = value;
  }

  @Override
  public boolean isUnique() {
    return unique;
  }

  /**
   * When set, PiParallel.take gives a firing instance a fresh copy whenever more than one copy of
   * the summation is counted.
   */
  public void setIsUnique(boolean unique) {
    this.unique = unique;
  }

  @Override
  public IBasicConstruct getParent() {
    return parent;
  }

  public void setParent(IBasicConstruct parent) {
    this.parent = parent;
  }

  @Override
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  @Override
  public String toString() {
    // Example: name "P", parameters a and b and bound name x give "P(a, b) new x".
    StringBuilder s = new StringBuilder(name).append('(');
    for (int i = 0; i < parameters.length; i++) {
      s.append(i > 0 ? ", " : "").append(parameters[i]);
    }
    s.append(')');
    if (boundObjects.length > 0) {
      s.append(" new");
      for (Object b : boundObjects) {
        s.append(' ').append(b);
      }
    }
    return s.toString();
  }
}
