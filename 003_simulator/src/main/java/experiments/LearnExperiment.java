package experiments;

import java.net.URISyntaxException;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;

import org.dormelix.core.experiments.BaseExperiment;
import org.dormelix.core.experiments.util.TaskRuntimeInformationListener;
import org.dormelix.core.parameters.ParameterBlock;

import simulator.adaptive.strategy.EpsilonGreedySelectionFactory;
import simulator.adaptive.strategy.RandomSelectionFactory;
import simulator.adaptive.valuefunction.IValueFunction;
import simulator.adaptive.valuefunction.QLearningFactory;

/**
 * {@link AdaptiveExperiment}s with different parameters are created by subclasses. An {@link AdaptiveExperiment} where
 * in the first round Q-Learning creates a policy out of the raw data and the second round uses the policy for execution
 * the {@link AdaptiveExperiment}.
 * 
 */
public abstract class LearnExperiment extends AdaptiveExperiment {
	/**
	 * The number of Replications for the second round where a greedy Strategy is used.
	 */
	private int replicationsExploit;

	/**
	 * Policy queue to store the created polices out ot the first round and uses this queue in the second round as
	 * policy.
	 */
	private Queue<IValueFunction> valueFunction = new ArrayBlockingQueue<IValueFunction>(1000);

	/**
	 * Strategy for round one and two. In the first round a random selection strategy is used and in the second round a
	 * greedy strategy.
	 */
	private ParameterBlock strategyBlock;

	/**
	 * <code>true</code> if the {@link AdaptiveExperiment} is in round one.
	 */
	private boolean isLearning;

	/**
	 * Removes the replicationsExploit argument at index 5 so that the args fit {@link AdaptiveExperiment}.
	 * 
	 * @param args
	 *          old main method args
	 * @return new main method args without the replicationsExploit argument
	 */
	private static String[] extendArguments(String[] args) {
		// The input must hold at least eleven arguments. Index 5 is skipped: from index 5 on,
		// element i is taken from args[i + 1], so eleven arguments become the ten that
		// AdaptiveExperiment expects.
		String[] newArgs = new String[10];
		int j = 0;
		for (int i = 0; i < 10; i++) {
			if (i == 5) {
				j++;
			}
			newArgs[i] = args[i + j];
		}

		return newArgs;
	}

	/**
	 * Adds the strategy configuration in the {@link ParameterBlock} to be used for the learning process.
	 * 
	 * @param params
	 *          the {@link ParameterBlock} to be used for the learning process
	 */
	@Override
	protected void addStrategy(ParameterBlock params) {
		params.addSubBlock("strategy", strategyBlock);
	}

	/**
	 * Adds a new {@link QLearning} value function with gamma 0 in the first round, or the next stored value function in
	 * the second round, to the {@link ParameterBlock}.
	 * 
	 * @param params
	 *          the {@link ParameterBlock} to be used for the learning process
	 */
	@Override
	protected void addValueFunction(ParameterBlock params) {
		IValueFunction function;
		if (isLearning) {
			ParameterBlock qLearningBlock = new ParameterBlock();

			// Gamma 0, as in the default AdaptiveExperiment value function.
			qLearningBlock.addSubBl("gamma", (double) 0);

			function = new QLearningFactory().create(qLearningBlock);
			// Each learning base experiment stores its function in creation order. The queue holds
			// at most 1000, and add throws IllegalStateException beyond that.
			valueFunction.add(function);
		} else {
			// In the exploit round, base experiment n gets the function learned by base experiment
			// n, because both rounds create experiments in position order. When the queue is
			// empty, poll yields null.
			function = valueFunction.poll();
		}

		params.addSubBlock("valueFunction", function);
	}

	/**
	 * Adds a listener to the {@link BaseExperiment} if it is in the second round. In the first round no listener is
	 * added.
	 * 
	 * @param exp
	 *          the {@link BaseExperiment}
	 * @return the {@link TaskRuntimeInformationListener}, or <code>null</code> in the first round
	 */
	@Override
	protected TaskRuntimeInformationListener addListener(BaseExperiment exp) {
		if (isLearning) {
			// No listener is added while learning, so ThreadBaseExperiment receives null in this
			// round.
			return null;
		} else {
			TaskRuntimeInformationListener taskRTIListener = new TaskRuntimeInformationListener();
			exp.getExecutionController().addExecutionListener(taskRTIListener);
			return taskRTIListener;
		}
	}

	/**
	 * Instantiates a new {@link LearnExperiment}.
	 * 
	 * @param args
	 *          the main method args
	 * 
	 * @throws URISyntaxException
	 *           the uRI syntax exception
	 */
	public LearnExperiment(String[] args) throws URISyntaxException {
		super(extendArguments(args));
		// args[5] is the argument that extendArguments dropped.
		this.replicationsExploit = Integer.valueOf(args[5]);
		isLearning = true;
	}

	/**
	 * At first it is learned before the policy is used.
	 * 
	 * @throws URISyntaxException
	 *           the uRI syntax exception
	 */
	@Override
	public void executeExperiment() throws URISyntaxException {
		ParameterBlock strategyBlock = new ParameterBlock();
		strategyBlock = new ParameterBlock();
		strategyBlock.setValue(RandomSelectionFactory.class.getName());
		this.setStrategyBlock(strategyBlock);
		// The first round uses random selection to build one value function per base experiment.
		super.executeExperiment();

		int i = 0;
		// Iterating does not remove elements, so the saved functions stay in the queue for the
		// second round; file index i matches the base experiment position.
		for (IValueFunction function : valueFunction) {
			function.save(getDIR() + "/" + getFILENAME() + "_" + i);
			i++;
		}

		setLearning(false);
		strategyBlock = new ParameterBlock();
		// Epsilon 0 makes the selection purely greedy, using only the learned policy.
		strategyBlock.addSubBl("epsilon", 0.0);
		strategyBlock.setValue(EpsilonGreedySelectionFactory.class.getName());

		this.setStrategyBlock(strategyBlock);
		// The exploit round uses its own replication count, set before the base experiments are
		// created.
		this.setReplications(replicationsExploit);

		super.executeExperiment();
	}

	public void setStrategyBlock(ParameterBlock strategyBlock) {
		this.strategyBlock = strategyBlock;
	}

	public void setLearning(boolean isLearning) {
		this.isLearning = isLearning;
	}

}
