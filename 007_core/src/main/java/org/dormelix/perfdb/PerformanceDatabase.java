/*
 * Keeps problem instances, runtime configurations and applications in lists. The two getters
 * return the stored entry whose URI or selection tree is equal, or else add a new one.
 * newApplication always adds a record linking one of each, and callers fill in its feature,
 * parameter and performance maps afterwards. Every public method is synchronized on the database.
 */
package org.dormelix.perfdb;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.dormelix.asf.spdm.Features;
import org.dormelix.perfdb.entities.IApplication;
import org.dormelix.perfdb.entities.IProblemInstance;
import org.dormelix.perfdb.entities.IRuntimeConfiguration;
import org.dormelix.perfdb.recording.selectiontrees.SelectionTree;

/**
 * Performance database in memory: problem instances, runtime configurations and the applications
 * of the ones to the others.
 */
public class PerformanceDatabase {

  private final List<ProblemInstance> problems = new ArrayList<>();

  private final List<RuntimeConfiguration> configurations = new ArrayList<>();

  private final List<IApplication> applications = new ArrayList<>();

  /** @return the problem instance of the URI, created if there is none */
  public synchronized IProblemInstance getProblemInstance(URI uri) {
    // This is a linear search with Objects.equals, so a null URI finds the instance stored for
    // null. Synchronization keeps two threads from adding two instances for one URI.
    for (ProblemInstance p : problems) {
      if (Objects.equals(p.uri, uri)) {
        return p;
      }
    }
    ProblemInstance p = new ProblemInstance(uri);
    problems.add(p);
    return p;
  }

  /** @return the runtime configuration of the selection tree, created if there is none */
  public synchronized IRuntimeConfiguration getRuntimeConfiguration(SelectionTree tree) {
    for (RuntimeConfiguration c : configurations) {
      // Configurations match when their selection trees are equal under SelectionTree.equals; a
      // null tree, meaning no recorded choices, shares one configuration.
      if (Objects.equals(c.tree, tree)) {
        return c;
      }
    }
    RuntimeConfiguration c = new RuntimeConfiguration(tree);
    configurations.add(c);
    return c;
  }

  public synchronized IApplication newApplication(IProblemInstance problem,
      IRuntimeConfiguration config) {
    // There is no lookup here, so applying the same configuration to the same problem twice gives
    // two separate applications.
    IApplication a = new Application(problem, config);
    applications.add(a);
    return a;
  }

  public synchronized List<IApplication> getApplications() {
    // This is a copy, so later additions do not show in it and callers cannot change the
    // database's list; the applications in it are the live, mutable ones.
    return Collections.unmodifiableList(new ArrayList<>(applications));
  }

  private static final class ProblemInstance implements IProblemInstance {

    private final URI uri;

    ProblemInstance(URI uri) {
      this.uri = uri;
    }

    @Override
    public URI getProblemURI() {
      return uri;
    }
  }

  private static final class RuntimeConfiguration implements IRuntimeConfiguration {

    private final SelectionTree tree;

    RuntimeConfiguration(SelectionTree tree) {
      this.tree = tree;
    }

    @Override
    public SelectionTree getSelectionTree() {
      return tree;
    }
  }

  private static final class Application implements IApplication {

    private final IProblemInstance problem;

    private final IRuntimeConfiguration config;

    private final Features features = new Features();

    /**
     * This map is insertion-ordered and returned by its getter itself, as is the performances map,
     * so callers write into both directly.
     */
    private final Map<String, Object> problemParameters = new LinkedHashMap<>();

    private final Map<String, Double> performances = new LinkedHashMap<>();

    Application(IProblemInstance problem, IRuntimeConfiguration config) {
      this.problem = problem;
      this.config = config;
    }

    @Override
    public IProblemInstance getProblemInstance() {
      return problem;
    }

    @Override
    public IRuntimeConfiguration getRuntimeConfiguration() {
      return config;
    }

    @Override
    public Features getFeatures() {
      return features;
    }

    @Override
    public Map<String, Object> getProblemParameters() {
      return problemParameters;
    }

    @Override
    public Map<String, Double> getPerformances() {
      return performances;
    }
  }
}
