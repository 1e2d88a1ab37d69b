/*
 * Stores the reactions of the current state, either in one flat list or grouped by context id, and
 * also keeps infinite-propensity reactions in a separate list. Reaction creators add reactions and
 * drop all reactions of a context when that context changes. The simulator then sums the finite
 * propensities and draws one reaction. Counters of added and removed reactions build up between
 * calls to getAdaptiveData, which reads and resets them.
 */
package simulator.mlrules.population.revised.reaction.handler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.dormelix.core.base.NamedEntity;
import org.dormelix.core.factories.IContext;
import org.dormelix.core.math.random.generators.IRandom;

import simulator.mlrules.population.revised.reaction.Reaction;

/**
 * Keeps the reactions in the order they were added. With an index by context, the reactions of a
 * context are removed at once; without it, removal scans all reactions. Either way the order, and
 * so the selection, is the same.
 */
public class SimpleReactionHandler extends NamedEntity implements IReactionHandler {

  private static final long serialVersionUID = -2406052891104577624L;

  /**
   * Non-null only in indexed mode; the constructor makes exactly one of byContext and reactions
   * non-null, and every method branches on byContext.
   */
  private final Map<Long, List<Reaction>> byContext;

  private final List<Reaction> reactions;

  /**
   * Infinite reactions are also in the main store, so both places must be purged when a context
   * goes.
   */
  private final List<Reaction> infinite = new ArrayList<>();

  private long newReactions = 0;

  private long removedReactions = 0;

  private IContext context;

  public SimpleReactionHandler(boolean indexByContext) {
    setName("mlrules.reactionhandler");
    byContext = indexByContext ? new LinkedHashMap<Long, List<Reaction>>() : null;
    reactions = indexByContext ? null : new ArrayList<Reaction>();
  }

  @Override
  public void addReaction(Reaction reaction) {
    newReactions++;
    if (Double.isInfinite(reaction.getPropensity())) {
      infinite.add(reaction);
    }
    if (byContext == null) {
      reactions.add(reaction);
      return;
    }
    List<Reaction> list = byContext.get(reaction.getContext().getId());
    if (list == null) {
      list = new ArrayList<>();
      byContext.put(reaction.getContext().getId(), list);
    }
    list.add(reaction);
  }

  @Override
  public void removeReactions(long contextId) {
    // Runs in both modes because the infinite list is separate from either store.
    for (Iterator<Reaction> it = infinite.iterator(); it.hasNext();) {
      if (it.next().getContext().getId() == contextId) {
        it.remove();
      }
    }
    if (byContext != null) {
      List<Reaction> list = byContext.remove(contextId);
      // A context with no stored reactions adds zero to the counter.
      removedReactions += list == null ? 0 : list.size();
      return;
    }
    for (Iterator<Reaction> it = reactions.iterator(); it.hasNext();) {
      if (it.next().getContext().getId() == contextId) {
        it.remove();
        removedReactions++;
      }
    }
  }

  @Override
  public void clear() {
    if (byContext != null) {
      byContext.clear();
    } else {
      reactions.clear();
    }
    infinite.clear();
  }

  @Override
  public Collection<Reaction> getInfiniteReactions() {
    return infinite;
  }

  @Override
  public Collection<Reaction> getReactions() {
    if (byContext == null) {
      return reactions;
    }
    // Indexed mode builds a fresh list on each call, so getPropensitySum and selectReaction copy
    // every reaction.
    List<Reaction> all = new ArrayList<>();
    for (List<Reaction> list : byContext.values()) {
      all.addAll(list);
    }
    return all;
  }

  @Override
  public double getPropensitySum() {
    double sum = 0;
    for (Reaction r : getReactions()) {
      if (!Double.isInfinite(r.getPropensity())) {
        sum += r.getPropensity();
      }
    }
    return sum;
  }

  @Override
  public Reaction selectReaction(IRandom random) {
    if (!infinite.isEmpty()) {
      // Any infinite reaction wins, chosen uniformly among them, so finite propensities are
      // ignored.
      return infinite.get(random.nextInt(infinite.size()));
    }
    Collection<Reaction> all = getReactions();
    double sum = 0;
    for (Reaction r : all) {
      sum += r.getPropensity();
    }
    // Example: propensities 1 and 3 give a sum of 4; a draw of 0.5 gives rnd 2, which is 1 after
    // the first reaction and -2 after the second, so the second is returned.
    double rnd = random.nextDouble() * sum;
    Reaction last = null;
    for (Reaction r : all) {
      if (r.getPropensity() > 0) {
        last = r;
        rnd -= r.getPropensity();
        if (rnd < 0) {
          return r;
        }
      }
    }
    // Reached when rounding leaves rnd at or above zero; it is null if no reaction has a positive
    // propensity.
    return last;
  }

  /** Reports the number of reactions, and those added and removed since the last report. */
  @Override
  public Map<String, Object> getAdaptiveData() {
    Map<String, Object> data = new HashMap<>();
    data.put(getName() + ".numberofreactions", getReactions().size());
    data.put(getName() + ".newreactions", newReactions);
    data.put(getName() + ".removedreactions", removedReactions);
    // Resets so that each report covers only the period since the previous one.
    newReactions = 0;
    removedReactions = 0;
    return data;
  }

  @Override
  public void setContext(IContext context) {
    this.context = context;
  }

  @Override
  public IContext getContext() {
    return context;
  }

  /**
   * Registering is ignored, and getChildContexts returns null rather than an empty list.
   */
  @Override
  public void registerContext(IContext context) {
  }

  @Override
  public List<IContext> getChildContexts() {
    return null;
  }
}
