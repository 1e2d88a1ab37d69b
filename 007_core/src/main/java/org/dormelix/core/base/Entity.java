/*
 * Gives each entity a run-wide id from a shared atomic counter and routes observer handling
 * through a mediator. The mediator is created only when the first observer registers. Notifying
 * and unregistering do nothing while no mediator exists.
 */
package org.dormelix.core.base;

import java.util.concurrent.atomic.AtomicLong;

import org.dormelix.SimSystem;
import org.dormelix.core.observe.IMediator;
import org.dormelix.core.observe.IObserver;
import org.dormelix.core.observe.Mediator;

/**
 * Base entity: a simple id and the observable plumbing, which hands observers to a mediator.
 */
public class Entity implements IEntity {

  private static final long serialVersionUID = 5127306453741932210L;

  /**
   * Shared by all entities and threads, so no two entities of one run get the same id; the first
   * one created gets 0.
   */
  private static final AtomicLong NEXT_ID = new AtomicLong();

  private final long simpleId = NEXT_ID.getAndIncrement();

  /** Observers are not serialised with the entity. */
  private transient IMediator mediator;

  /** Reports the exception through {@link SimSystem#report(Throwable)}. */
  public static void report(Throwable t) {
    SimSystem.report(t);
  }

  @Override
  public long getSimpleId() {
    return simpleId;
  }

  @Override
  public IMediator getMediator() {
    return mediator;
  }

  @Override
  public void setMediator(IMediator mediator) {
    this.mediator = mediator;
  }

  @Override
  public void registerObserver(IObserver observer) {
    // Must leave this entity's mediator set, or the next line fails with a null mediator.
    Mediator.create(this);
    mediator.registerObserver(observer);
  }

  @Override
  public void unregisterObserver(IObserver observer) {
    if (mediator != null) {
      mediator.unregisterObserver(observer);
    }
  }

  @Override
  public void unregisterObservers() {
    if (mediator != null) {
      mediator.unregisterObservers();
    }
  }

  @Override
  public void changed() {
    changed(null);
  }

  @Override
  public void changed(Object hint) {
    // With no mediator the change is dropped; the hint goes to observers unchanged, and changed()
    // passes null.
    if (mediator != null) {
      mediator.notifyObservers(this, hint);
    }
  }
}
