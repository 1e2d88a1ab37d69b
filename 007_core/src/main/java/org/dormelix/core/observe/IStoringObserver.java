package org.dormelix.core.observe;

/**
 * Observer writing what it sees into a data storage of type D.
 */
public interface IStoringObserver<E extends IObservable, D> extends IObserver<E> {

  D getDataStorage();

  void setDataStorage(D dataStorage);
}
