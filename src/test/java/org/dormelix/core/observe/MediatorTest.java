/*
 * Exercises the observer mechanism: an Entity gets a mediator, and the test checks registration,
 * duplicate registration, notification with and without hints, and unregistering one or all
 * observers. A factory test shows that setInstanceContext links a created object into the context
 * passed under Factory.CONTEXT, and that changed(c) sends the new object as a hint. A last test
 * checks that a NotifyingObserver runs handleUpdate before telling its listeners.
 */
package org.dormelix.core.observe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.dormelix.core.base.Entity;
import org.dormelix.core.base.NamedEntity;
import org.dormelix.core.factories.Factory;
import org.dormelix.core.factories.IContext;
import org.dormelix.core.parameters.ParameterBlock;
import org.junit.Test;

public class MediatorTest {

  /** Records the updates it receives. */
  static class Recorder extends Observer<Entity> {
    private static final long serialVersionUID = 1L;
    /**
     * Holds every entity received, in order of arrival.
     */
    final List<Object> seen = new ArrayList<>();

    @Override
    public void update(Entity entity) {
      seen.add(entity);
    }
  }

  @Test
  public void observersAreNotifiedThroughTheMediator() {
    Entity model = new Entity();
    // Without a mediator, a change must not fail.
    model.changed(); // nobody listens yet: no mediator needed
    Recorder a = new Recorder();
    Recorder b = new Recorder();
    Mediator.create(model);
    IMediator m = model.getMediator();
    // A second create keeps the existing mediator, as the assertSame below checks.
    Mediator.create(model);
    assertSame(m, model.getMediator());
    model.registerObserver(a);
    model.registerObserver(b);
    // Registering a twice still gives a one update per change: 2 changes, 2 entries.
    model.registerObserver(a);
    model.changed();
    model.changed("hint"); // Observer hands a hinted update to update(entity)
    assertEquals(2, a.seen.size());
    assertEquals(2, b.seen.size());
    // The update carries the changed entity itself.
    assertSame(model, a.seen.get(1));
    model.unregisterObserver(a);
    // After a is unregistered only b hears this change: a stays at 2, b goes to 3.
    model.changed();
    assertEquals(2, a.seen.size());
    assertEquals(3, b.seen.size());
    model.unregisterObservers();
    model.changed();
    assertEquals(3, b.seen.size());
  }

  /**
   * Minimal context that only stores its parent and the contexts registered under it.
   */
  static class Context extends NamedEntity implements IContext {
    private static final long serialVersionUID = 1L;
    IContext parent;
    final List<IContext> children = new ArrayList<>();

    @Override
    public void setContext(IContext context) {
      parent = context;
    }

    @Override
    public IContext getContext() {
      return parent;
    }

    @Override
    public void registerContext(IContext context) {
      children.add(context);
    }

    @Override
    public List<IContext> getChildContexts() {
      return children;
    }
  }

  /** Announces each created object to its observers, as the adaptive plug-ins do. */
  static class ContextFactory extends Factory<Context> {
    private static final long serialVersionUID = 1L;

    @Override
    public Context create(ParameterBlock parameters) {
      Context c = new Context();
      // Links c to the context in the parameters: sets c's parent and registers c as a child, as
      // the asserts at 421 and 422 check.
      setInstanceContext(c, parameters);
      // Sends c as the hint to the factory's observers.
      changed(c);
      return c;
    }
  }

  @Test
  public void factoriesAnnounceCreatedObjectsInTheirContext() {
    ContextFactory factory = new ContextFactory();
    List<Object> hints = new ArrayList<>();
    // Only the hinted update records anything; the plain update is ignored here.
    factory.registerObserver(new IObserver<ContextFactory>() {
      @Override
      public void update(ContextFactory entity) {
      }

      @Override
      public void update(ContextFactory entity, Object hint) {
        hints.add(hint);
      }
    });
    Context task = new Context();
    // The parent context is passed in the parameter block under Factory.CONTEXT.
    Context created = factory.create(new ParameterBlock().addSubBl(Factory.CONTEXT, task));
    // Exactly one notification, whose hint is the created object.
    assertEquals(List.of(created), hints);
    assertSame(task, created.getContext());
    assertEquals(List.of(created), task.getChildContexts());
  }

  @Test
  public void notifyingObserverTellsListenersAfterHandling() {
    List<String> log = new ArrayList<>();
    // handleUpdate is the hook a NotifyingObserver runs on each update; listeners are told after
    // it.
    NotifyingObserver<Entity> obs = new NotifyingObserver<Entity>() {
      private static final long serialVersionUID = 1L;

      @Override
      protected void handleUpdate(Entity entity) {
        log.add("handled");
      }
    };
    obs.registerListener(new org.dormelix.core.observe.listener.IObserverListener() {
      @Override
      public void init(org.dormelix.core.experiments.ComputationTaskRuntimeInformation info) {
      }

      @Override
      public void updateOccurred(INotifyingObserver observer) {
        // Records "wrong" if the listener is handed another observer than obs.
        log.add(observer == obs ? "told" : "wrong");
      }
    });
    Entity e = new Entity();
    e.registerObserver(obs);
    e.changed("x");
    // The hinted change reached handleUpdate and the listener was told after it.
    assertEquals(List.of("handled", "told"), log);
  }
}
