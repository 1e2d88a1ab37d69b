package simulator.adaptive;

/**
 * The adaptive simulation processor. Factories announce the {@link IAdaptiveSource}s they create
 * with its canonical name as the key.
 */
public class AdaptiveSimulationProcessor {
}
