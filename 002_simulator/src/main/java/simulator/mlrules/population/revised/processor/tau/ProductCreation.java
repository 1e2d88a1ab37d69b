package simulator.mlrules.population.revised.processor.tau;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.dormelix.SimSystem;
import org.dormelix.core.math.parsetree.INode;
import org.dormelix.core.math.parsetree.ValueNode;
import org.dormelix.core.math.parsetree.variables.IEnvironment;
import org.dormelix.core.model.InvalidModelException;
import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.util.misc.Pair;
import org.dormelix.model.mlrules.Product;

import simulator.mlrules.population.revised.reaction.InstantiatedReactant;
import simulator.mlrules.population.revised.reaction.Reaction;
import simulator.mlrules.population.revised.reaction.creator.LevelMatchedReactants;
import simulator.mlrules.population.revised.species.AbstractMLRulesPopulationSpecies;
import simulator.mlrules.population.revised.species.plugintype.SpeciesFactory;
import simulator.mlrules.population.revised.util.NodeHelper;

/**
 * Builds the new species for the products of a fired reaction, including copies of the
 * rest-solution contents they refer to.
 */
public class ProductCreation {
  /**
   * The factory used to create the product species.
   */
  private SpeciesFactory speciesFactory;

  /**
   * Compute all species in the rest solution. The returned {@link Map} contains as key the variable declaration of the
   * corresponding rest solution reactant and as value a list of pairs of the remaining amount and the species.
   *
   *
   * @param reaction
   *          The reaction containing all rest solution species.
   * @param env
   *          The valid environment of the reaction rules.
   * @return The remaining amounts and species of all rest solutions.
   */
  private Map<String, List<Pair<Long, AbstractMLRulesPopulationSpecies>>> getAllRestSolutionSpecies(Reaction reaction,
      IEnvironment<String> env) {

    Map<String, List<Pair<Long, AbstractMLRulesPopulationSpecies>>> restSpecies = new HashMap<>();

    // Each rest-solution variable maps to the leftover amounts of its context's sub species.
    for (Map.Entry<String, LevelMatchedReactants> e : reaction.getRestSolutions().entrySet()) {

      AbstractMLRulesPopulationSpecies restContext = e.getValue().getContext();

      List<Pair<Long, AbstractMLRulesPopulationSpecies>> restSpeciesList = new ArrayList<>();

      // add all contained species, the attribute of restsolution reactants are
      // not defined on (variables) so remove them
      for (AbstractMLRulesPopulationSpecies subSpecies : restContext.getSubSpecies()) {

        boolean contains = false;

        // search for matching reactants
        for (InstantiatedReactant reactant : e.getValue().getMatchedReactants()) {

          // Species are matched by id, so a reactant only reduces the sub species it was
          // instantiated on.
          if (subSpecies.getId() == reactant.getSpecies().getId()) {

            Long amount = NodeHelper.getLong(reactant.getReactant().getAmount(), env);

            // only the ones that have more individuals than to be removed are
            // added to the rest solution
            if (reactant.getSpeciesAmount() > amount) {
              amount = reactant.getSpeciesAmount() - amount;
              restSpeciesList.add(new Pair<Long, AbstractMLRulesPopulationSpecies>(amount, subSpecies));
            }

            contains = true;

            break;
          }
        }

        // if the species was not removed, it will be completly cloned
        if (!contains) {
          // An unmatched sub species is carried over with its full amount.
          restSpeciesList.add(new Pair<Long, AbstractMLRulesPopulationSpecies>(subSpecies.getAmount(),
              subSpecies));
        }
      }

      restSpecies.put(e.getKey(), restSpeciesList);
    }

    return restSpecies;
  }

  /**
   * Create a species from a product. Furthermore all sub solutions of this product are created as well.
   *
   * @param product
   *          The product the new species is created from.
   * @param context
   *          The context of the new species.
   * @param env
   *          The valid environment of the reaction rules.
   * @param restSolutionSpecies
   *          The rest solution species.
   * @return A new species created from the product, or null if its amount is zero.
   */
  private AbstractMLRulesPopulationSpecies createSpecies(Product product, AbstractMLRulesPopulationSpecies context,
      IEnvironment<String> env, Map<String, List<Pair<Long, AbstractMLRulesPopulationSpecies>>> restSolutionSpecies) {

    // only products without a reactant are created as new species
    if (product.getReactant() != null) {

      // Products tied to a reactant are not created here and are rejected as invalid.
      String errorMessage = "The product object does not have a reactant! " + product;
      SimSystem.report(Level.SEVERE, errorMessage);
      throw new InvalidModelException(errorMessage);
    }

    Long amount = NodeHelper.getLong(product.getAmount(), env);

    // A negative amount is a model error, and an amount of 0 yields null instead of a species.
    if (amount < 0) {

      String errorMessage =
          "The amount of the new species for the product " + product + " is smaller than zero! env: " + env + ".";
      SimSystem.report(Level.INFO, errorMessage);
      throw new InvalidModelException(errorMessage);
    } else if (amount == 0) {
      // do not create species with amount zero
      return null;
    }

    // The array is sized by the component's attribute count; attributes with no assignment stay
    // null.
    Object[] attributes = new Object[product.getComponent().getAttributeCount()];

    // set the new values of all defined attributes on the product
    for (Map.Entry<String, INode> e : product.getAssignments().entrySet()) {

      @SuppressWarnings("unchecked")
      ValueNode<Object> value = (ValueNode<Object>) e.getValue().calc(env);

      attributes[product.getComponent().getAttributeIndex(e.getKey())] = value.getValue();
    }

    /** Set the required parameters to generate a new species. */
    ParameterBlock params = new ParameterBlock();
    // The new species takes its ID generator from its context, so its ID comes from the same
    // source as its siblings.
    params.addSubBl("component", product.getComponent()).addSubBl("amount", amount).addSubBl("context", context)
        .addSubBl("attributes", attributes)
        .addSubBl("idGenerator", context.getIDGenerator());

    AbstractMLRulesPopulationSpecies newSpecies = (AbstractMLRulesPopulationSpecies) speciesFactory.create(params);

    // Sub products are built recursively with the new species as their context.
    for (Product subProduct : product.getSubProducts()) {

      if (subProduct.getReactant() == null) {
        // the subproduct is not a copy of a reaction species
        newSpecies.addSubSpecies(createSpecies(subProduct, newSpecies, env,
            restSolutionSpecies));
      } else {
        // the subproduct is a copy of one or more rest solution
        // contents
        for (AbstractMLRulesPopulationSpecies subSpecies : createRestSolutionSpecies(subProduct,
            newSpecies, env, restSolutionSpecies)) {
          newSpecies.addSubSpecies(subSpecies);
        }
      }
    }

    return newSpecies;
  }

  /**
   * The creation of the rest solution species.
   *
   * @param product
   *          The product containing the rest solution reactant.
   * @param context
   *          The context for the new species.
   * @param env
   *          The environment for the reaction rules.
   * @param restSolutionSpecies
   *          The rest solution species species.
   * @return The copied rest solution species with the new context.
   */
  private List<AbstractMLRulesPopulationSpecies> createRestSolutionSpecies(Product product,
      AbstractMLRulesPopulationSpecies context, IEnvironment<String> env,
      Map<String, List<Pair<Long, AbstractMLRulesPopulationSpecies>>> restSolutionSpecies) {

    List<AbstractMLRulesPopulationSpecies> newSpeciesList = new ArrayList<>();

    // The product amount multiplies every copied rest amount.
    Long amount = NodeHelper.getLong(product.getAmount(), env);

    // copy each rest solution species, its amount is multiplied by the product
    // amount
    for (Pair<Long, AbstractMLRulesPopulationSpecies> rest : restSolutionSpecies.get(product.getReactant()
        .getBoundTo())) {

      // A fresh ID map per rest entry gives each copy its own new IDs.
      Map<Long, Long> idMap = new HashMap<>();

      /*
       * Copy the contained species with new ids.
       */
      AbstractMLRulesPopulationSpecies restSpecies =
          rest.getSecondValue()
              .copyNewAsKey(idMap);

      restSpecies.setContext(context);
      // Example: a remainder of 3 with product amount 2 yields a copy with amount 6.
      restSpecies.setAmount(rest.getFirstValue() * amount);

      newSpeciesList.add(restSpecies);
    }

    return newSpeciesList;
  }

  /**
   *
   * The constructor of the product creation with a adequate {@link SpeciesFactory} needed to create new product
   * species.
   *
   * @param speciesFactory
   *          The species factory.
   */
  public ProductCreation(SpeciesFactory speciesFactory) {
    this.speciesFactory = speciesFactory;
  }

  /**
   * Create a {@link Map} of product species. All products without a defined reactant are added.
   *
   * @param reaction
   *          The reaction chosen for the new time step and thus the source to get the new product species.
   * @return A {@link Map} of product species.
   */
  public Map<Product, AbstractMLRulesPopulationSpecies> createProductSpecies(Reaction reaction) {
    Map<Product, AbstractMLRulesPopulationSpecies> productSpecies = new HashMap<>();

    // Only products without a reactant are created here. A value is null for a product whose
    // amount evaluates to 0.
    for (int i = 0; i < reaction.getRule().getProductCount(); i++) {
      Product product = reaction.getRule().getProduct(i);

      /* Does product belong to a reaction species. */
      if (product.getReactant() == null) {
        productSpecies.put(product,
            createSpecies(product, reaction.getContext(),
                reaction.getEnv(),
                getAllRestSolutionSpecies(reaction, reaction.getEnv())));
      }
    }
    return productSpecies;
  }
}
