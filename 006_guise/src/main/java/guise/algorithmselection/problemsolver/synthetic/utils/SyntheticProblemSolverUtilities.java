/*
 * Builds problem solver instances from configurations and gathers features for them. Performance
 * database configurations are converted by replacing their selection tree with one rooted at the
 * first non-processor child node. createProblemSolverInstance then reads the root's selection
 * information to obtain parameters and a factory. The feature helpers merge extractor outputs into
 * one Features map, and state features are prefixed with a compact key=value form of the
 * configuration.
 */
package guise.algorithmselection.problemsolver.synthetic.utils;

import guise.algorithmselection.problemsolver.ProblemSolverProcessorFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.dormelix.SimSystem;
import org.dormelix.asf.spdm.Configuration;
import org.dormelix.asf.spdm.Features;
import org.dormelix.core.algoselect.SelectionInformation;
import org.dormelix.core.factories.AbstractFactory;
import org.dormelix.core.factories.Factory;
import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.problemsolver.IProblemSolver;
import org.dormelix.core.problemsolver.IProblemSolverState;
import org.dormelix.core.problemsolver.plugintype.ProblemSolverFactory;
import org.dormelix.perfdb.recording.features.plugintype.IFeatureExtractor;
import org.dormelix.perfdb.recording.selectiontrees.SelectedFactoryNode;
import org.dormelix.perfdb.recording.selectiontrees.SelectionTree;

/**
 * This class contains some static utility methods used by other plugins of the
 * synthetic algorithm selection problem solver plugin.
 */
public final class SyntheticProblemSolverUtilities {

  private SyntheticProblemSolverUtilities() {}

  /**
   * Uses the factory stored in the root's selection information directly, unlike the overload
   * below; the root must be a SelectedFactoryNode or the cast fails.
   */
  public static <F extends Factory<?>, S extends IProblemSolverState<?, ?>, I> IProblemSolver<S, I>
      createProblemSolverInstance(Configuration configuration) {

    SelectionTree selectionTree = configuration.getSelectionTree();

    SelectionInformation<F> selectionInformation =
        ((SelectedFactoryNode) selectionTree.getTreeRoot()).getSelectionInformation();

    // Configurations converted by convertConfigurationsFromPerfDB take their root information from
    // a child node; a null here is reported with a hint about that case.
    if (selectionInformation == null) {
      throw new NullPointerException("Root info of selection tree: " + selectionTree
          + " is null! Are you using raw configurations from the performance database?");
    }

    ParameterBlock params = selectionInformation.getParameter().getCopy();

    @SuppressWarnings("unchecked")
    ProblemSolverFactory factory =
        (ProblemSolverFactory) selectionInformation.getFactory();
    return factory.create(params);
  }

  /**
   * Converts in the collection's iteration order into a new list; one IllegalStateException from
   * getRelevantNode aborts the whole conversion.
   */
  public static List<Configuration> convertConfigurationsFromPerfDB(
      Collection<Configuration> configurations) {

    List<Configuration> convertedConfigs = new ArrayList<Configuration>();

    for (Configuration config : configurations) {
      convertedConfigs.add(convertConfigurationFromPerfDB(config));
    }
    return convertedConfigs;
  }

  /**
   * Wraps a configuration from the performance database into a new
   * configuration whose selection tree is built from the relevant node.
   */
  private static Configuration convertConfigurationFromPerfDB(Configuration config) {

    SelectedFactoryNode node = getRelevantNode(config.getSelectionTree());

    Configuration configuration =
        new Configuration(new SelectionTree(node.getSelectionInformation()));
    // Copies all key/value entries of the original, so only the selection tree differs.
    configuration.putAll(config);
    return configuration;
  }

  /**
   * Retrieves the child of the root node of a selection tree that is not the
   * problem solver processor node.
   */
  private static SelectedFactoryNode getRelevantNode(SelectionTree tree) {
    // Returns the first child, in list order, whose factory class is not
    // ProblemSolverProcessorFactory or a subtype; with no such child it throws instead.
    List<SelectedFactoryNode> children = tree.getChildren(tree.getTreeRoot());
    for (SelectedFactoryNode child : children) {
      if (ProblemSolverProcessorFactory.class.isAssignableFrom(child
          .getFactoryClass())) {
        continue;
      } else {
        return child;
      }
    }
    throw new IllegalStateException("Could not find relevant node.");
  }

  /**
   * Looks the factory up in the registry by abstract factory class and parameters instead of using
   * the stored factory object.
   */
  public static <F extends Factory<?>, S extends IProblemSolverState<?, ?>, I> IProblemSolver<S, I>
      createProblemSolverInstance(Configuration configuration, Class<?> inputClass) {

    SelectionInformation<F> info =
        ((SelectedFactoryNode) configuration.getSelectionTree()
            .getTreeRoot()).getSelectionInformation();
    ParameterBlock params = info.getParameter().getCopy();
    // The same extended parameter block goes to both the registry lookup and create.
    params.addSubBl("problemClass", inputClass);
    Class<? extends AbstractFactory<F>> cl = info.getAbstractFactory();

    @SuppressWarnings("unchecked")
    ProblemSolverFactory factory =
        (ProblemSolverFactory) SimSystem.getRegistry()
            .getFactory(cl, params);
    return factory.create(params);
  }

  public static <S> Features extractProblemFeatures(
      List<IFeatureExtractor<S>> featureExtractors, S problem) {

    Features features = new Features();
    for (IFeatureExtractor<S> extractor : featureExtractors) {
      // Later extractors overwrite earlier ones on equal feature names; an empty extractor list
      // yields empty features.
      features.putAll(extractor.extractFeatures(problem));
    }
    return features;
  }

  /**
   * Extracts the current features of a problem solver.
   */
  public static <P, S extends IProblemSolverState> Features extractStateFeatures(
      List<IFeatureExtractor<S>> featureExtractors, Configuration config, S solverState, P problem) {

    Features features = new Features();

    for (IFeatureExtractor<S> extractor : featureExtractors) {
      Features solverFeatures = extractor.extractFeatures(solverState);
      for (Map.Entry<String, Serializable> entry : solverFeatures.entrySet()) {
        String identifier = entry.getKey();
        // Equal names from different extractors still overwrite each other, because the prefix
        // depends only on the configuration.
        addStateFeature(features, identifier, entry.getValue(), config);
      }
    }
    return features;
  }

  /**
   * Allows to add a feature to a feature list in the form {@link Configuration}
   * + _ + Feature name.
   */
  public static void addStateFeature(Features features, String featureName,
      Serializable featureValue, Configuration config) {

    // For a configuration {org.a.Solver.steps=5} and feature residual, the key becomes
    // steps=5&_residual, with the trailing ampersand before the underscore.
    features.put(simplifiedConfigString(config) + "_" + featureName, featureValue);
  }

  /**
   * Returns the configuration as string and cuts all namespace parts.
   */
  private static String simplifiedConfigString(Configuration config) {
    StringBuilder sb = new StringBuilder();
    for (String configName : config.keySet()) {
      // Keeps only the part after the last dot, so a.b.tol becomes tol; entries follow the key
      // iteration order and each ends with &.
      if (configName.contains(".")) {
        sb.append(configName.substring(configName.lastIndexOf('.') + 1) + "="
            + config.get(configName) + "&");
      } else {
        sb.append(configName + "=" + config.get(configName) + "&");
      }
    }
    return sb.toString();
  }
}
