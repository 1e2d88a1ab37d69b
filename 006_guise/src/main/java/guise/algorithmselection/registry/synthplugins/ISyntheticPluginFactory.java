/*
 * Contract for factories that the registry fills with matching deployed plugins before use.
 */
package guise.algorithmselection.registry.synthplugins;

import java.util.List;

public interface ISyntheticPluginFactory {

    public boolean prefer();

    public void initialize(List<SyntheticPlugin> synthPlugins);
}
