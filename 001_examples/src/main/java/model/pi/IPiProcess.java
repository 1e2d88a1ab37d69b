package model.pi;

import model.construct.IBasicConstruct;

/**
 * A pi process: its free names (parameters) and the names it restricts (bound objects).
 */
public interface IPiProcess extends IBasicConstruct {

  /**
   * Free names in order; generated constructors fill entry i from channel argument i.
   */
  Object[] getParameters();

  /**
   * Restricted names, one per declaration; the array is empty when none are declared.
   */
  Object[] getBoundObjects();

  /**
   * True if the process owns restricted names, so that every instance is a copy of its own.
   */
  boolean isUnique();

  /**
   * A new instance with the same free names, fresh restricted names and no parent.
   */
  IPiProcess getCopy();
}
