package guise.algorithmselection.problemsolver.synthetic;

import guise.algorithmselection.registry.SynthPluginsRegistry;
import guise.algorithmselection.registry.synthplugins.ISyntheticPluginFactory;
import guise.algorithmselection.registry.synthplugins.SyntheticPlugin;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.problemsolver.IProblemSolver;
import org.dormelix.core.problemsolver.plugintype.ProblemSolverFactory;
import org.dormelix.core.util.misc.Files;

/**
 * Problem solver factory backed by the deployed synthetic plug-ins: the {@link SynthPluginsRegistry}
 * hands it the plug-ins deployed for it, and it creates a copy of the {@link SyntheticProblemSolver}
 * of the plug-in that supports the problem class ({@link #PROBLEM_CLASS}) best.
 */
public class SyntheticProblemSolverFactory extends ProblemSolverFactory implements
    ISyntheticPluginFactory {

  private static final long serialVersionUID = -1938523645872212790L;

  private List<SyntheticPlugin> plugins = new ArrayList<>();

  @Override
  public boolean prefer() {
    // Naming the factory is enough to use its plug-ins.
    return true;
  }

  @Override
  public void initialize(List<SyntheticPlugin> synthPlugins) {
    // Replaces the plug-ins rather than adding to them. The list handed in is kept as it is, not
    // copied.
    plugins = synthPlugins;
  }

  @Override
  @SuppressWarnings("rawtypes")
  public IProblemSolver create(ParameterBlock params) {
    SyntheticPlugin best = null;
    // Starting at 0 means a plug-in rating 0 is never chosen. If none rates above 0, creation
    // fails below.
    int bestRate = 0;
    for (SyntheticPlugin plugin : plugins) {
      // The first of equally rated plug-ins wins.
      int rate = plugin.supportsParameters(params);
      if (rate > bestRate) {
        best = plugin;
        bestRate = rate;
      }
    }
    if (best == null) {
      throw new NoSuitableAlgorithmException("No deployed synthetic plug-in supports "
          + params.getSubBlockValue(PROBLEM_CLASS));
    }
    // Each run gets a copy of the deployed solver (its own state and composer), as written and
    // read back by the plug-in file's serialisation.
    try {
      File copy = File.createTempFile("synthetic-solver", null);
      try {
        // Locks the deployed plug-in, so two creations never write the same solver to file at the
        // same time.
        synchronized (best) {
          Files.save(best.getSolver(), copy.getPath());
        }
        return (IProblemSolver) Files.load(copy.getPath());
      } finally {
        // The temporary file is deleted whether the load succeeds or fails.
        copy.delete();
      }
    } catch (IOException | ClassNotFoundException e) {
      throw new IllegalStateException("Cannot copy the solver of " + best.getName(), e);
    }
  }

  @Override
  public int supportsParameters(ParameterBlock params) {
    int rate = 0;
    for (SyntheticPlugin plugin : plugins) {
      // The factory rates as well as its best plug-in. With no plug-ins it rates 0.
      rate = Math.max(rate, plugin.supportsParameters(params));
    }
    return rate;
  }
}
