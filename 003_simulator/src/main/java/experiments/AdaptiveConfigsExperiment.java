package experiments;

import java.net.URISyntaxException;
import java.util.List;

import org.dormelix.core.parameters.ParameterBlock;

/**
 * {@link AdaptiveExperiment}s with different parameters are created by subclasses. For all possible configurations
 * of preprocessor, strategy, batch policies and blacklist an {@link AdaptiveExperiment} is executed.
 * 
 */
public abstract class AdaptiveConfigsExperiment {

	/**
	 * The main method arguments.
	 */
	private String[] args;

	/**
	 * Returns the possible preprocessor configurations of the model.
	 * 
	 * @return the possible preprocessor configurations of the model
	 */
	protected abstract List<ParameterBlock> getPreprocessors();

	/**
	 * The possible strategies of the model are returned.
	 * 
	 * @return possible strategies of the model
	 */
	protected abstract List<ParameterBlock> getStrategies();

	/**
	 * The possible configurations of the batch policies in the model are returned.
	 * 
	 * @return possible batch policies configurations
	 */
	protected abstract List<List<ParameterBlock>> getBatchPolicies();

	/**
	 * The possible blacklists of the model are returned.
	 * 
	 * @return possible blacklists
	 */
	protected abstract List<List<String>> getBlacklists();

	/**
	 * {@link AdaptiveExperiment}s with different parameters are created by subclasses. An {@link AdaptiveExperiment}
	 * for the chosen parameters are returned.
	 * 
	 * @param args
	 *          the main method args
	 * @param preprocessor
	 *          the chosen preprocessor configuration
	 * @param strategy
	 *          the chosen strategy configuration
	 * @param batchPolicies
	 *          the chosen batch policies configuration
	 * @param blacklist
	 *          the chosen blacklist
	 * @return the {@link AdaptiveExperiment} with the chosen parameter
	 * @throws URISyntaxException
	 *           if the model location or the data directory is a wrong URI
	 */
	protected abstract AdaptiveExperiment getExperiment(String[] args, ParameterBlock preprocessor,
			ParameterBlock strategy, List<ParameterBlock> batchPolicies, List<String> blacklist)
			throws URISyntaxException;

	/**
	 * Returns new arguments. The data directory gets a suffix so that all experiments with different parameters are
	 * stored in an ordered manner.
	 * 
	 * @param args
	 *          old main args
	 * @param i
	 *          the chosen preprocessor position index
	 * @param j
	 *          the chosen strategy position index
	 * @param k
	 *          the chosen batch policies position index
	 * @param m
	 *          the chosen blacklist position index
	 * @return new args with a suffixed data directory
	 */
	private String[] newArgs(String[] args, int i, int j, int k, int m) {
		// The result has the same length as args, so args must hold at least one element; an empty
		// array fails on the first write.
		String[] newArgs = new String[args.length];

		// Only the first argument, the data directory, is suffixed. With i=1, j=0, k=2, m=0 and
		// directory "out" the result is "out_1_0_2_0", so each combination writes to its own
		// directory.
		newArgs[0] = args[0] + "_" + i + "_" + j + "_" + k + "_" + m;

		// All other arguments are copied unchanged, keeping their positions for the
		// AdaptiveExperiment constructor.
		for (int n = 1; n < args.length; n++) {
			newArgs[n] = args[n];
		}

		return newArgs;
	}

	/**
	 * Instantiates a new adaptive configurations experiment.
	 * 
	 * @param args
	 *          the main method arguments
	 */
	public AdaptiveConfigsExperiment(String[] args) {
		this.args = args;
	}

	/**
	 * For all possible configurations of preprocessor, strategy, batch policies and blacklist an
	 * {@link AdaptiveExperiment} is executed. The size of the cartesian product defines the total number of
	 * {@link AdaptiveExperiment}s. And the {@link AdaptiveExperiment} is executed synchronously.
	 * 
	 * 
	 * @throws URISyntaxException
	 *           the uRI syntax exception
	 */
	public void execute() throws URISyntaxException {
		// The loops run over the cartesian product: with 2 preprocessors, 3 strategies, 1 batch
		// policy list and 2 blacklists, 12 experiments run one after another. If any getter
		// returns an empty list, nothing runs.
		for (int i = 0; i < getPreprocessors().size(); i++) {
			for (int j = 0; j < getStrategies().size(); j++) {
				for (int k = 0; k < getBatchPolicies().size(); k++) {
					for (int m = 0; m < getBlacklists().size(); m++) {
						// The getters are called again for every element, so they must return
						// lists in the same order each time, or the index suffix in the directory
						// name would not match the configuration used.
						AdaptiveExperiment exp = getExperiment(newArgs(args, i, j, k, m), getPreprocessors().get(i),
								getStrategies().get(j), getBatchPolicies().get(k), getBlacklists().get(m));
						// This returns only once all base experiments of this configuration are
						// finished, so configurations never overlap.
						exp.executeExperiment();
					}
				}
			}
		}
	}
}
