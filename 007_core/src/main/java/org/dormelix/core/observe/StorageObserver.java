package org.dormelix.core.observe;

/**
 * Base storing observer: keeps the data storage it writes to.
 */
public abstract class StorageObserver<E extends IObservable, D> extends Observer<E> implements
    IStoringObserver<E, D> {

  private static final long serialVersionUID = 4750936219347017751L;

  /**
   * Transient: null after deserialization and until set, so it must be set again before writing.
   */
  private transient D dataStorage;

  @Override
  public D getDataStorage() {
    return dataStorage;
  }

  @Override
  public void setDataStorage(D dataStorage) {
    this.dataStorage = dataStorage;
  }
}
