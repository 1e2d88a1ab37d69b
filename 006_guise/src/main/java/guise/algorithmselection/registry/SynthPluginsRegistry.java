/*
 * Returns a synthetic plugin factory, filled with the plugins deployed for it, when the factory
 * parameters name such a factory class. Otherwise it defers to the base registry's lookup. The
 * plugins are held by a SyntheticPluginsManager that is persisted to a file. The manager is loaded
 * when runtime storage is initialised. If loading fails, it is replaced with an empty manager and
 * saved. It is saved again after each deployment. Changing the file name saves to the old file
 * before loading from the new one.
 */
package guise.algorithmselection.registry;

import guise.algorithmselection.problemsolver.synthetic.SyntheticProblemSolver;
import guise.algorithmselection.registry.synthplugins.ISyntheticPluginFactory;
import guise.algorithmselection.registry.synthplugins.SyntheticPluginsManager;

import java.io.IOException;
import java.util.logging.Level;

import org.dormelix.SimSystem;
import org.dormelix.asf.registry.AlgoSelectionRegistry;
import org.dormelix.core.factories.AbstractFactory;
import org.dormelix.core.factories.Factory;
import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.parameters.ParameterBlocks;
import org.dormelix.core.util.misc.Files;

public class SynthPluginsRegistry extends AlgoSelectionRegistry {

    private static final long serialVersionUID = -7714789676990387367L;

    /**
     * File the manager is loaded from and saved to; the setter moves persistence to another file.
     */
    private String synthPluginsFileName = ".synth-plugins";

    /**
     * Sub-block read as a Boolean from the factory parameters. When it is true, a synthetic
     * factory is used even if its prefer() is false; a missing sub-block counts as false.
     */
    public final static String USE_SYNTHETIC = "USE_SYNTHETIC";

    /**
     * Starts empty, so the registry has a manager even before initRuntimeDataStorage loads the
     * persisted one.
     */
    private SyntheticPluginsManager syntheticPluginsManager =
        new SyntheticPluginsManager();

    @Override
    public void initRuntimeDataStorage() {
        super.initRuntimeDataStorage();
        // Loading runs after the base storage is set up. A failure is reported and leaves an empty
        // manager instead of propagating.
        loadSynthPluginsManager();
    }

    private void loadSynthPluginsManager() {
        try {
            syntheticPluginsManager =
                (SyntheticPluginsManager) Files.load(synthPluginsFileName);
        } catch (Exception e) {
            SimSystem.report(Level.SEVERE, "Could not load synthetic plugin "
                + "data from '" + synthPluginsFileName + "', resetting the "
                + "storage.", e);
            try {
                resetSynthPluginsManager();
            } catch (IOException ex) {
                SimSystem.report(Level.SEVERE, "Could not save synthetic plugin"
                    + " info to '" + synthPluginsFileName + "'.", ex);
            }
        }
    }

    private void saveSynthPluginsManager() throws IOException {
        Files.save(syntheticPluginsManager, synthPluginsFileName);
    }

    private void resetSynthPluginsManager() throws IOException {
        syntheticPluginsManager = new SyntheticPluginsManager();
        saveSynthPluginsManager();
    }

    @Override
    public final <F extends Factory<?>> F getFactoryWithoutSelection(
        Class<? extends AbstractFactory<F>> abstractFactoryClass,
        ParameterBlock factoryParameters) {

        // The name is treated as a fully qualified class name. If it cannot be loaded, the base
        // lookup is used.
        String factoryName =
            retrievePotentialFactoryName(factoryParameters);

        Class<? extends Factory<?>> factoryClass;
        try {
            // Unchecked cast; the actual Factory check happens below.
            factoryClass =
                (Class<? extends Factory<?>>) Class.forName(factoryName);
        } catch (Exception ex) {
            return super.getFactoryWithoutSelection(abstractFactoryClass,
                factoryParameters);
        }

        // A class that loads but is not a Factory is an error, not a fallback.
        if (!Factory.class.isAssignableFrom(factoryClass)) {
            throw new IllegalArgumentException("Not a JAMES II factory: '"
                + factoryClass.getName() + "'");
        }

        ISyntheticPluginFactory syntheticPluginFactory = null;
        // Only classes implementing ISyntheticPluginFactory are instantiated, through their
        // no-argument constructor. A failed instantiation is reported and leaves null, which takes
        // the fallback path below.
        try {
            syntheticPluginFactory =
                ISyntheticPluginFactory.class.isAssignableFrom(factoryClass)
                    ? (ISyntheticPluginFactory) factoryClass.newInstance() : null;
        } catch (InstantiationException | IllegalAccessException e) {
            SimSystem.report(Level.SEVERE, "Instantiation of '"
                + factoryClass.getName() + "' failed", e);
        }

        // The synthetic path needs an instance plus either prefer() or USE_SYNTHETIC set to true.
        // Example: prefer() is false and USE_SYNTHETIC is absent, so the base registry is used.
        if (syntheticPluginFactory == null
            || (!syntheticPluginFactory.prefer() && !ParameterBlocks
                .<Boolean>getSubBlockValueOrDefault(
                    factoryParameters, USE_SYNTHETIC, false))) {

            return super.getFactoryWithoutSelection(abstractFactoryClass,
                factoryParameters);
        }

        // The returned factory is the fresh instance created above, not one produced by the base
        // registry.
        F factory =
            retrieveSyntheticPluginFactory(syntheticPluginFactory,
                abstractFactoryClass, factoryParameters);

        return factory;
    }

    /**
     * Fills the given factory with the plugins deployed for abstractFactoryClass whose factory
     * class is exactly its class, then returns it cast to F. If the manager finds none, its
     * IllegalArgumentException is reported and base selection is used instead. The cast is
     * unchecked, so the caller must pass a factory that really is an F.
     */
    public <F extends Factory<?>> F retrieveSyntheticPluginFactory(
        ISyntheticPluginFactory syntheticFactory,
        Class<? extends AbstractFactory<F>> abstractFactoryClass,
        ParameterBlock factoryParameters) {
        try {
            syntheticPluginsManager.initializeSyntheticPluginFactory(
                abstractFactoryClass, syntheticFactory, factoryParameters);
        } catch (IllegalArgumentException ex) {
            SimSystem.report(ex);
            return super.getFactoryWithoutSelection(abstractFactoryClass,
                factoryParameters);
        }

        return (F) syntheticFactory;
    }

    public void setSynthPluginsFileName(String synthPluginsFileName)
        throws IOException {
        // Saving first keeps the current plugins under the old name. If that save throws, the file
        // name stays unchanged.
        saveSynthPluginsManager();
        this.synthPluginsFileName = synthPluginsFileName;
        // If the new file cannot be loaded, an empty manager is created and written there.
        loadSynthPluginsManager();
    }

    /**
     * Returns the live manager. Changes made through it reach the file only on a later save.
     */
    public SyntheticPluginsManager getSyntheticPluginsManager() {
        return syntheticPluginsManager;
    }

    public String getSynthPluginsFileName() {
        return synthPluginsFileName;
    }

    /**
     * The plugin is added or refreshed in memory first, then the whole manager is saved. A failed
     * save still leaves the in-memory change in place.
     */
    public void deployPlugin(String pluginName,
        Class<? extends AbstractFactory<?>> absFactoryClass,
        Class<? extends ISyntheticPluginFactory> factoryClass,
        Class<?> problemType, SyntheticProblemSolver<?, ?, ?> problemSolver)
        throws IOException {

        syntheticPluginsManager.deployPlugin(pluginName,
            absFactoryClass, factoryClass, problemType, problemSolver);
        saveSynthPluginsManager();
    }


}
