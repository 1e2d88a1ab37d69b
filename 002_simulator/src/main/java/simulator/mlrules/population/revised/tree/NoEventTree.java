package simulator.mlrules.population.revised.tree;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.dormelix.core.math.parsetree.INode;
import org.dormelix.core.math.parsetree.ValueNode;
import org.dormelix.core.math.parsetree.variables.IEnvironment;
import org.dormelix.core.math.random.distributions.PoissonDistribution;
import org.dormelix.core.math.random.distributions.UniformDistribution;
import org.dormelix.model.mlrules.Product;

import simulator.mlrules.population.revised.processor.tau.ProdAndCons;
import simulator.mlrules.population.revised.processor.tau.TauReaction;
import simulator.mlrules.population.revised.reaction.InstantiatedReactant;
import simulator.mlrules.population.revised.reaction.Reaction;
import simulator.mlrules.population.revised.reaction.creator.LevelMatchedReactants;
import simulator.mlrules.population.revised.species.AbstractMLRulesPopulationSpecies;
import simulator.mlrules.population.revised.util.NodeHelper;

/**
 * One tau leap of the whole species tree. A species node of amount n stands for n copies; over
 * all copies of a solution a reaction fires Poisson(copies * propensity * tau) times, each firing
 * in a copy chosen uniformly. Copies in which no event happens (in them or below them) stay
 * together; the others are described one by one. A critical reaction (one that can fire fewer
 * than {@link #CRITICAL_THRESHOLD} times; the tau processor adds at most one to a leap) fires
 * exactly once, in one copy.
 */
public class NoEventTree {

  /** As the tau processor's: reactions that can fire fewer times are critical. */
  public static final int CRITICAL_THRESHOLD = 10;

  private final double tau;

  private final Map<Long, List<TauReaction>> reactions;

  private final PoissonDistribution poisson;

  private final UniformDistribution uniform;

  private long firingsSum = 0;

  private final TauProduct product;

  public NoEventTree(double tau, Map<Long, List<TauReaction>> reactions,
      PoissonDistribution poisson, UniformDistribution uniform,
      AbstractMLRulesPopulationSpecies root) {
    this.tau = tau;
    this.reactions = reactions;
    this.poisson = poisson;
    this.uniform = uniform;
    Map<Long, Copy> changed = leap(root, 1);
    // With n = 1 every copy index is 0, and sub copy indexes divide back to 0, so a non-empty
    // result holds only key 0.
    product = changed.isEmpty() ? new TauProduct(root, 1) : changed.get(0L).toProduct();
  }

  /** Leaps n copies of the species; returns the copies in which something happened, by index. */
  private Map<Long, Copy> leap(AbstractMLRulesPopulationSpecies species, long n) {
    // Sorted by index, so changed copies are visited in index order and the same random draws give
    // the same result.
    Map<Long, Copy> copies = new TreeMap<>();
    List<TauReaction> own = reactions.get(species.getId());
    if (own != null) {
      for (TauReaction r : own) {
        // A critical reaction fires once regardless of n and tau. Others draw their total over all
        // n copies.
        long k = r.getMaxFirings() < CRITICAL_THRESHOLD ? 1
            : poisson.getRandomNumber(n * r.getReaction().getPropensity() * tau);
        firingsSum += k;
        for (long i = 0; i < k; i++) {
          // Each firing lands in a copy drawn from 0 to n - 1, and several firings can hit the
          // same copy.
          copy(copies, species, (long) (uniform.getRandomNumber() * n)).fire(r);
        }
      }
    }
    for (AbstractMLRulesPopulationSpecies sub : species.getSubSpecies()) {
      // A sub species of amount a has n * a copies, and sub copy i lies in copy i / a. Example: n
      // 2 and a 3 put sub copy 4 in copy 1.
      for (Map.Entry<Long, Copy> e : leap(sub, n * sub.getAmount()).entrySet()) {
        copy(copies, species, e.getKey() / sub.getAmount()).replace(sub, e.getValue());
      }
    }
    return copies;
  }

  private Copy copy(Map<Long, Copy> copies, AbstractMLRulesPopulationSpecies species, long i) {
    Copy c = copies.get(i);
    if (c == null) {
      c = new Copy(species);
      copies.put(i, c);
    }
    return c;
  }

  public long getFiringsSum() {
    return firingsSum;
  }

  /** @return the root after the leap */
  public TauProduct getProduct() {
    return product;
  }

  /** One copy of a species in which events happened. */
  private class Copy {

    private final AbstractMLRulesPopulationSpecies species;

    /** The number of firings of each reaction in this copy. */
    private final Map<TauReaction, Long> fired = new LinkedHashMap<>();

    /** The changed copies of each sub species. */
    private final Map<Long, List<Copy>> extra = new LinkedHashMap<>();

    Copy(AbstractMLRulesPopulationSpecies species) {
      this.species = species;
    }

    void fire(TauReaction r) {
      Long k = fired.get(r);
      fired.put(r, k == null ? 1 : k + 1);
    }

    void replace(AbstractMLRulesPopulationSpecies sub, Copy changed) {
      extra.computeIfAbsent(sub.getId(), id -> new ArrayList<>()).add(changed);
    }

    TauProduct toProduct() {
      // One copy, so amount 1. The attributes are the species' own, since firings change only
      // contents.
      return new TauProduct(species.getComponent(), 1L, species.getAttributes(),
          contents(new HashMap<>()));
    }

    /** The contents after the events, less the given numbers of each sub species. */
    List<TauProduct> contents(Map<Long, Long> taken) {
      Map<Long, Long> counts = new LinkedHashMap<>();
      for (AbstractMLRulesPopulationSpecies s : species.getSubSpecies()) {
        // taken removes the reactants a rest solution consumed. The net change of each firing is
        // applied next.
        counts.put(s.getId(), s.getAmount() - taken.getOrDefault(s.getId(), 0L));
      }
      for (Map.Entry<TauReaction, Long> f : fired.entrySet()) {
        for (Map.Entry<Long, ProdAndCons> e : f.getKey().getSpeciesChanges().entrySet()) {
          // Keys of the species changes must be direct sub species of this one. Any other id finds
          // no count, and unboxing fails.
          counts.put(e.getKey(), counts.get(e.getKey()) + f.getValue()
              * (e.getValue().getProduction() - e.getValue().getConsumption()));
        }
      }
      List<TauProduct> kept = new ArrayList<>();
      Map<Long, Deque<Copy>> consumed = new HashMap<>();
      for (AbstractMLRulesPopulationSpecies s : species.getSubSpecies()) {
        List<Copy> changed = extra.getOrDefault(s.getId(), new ArrayList<>());
        // Example: amount 5, net change -4 and two changed copies give count 1 and unchanged -1,
        // so one changed copy is consumed and one is kept.
        long unchanged = counts.get(s.getId()) - changed.size();
        // firings that consume more copies than stayed unchanged consume changed ones, whose
        // contents their products carry on; more firings than copies are cut off at none left
        int k = (int) Math.min(changed.size(), Math.max(0, -unchanged));
        consumed.put(s.getId(), new ArrayDeque<>(changed.subList(0, k)));
        for (Copy c : changed.subList(k, changed.size())) {
          kept.add(c.toProduct());
        }
        if (unchanged > 0) {
          kept.add(new TauProduct(s, unchanged));
        }
      }
      for (Map.Entry<TauReaction, Long> f : fired.entrySet()) {
        // Firings take consumed copies first, one each. The rest are described together; if none
        // are left, n is 0 and nothing is added.
        long n = f.getValue();
        for (Copy using; n > 0 && (using = using(f.getKey().getReaction(), consumed)) != null;
            n--) {
          kept.addAll(products(f.getKey(), 1, using));
        }
        kept.addAll(products(f.getKey(), n, null));
      }
      return kept;
    }

    /**
     * @return a changed copy that one firing of the reaction consumes, of a species whose rest
     *         solution it rewrites; null if there is none left
     */
    private Copy using(Reaction reaction, Map<Long, Deque<Copy>> consumed) {
      // The first rest solution whose species still has a consumed copy wins. Each copy is handed
      // out once.
      for (LevelMatchedReactants rest : reaction.getRestSolutions().values()) {
        Deque<Copy> copies = consumed.get(rest.getContext().getId());
        if (copies != null && !copies.isEmpty()) {
          return copies.poll();
        }
      }
      return null;
    }

    /** The new species of times firings of the reaction. */
    private List<TauProduct> products(TauReaction r, long times, Copy using) {
      List<TauProduct> subs = new ArrayList<>();
      Set<Product> reproduced = new HashSet<>();
      for (List<Product> l : r.getReproducedSpecies().getReproducedSpecies().values()) {
        reproduced.addAll(l);
      }
      Reaction reaction = r.getReaction();
      for (int i = 0; i < reaction.getRule().getProductCount(); i++) {
        Product p = reaction.getRule().getProduct(i);
        // Only products without a reactant that are not reproduced are described here.
        if (p.getReactant() == null && !reproduced.contains(p)) {
          subs.addAll(describe(p, reaction, times, using));
        }
      }
      return subs;
    }
  }

  /**
   * Describes what times firings of the reaction create through the product (nothing for the
   * amount 0); the rest solution in the species of the changed copy used is that copy's.
   */
  private List<TauProduct> describe(Product product, Reaction reaction, long times, Copy using) {
    List<TauProduct> result = new ArrayList<>();
    IEnvironment<String> env = reaction.getEnv();
    // The rounded product amount times the firings: 3 firings of a product of amount 2 give 6.
    long amount = times * NodeHelper.getLong(product.getAmount(), env);
    if (product.getReactant() != null) {
      LevelMatchedReactants rest =
          reaction.getRestSolutions().get(product.getReactant().getBoundTo());
      Map<Long, Long> taken = new HashMap<>();
      // Reactants matched in the rest solution leave it, so they are subtracted from what it
      // holds.
      for (InstantiatedReactant r : rest.getMatchedReactants()) {
        taken.put(r.getSpecies().getId(), NodeHelper.getLong(r.getReactant().getAmount(), env));
      }
      // using is non-null only with times 1, so the changed copy's contents go in once.
      if (using != null && using.species == rest.getContext()) {
        return using.contents(taken);
      }
      for (AbstractMLRulesPopulationSpecies s : rest.getContext().getSubSpecies()) {
        long left = s.getAmount() - taken.getOrDefault(s.getId(), 0L);
        // Zero or negative remainders are dropped. Example: amount 4, taken 1 and times 2 give 6.
        if (left * amount > 0) {
          result.add(new TauProduct(s, left * amount));
        }
      }
      return result;
    }
    if (amount > 0) {
      // Attributes without an assignment stay null.
      Object[] attributes = new Object[product.getComponent().getAttributeCount()];
      for (Map.Entry<String, INode> e : product.getAssignments().entrySet()) {
        attributes[product.getComponent().getAttributeIndex(e.getKey())] =
            ((ValueNode<?>) e.getValue().calc(env)).getValue();
      }
      List<TauProduct> subs = new ArrayList<>();
      for (Product sub : product.getSubProducts()) {
        // Times 1: each of the amount new species gets one set of contents. So amount 6 with one
        // sub product means six species, each holding it.
        subs.addAll(describe(sub, reaction, 1, using));
      }
      result.add(new TauProduct(product.getComponent(), amount, attributes, subs));
    }
    return result;
  }
}
