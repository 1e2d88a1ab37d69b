package org.dormelix.core.observe;

/**
 * Something observers can watch. Observers are kept by the observable's mediator; a change is
 * announced with {@link #changed(Object)}, which calls every observer's update.
 */
public interface IObservable {

  void registerObserver(IObserver observer);

  void unregisterObserver(IObserver observer);

  void unregisterObservers();

  /** Announces a change without a hint. */
  void changed();

  /** Announces a change; the hint is handed on to the observers. */
  void changed(Object hint);

  /**
   * May be null until a mediator is set; Mediator.create sets one only if none is there.
   */
  IMediator getMediator();

  /**
   * The observers live in the mediator, so replacing it leaves those registered with the old one
   * behind.
   */
  void setMediator(IMediator mediator);
}
