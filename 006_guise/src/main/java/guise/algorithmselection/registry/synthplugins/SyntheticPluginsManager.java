/*
 * Keeps deployed plugins grouped in a map keyed by abstract factory class. It is serialised
 * through a registered constructor provider that passes that map. deployPlugin creates the list
 * for a new key on demand, removes entries whose deploy properties match the new plugin, then
 * appends it. initializeSyntheticPluginFactory collects the plugins for one abstract factory whose
 * factory class equals the given factory's runtime class and passes them to its initialize method.
 * It throws IllegalArgumentException when either the key or the class filter yields nothing.
 * Lookups return read-only views.
 */
package guise.algorithmselection.registry.synthplugins;

import guise.algorithmselection.problemsolver.synthetic.SyntheticProblemSolver;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.dormelix.SimSystem;
import org.dormelix.core.factories.AbstractFactory;
import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.serialization.IConstructorParameterProvider;
import org.dormelix.core.serialization.SerialisationUtils;

public class SyntheticPluginsManager implements Serializable {

    private static final long serialVersionUID = -7024899822830626796L;

    /**
     * Each list is mutable and owned by the manager. getPluginsOfType wraps the same lists, so its
     * views reflect later deployments and removals.
     */
    private final Map<Class<? extends AbstractFactory<?>>,
        List<SyntheticPlugin>> plugins = new HashMap<>();

    // Serialisation passes the plugin map to the constructor
    static {
        SerialisationUtils.addDelegateForConstructor(
            SyntheticPluginsManager.class,
            new IConstructorParameterProvider<SyntheticPluginsManager>() {

                @Override
                public Object[] getParameters(SyntheticPluginsManager manager) {
                    return new Object[] {manager.getPlugins()};
                }
            });
    }

    public SyntheticPluginsManager(Map<Class<? extends AbstractFactory<?>>,
        List<SyntheticPlugin>> plugins) {

        // Copies the entries, but the lists themselves are shared with the given map.
        this.plugins.putAll(plugins);
    }

    public SyntheticPluginsManager() {
        this(new HashMap<Class<? extends AbstractFactory<?>>,
            List<SyntheticPlugin>>());
    }

    public void initializeSyntheticPluginFactory(
        Class<? extends AbstractFactory<?>> abstractFactoryClass,
        ISyntheticPluginFactory synthPluginFactory,
        ParameterBlock factoryParameters) {

        // A new list is built here, so later deployments do not change what the factory received.
        List<SyntheticPlugin> synthPluginsForFactory =
            retrieveSyntheticPlugins(abstractFactoryClass, synthPluginFactory);

        synthPluginFactory.initialize(synthPluginsForFactory);
    }

    private List<SyntheticPlugin> retrieveSyntheticPlugins(
        Class<? extends AbstractFactory<?>> abstractFactoryClass,
        ISyntheticPluginFactory synthPluginFactory) {

        List<SyntheticPlugin> syntheticPlugins =
            getPluginsOfType(abstractFactoryClass);

        if (syntheticPlugins.isEmpty()) {
            throw new IllegalArgumentException("No synthetic plugins found for "
                + "abstract factory '" + abstractFactoryClass + "'.");
        }

        List<SyntheticPlugin> synthPluginsForFactory = new ArrayList<>();

        for (SyntheticPlugin syntheticPlugin : syntheticPlugins) {
            // Exact class equality: a subclass of the registered factory class does not match.
            if (syntheticPlugin.getSyntheticPluginFactoryClass()
                .equals(synthPluginFactory.getClass())) {
                synthPluginsForFactory.add(syntheticPlugin);
            }
        }

        if (synthPluginsForFactory.isEmpty()) {
            throw new IllegalArgumentException("No synnthetic plugins found for"
                + " synthetic plugin factory '" + synthPluginFactory.getClass()
                + "'.");
        }

        return synthPluginsForFactory;
    }

    public List<SyntheticPlugin> getPluginsOfType(
        Class<? extends AbstractFactory<?>> abstractFactoryClass) {
        List<SyntheticPlugin> pluginsOfType =
            this.plugins.get(abstractFactoryClass);

        // An unknown key yields an empty view rather than null and adds no entry to the map, so
        // callers need no null check.
        return pluginsOfType == null
            ? Collections
                .<SyntheticPlugin>unmodifiableList(new ArrayList<SyntheticPlugin>())
            : Collections.<SyntheticPlugin>unmodifiableList(pluginsOfType);
    }

    public int countSyntheticPluginsOfType(
        Class<? extends AbstractFactory<?>> abstractFactoryClass) {
        return getPluginsOfType(abstractFactoryClass).size();
    }

    /**
     * Sums every list, including lists left empty after removals.
     */
    public int countSyntheticPlugins() {
        int overallCount = 0;
        for (List<SyntheticPlugin> pluginList : this.plugins.values()) {
            overallCount += pluginList.size();
        }
        return overallCount;
    }

    /**
     * Unlike lookups, an unknown abstract factory is an error here. Removal uses equals, which
     * SyntheticPlugin does not override, so the identical object must be passed; otherwise false
     * is returned.
     */
    public boolean removePlugin(
        Class<? extends AbstractFactory<?>> abstractFactoryClass,
        SyntheticPlugin plugin) {

        List<SyntheticPlugin> pluginsOfType =
            this.plugins.get(abstractFactoryClass);

        if (pluginsOfType == null) {
            throw new IllegalArgumentException("No synthetic plugins defined for"
                + " abstract factory '" + abstractFactoryClass + "'");
        }
        return pluginsOfType.remove(plugin);
    }

    /**
     * If no plugin has that name, getPlugin returns null and nothing is removed.
     */
    public boolean removePlugin(
        Class<? extends AbstractFactory<?>> abstractFactoryClass, String name) {

        return removePlugin(abstractFactoryClass,
            getPlugin(abstractFactoryClass, name));
    }

    public SyntheticPlugin getPlugin(
        Class<? extends AbstractFactory<?>> abstractFactoryClass,
        String pluginName) {
        // The first plugin whose name matches is returned.
        for (SyntheticPlugin plugin : getPluginsOfType(abstractFactoryClass)) {
            if (plugin.getName().equals(pluginName)) {
                return plugin;
            }
        }
        return null;
    }

    public void deployPlugin(String name,
        Class<? extends AbstractFactory<?>> abstractFactoryClass,
        Class<? extends ISyntheticPluginFactory> synthPluginFactoryClass,
        Class<?> problemType, SyntheticProblemSolver<?, ?, ?> problemSolver)
        throws IOException {
        List<SyntheticPlugin> pluginsOfType = plugins.get(abstractFactoryClass);
        if (pluginsOfType == null) {
            pluginsOfType = new ArrayList<>();
            this.plugins.put(abstractFactoryClass, pluginsOfType);
        }
        // The deployment date is the moment of this call.
        SyntheticPlugin newPlugin =
            new SyntheticPlugin(name, abstractFactoryClass, problemType,
                synthPluginFactoryClass, problemSolver, new Date());
        // Duplicates are removed before the add, so the new plugin is never removed itself.
        // Example: deploying "fast" twice with the same problem type, factory class and solver
        // class leaves one entry, carrying the later date.
        removeDuplicates(pluginsOfType, newPlugin);

        pluginsOfType.add(newPlugin);
    }

    private void removeDuplicates(List<SyntheticPlugin> potentialDuplicates,
        SyntheticPlugin newPlugin) {

        // Matches are collected first and removed afterwards, because removing while iterating the
        // list would raise ConcurrentModificationException.
        List<SyntheticPlugin> duplicates = new ArrayList<>();

        for (SyntheticPlugin plugin : potentialDuplicates) {
            if (newPlugin.deployPropertiesEqual(plugin)) {
                duplicates.add(plugin);
            }
        }

        for (SyntheticPlugin obsoletePlugin : duplicates) {
            SimSystem.report(Level.INFO, "Refreshing the synthetic plugin '"
                + obsoletePlugin.getName() + "'");
            potentialDuplicates.remove(obsoletePlugin);
        }

    }

    /**
     * Returns the live map; only the serialisation provider above uses it.
     */
    private Map<Class<? extends AbstractFactory<?>>,
        List<SyntheticPlugin>> getPlugins() {
        return this.plugins;
    }

}
