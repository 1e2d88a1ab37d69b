package experiments;

import experiments.instrumenter.EventTimeInstrumenterFactory;
import experiments.util.ThreadBaseExperiment;
import experiments.util.Util;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import org.dormelix.SimSystem;
import org.dormelix.core.experiments.BaseExperiment;
import org.dormelix.core.experiments.taskrunner.parallel.ParallelComputationTaskRunnerFactory;
import org.dormelix.core.experiments.util.TaskRuntimeInformationListener;
import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.parameters.ParameterizedFactory;

import simulator.adaptive.past.NoPastConsiderationFactory;
import simulator.adaptive.preprocessor.IdentityPreprocessorFactory;
import simulator.adaptive.preprocessor.aggregation.AverageAggregatorFactory;
import simulator.adaptive.processorhandler.ObserverProcessorHandlerFactory;
import simulator.adaptive.reward.LogRewardFactory;
import simulator.adaptive.strategy.EpsilonGreedyDecreasingFactory;
import simulator.adaptive.valuefunction.QLearningFactory;

/**
 * Executes {@link BaseExperiment}s for different reward, preprocessor, blacklist, pastConsideration, processor handler,
 * strategy, value function and batch policies configurations. An {@link AdaptiveExperiment} uses an
 * {@link EventTimeInstrumenterFactory} and by default a {@link QLearning} value function.
 * 
 */
public abstract class AdaptiveExperiment {
	/**
	 * Directory where all files are stored to.
	 */
	private final String DIR;
	/**
	 * The name of the files.
	 */
	private final String FILENAME;
	/**
	 * Number of experiments.
	 */
	private final int NUM_OF_BASE_EXPERIMENTS;
	/**
	 * Number of replications.
	 */
	private int replications;
	/**
	 * The simulation end time.
	 */
	private final double SIM_END_TIME;
	/**
	 * The number of simulation steps after which the simulation stops.
	 */
	private final int SIM_END_STEPS;
	/**
	 * The block length for an {@link EventTimeObserver}.
	 */
	private final int STEPS;

	/**
	 * The number of cores on which the {@link BaseExperiment} is executed in parallel.
	 */
	private final int CORES_REPLICATIONS;
	/**
	 * The number of cores on which the {@link AdaptiveExperiment} is executed in parallel.
	 */
	private final int CORES_BASE_EXPERIMENT;

	/**
	 * The location of the model file.
	 */
	private final URI MODEL_LOCATION;
	/**
	 * The reward function. Default: LogRewardFunction with base 2.718281828459045.
	 */
	private ParameterBlock reward = new ParameterBlock(LogRewardFactory.class.getName()).addSubBl("base", Math.E);

	/**
	 * The preprocessor. Default: IdentityPreprocessor with AverageAggregator.
	 */
	private ParameterBlock preprocessor = new ParameterBlock(IdentityPreprocessorFactory.class.getName()).addSubBl(
			"aggregator", AverageAggregatorFactory.class.getName());

	/**
	 * The blacklist; empty by default.
	 */
	private List<String> blacklist = new ArrayList<String>();
	/**
	 * The batch policies.
	 */
	private List<ParameterBlock> batchPolicies;

	/**
	 * The strategy. Default: epsilon = 5 greedy with decrease.
	 */
	private ParameterBlock strategy = new ParameterBlock(EpsilonGreedyDecreasingFactory.class.getName()).addSubBl(
			"epsilon", 5);

	/**
	 * Creates the {@link ParameterBlock} of the processor factory. The adaptive parameters are added to this
	 * {@link ParameterBlock} and {@link AdaptiveExperiment#addProcessorStateFactory} is called afterwards.
	 * 
	 * @return the {@link ParameterBlock} with the processor factory parameters
	 */
	protected abstract ParameterBlock getProcessorFactoryParameterBlock();

	/**
	 * Adds {@link IProcessorStateFactory}s to the given {@link ParameterBlock} of a {@link ProcessorFactory}. The type
	 * is defined by the used {@link EventTimeInstrumenterFactory}.
	 * 
	 * @param params
	 *          {@link ParameterBlock} containing the basic parameters of the model
	 */
	protected abstract void addProcessorStateFactory(ParameterBlock params);

	/**
	 * Creates a {@link EventTimeInstrumenterFactory} which will produce a fitting {@link EventTimeInstrumenter} to the
	 * chosen {@link ProcessorFactory}.
	 * 
	 * @return the {@link EventTimeInstrumenterFactory} which will produce a fitting {@link EventTimeInstrumenter} to
	 *         the chosen {@link ProcessorFactory}
	 */
	protected abstract EventTimeInstrumenterFactory<?> getEventTimeInstrumenterFactory();

	/**
	 * Sets the experiment specific attributes in the {@link BaseExperiment}.
	 * 
	 * @param exp
	 *          the {@link BaseExperiment}
	 */
	protected abstract void addAttributes(BaseExperiment exp);

	/**
	 * Adds the reward configuration in the {@link ParameterBlock} to be used for the learning process. Default
	 * configuration: LogRewardFunction with base 2.718281828459045.
	 * 
	 * @param params
	 *          the {@link ParameterBlock} to be used for the learning process
	 */
	protected void addReward(ParameterBlock params) {
		params.addSubBlock("reward", reward);
	}

	/**
	 * Adds the preprocessor configuration in the {@link ParameterBlock} to be used for the learning process. Default
	 * configuration: IdentityPreprocessor with AverageAggregator.
	 * 
	 * @param params
	 *          the {@link ParameterBlock} to be used for the learning process
	 */
	protected void addPreprocessor(ParameterBlock params) {
		params.addSubBlock("preprocessor", preprocessor);
	}

	/**
	 * Adds a {@link QLearning} value function to the {@link ParameterBlock} with default parameters: gamma 0.
	 * 
	 * @param params
	 *          the {@link ParameterBlock} to be used for the learning process
	 */
	protected void addValueFunction(ParameterBlock params) {
		ParameterBlock qLearningBlock = new ParameterBlock();

		double gammaDouble = 0;
		qLearningBlock.addSubBl("gamma", gammaDouble);

		// The value function is added as a created object and not as a factory name, so each base
		// experiment gets its own instance.
		params.addSubBlock("valueFunction", new QLearningFactory().create(qLearningBlock));
	}

	/**
	 * Adds the pastConsideration configuration in the {@link ParameterBlock} to be used for the learning process.
	 * Default configuration: NoPastConsideration.
	 * 
	 * @param params
	 *          the {@link ParameterBlock} to be used for the learning process
	 */
	protected void addPastConsideration(ParameterBlock params) {
		params.addSubBlock("pastConsideration", NoPastConsiderationFactory.class.getName());
	}

	/**
	 * Adds the strategy configuration in the {@link ParameterBlock} to be used for the learning process. Default
	 * configuration: epsilon = 5 greedy with reduction.
	 * 
	 * @param params
	 *          the {@link ParameterBlock} to be used for the learning process
	 */
	protected void addStrategy(ParameterBlock params) {
		params.addSubBlock("strategy", strategy);
	}

	/**
	 * Adds the processor handler configuration in the {@link ParameterBlock} to be used for the learning process.
	 * Default configuration: ObserverProcessorHandler.
	 * 
	 * @param params
	 *          the {@link ParameterBlock} to be used for the learning process
	 */
	protected void addProcessorHandler(ParameterBlock params) {
		params.addSubBlock("processorHandler", ObserverProcessorHandlerFactory.class.getName());
	}

	/**
	 * Add the blacklist to the params.
	 * 
	 * @param params
	 *          the model {@link ParameterBlock}
	 */
	protected void addBlacklist(ParameterBlock params) {
		params.addSubBlock("blacklist", blacklist);
	}

	/**
	 * Adds the batchPolicies to params.
	 * 
	 * @param params
	 *          the model {@link ParameterBlock}
	 */
	protected void addBatchPolicies(ParameterBlock params) {
		params.addSubBl("batchPolicies", batchPolicies);
	}

	/**
	 * Adds a {@link TaskRuntimeInformationListener} to the {@link BaseExperiment} to get all results of the
	 * experiments at the end. In {@link LearnExperiment} the method is overwritten so that no listener is added in the
	 * learning round.
	 * 
	 * @param exp
	 *          the {@link BaseExperiment}
	 * @return the new {@link TaskRuntimeInformationListener}
	 */
	protected TaskRuntimeInformationListener addListener(BaseExperiment exp) {
		TaskRuntimeInformationListener taskRTIListener = new TaskRuntimeInformationListener();
		exp.getExecutionController().addExecutionListener(taskRTIListener);
		return taskRTIListener;
	}

	/**
	 * Adapted configuration of the model for a {@link BaseExperiment}.
	 * 
	 * @param position
	 *          the {@link BaseExperiment} position index
	 * @return the configuration of the model for a {@link BaseExperiment}
	 */
	protected ParameterBlock getConfiguration(int position) {
		// The order matters: the processor state factories are added last, after all adaptive
		// parameters are in the block.
		ParameterBlock params = getProcessorFactoryParameterBlock();
		addReward(params);
		addPreprocessor(params);
		addBlacklist(params);
		addPastConsideration(params);
		addProcessorHandler(params);
		addStrategy(params);
		addValueFunction(params);
		addBatchPolicies(params);
		// Subclasses add the processor state factories here, after all other sub-blocks are set.
		addProcessorStateFactory(params);

		return params;
	}

	/**
	 * Returns the {@link ThreadBaseExperiment} for the given position.
	 * 
	 * @param position
	 *          the position
	 * @return the {@link ThreadBaseExperiment} for the given position
	 * @throws URISyntaxException
	 *           if the model location or the data directory is a wrong URI
	 */
	protected ThreadBaseExperiment createBaseExperiment(int position) throws URISyntaxException {
		BaseExperiment exp = new BaseExperiment();
		exp.setModelLocation(MODEL_LOCATION);
		// getConfiguration is called once per base experiment, so overridden add methods, as in
		// LearnExperiment, run once per position and in position order.
		exp.setProcessorFactoryParameters(this.getConfiguration(position));
		exp.setRepeatRuns(replications);
		exp.setModelInstrumenterFactory(new ParameterizedFactory(this.getEventTimeInstrumenterFactory(),
				new ParameterBlock().addSubBl("length", STEPS)));
		exp.setTaskRunnerFactory(new ParameterizedFactory(new ParallelComputationTaskRunnerFactory(), new ParameterBlock()
				.addSubBl("Number of used cores", CORES_REPLICATIONS)));
		Util.addStopCriteria(exp, SIM_END_STEPS, SIM_END_TIME);
		addAttributes(exp);
		// The listener can be null when a subclass overrides addListener, as LearnExperiment does
		// in its learning round.
		TaskRuntimeInformationListener taskRTIListener = addListener(exp);

		// Each base experiment writes to its own file: directory "out", file name "run" and
		// position 3 give "out/run_3".
		return new ThreadBaseExperiment(exp, taskRTIListener, DIR + "/" + FILENAME + "_" + position);
	}

	/**
	 * Instantiates a new adaptive experiment.
	 * 
	 * @param args
	 *          the main args
	 * @throws URISyntaxException
	 *           if the model location or the data directory is a wrong URI
	 */
	public AdaptiveExperiment(String[] args) throws URISyntaxException {
		// Argument order: dir, file name, model URI, base experiments, replications, end time, end
		// steps, block length, cores for base experiments, cores for replications. Any other count
		// is rejected before anything is parsed.
		if (args.length != 10) {
			throw new IllegalArgumentException("The number of arguments must be ten!");
		}

		this.DIR = args[0];
		File file = new File(DIR);
		// The data directory is created, parents included, before any result is written there.
		file.mkdirs();

		this.FILENAME = args[1];
		this.MODEL_LOCATION = new URI(args[2]);
		// The numeric arguments go through Integer.valueOf and Double.valueOf, so non-numeric text
		// throws NumberFormatException.
		this.NUM_OF_BASE_EXPERIMENTS = Integer.valueOf(args[3]);
		this.replications = Integer.valueOf(args[4]);
		this.SIM_END_TIME = Double.valueOf(args[5]);

		this.SIM_END_STEPS = Integer.valueOf(args[6]);
		this.STEPS = Integer.valueOf(args[7]);
		this.CORES_BASE_EXPERIMENT = Integer.valueOf(args[8]);
		this.CORES_REPLICATIONS = Integer.valueOf(args[9]);
	}

	/**
	 * All with {@link #getConfiguration(int)} defined {@link BaseExperiment}s are executed parallel with
	 * CORES_BASE_EXPERIMENT cores. It is waited until all {@link BaseExperiment}s are finished. This method an also be
	 * overwritten.
	 * 
	 * 
	 * @throws URISyntaxException
	 *           if the model location or the data directory is a wrong URI
	 */
	public void executeExperiment() throws URISyntaxException {

		// The core size equals CORES_BASE_EXPERIMENT, so up to that many base experiments run at
		// once; further tasks wait in the queue of 1000. With 4 cores the pool can grow to 4000
		// threads, but only once the queue is full.
		ThreadPoolExecutor executor = new ThreadPoolExecutor(CORES_BASE_EXPERIMENT, CORES_BASE_EXPERIMENT
				* Integer.valueOf(1000), 100000L, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(1000));

		// All base experiments are created on this thread before any waiting starts;
		// createBaseExperiment is called in position order.
		for (int i = 0; i < NUM_OF_BASE_EXPERIMENTS; i++) {
			executor.execute(this.createBaseExperiment(i));
		}

		try {
			executor.shutdown();
			// The wait is capped at 24 hours; the result of awaitTermination is not checked, so
			// the method can return while tasks are still running.
			executor.awaitTermination(24, TimeUnit.HOURS);
		} catch (InterruptedException e) {
			SimSystem.report(Level.SEVERE, e.toString());
			// An interrupt ends the whole JVM, not just this experiment.
			System.exit(-1);
		}
	}

	protected String getDIR() {
		return DIR;
	}

	protected String getFILENAME() {
		return FILENAME;
	}

	protected int getNUM_OF_BASE_EXPERIMENTS() {
		return NUM_OF_BASE_EXPERIMENTS;
	}

	protected int getReplications() {
		return replications;
	}

	protected void setReplications(int replications) {
		this.replications = replications;
	}

	protected double getSIM_END_TIME() {
		return SIM_END_TIME;
	}

	protected int getSIM_END_STEPS() {
		return SIM_END_STEPS;
	}

	protected int getSTEPS() {
		return STEPS;
	}

	public void setReward(ParameterBlock reward) {
		this.reward = reward;
	}

	public void setPreprocessor(ParameterBlock preprocessor) {
		this.preprocessor = preprocessor;
	}

	public void setBlacklist(List<String> blacklist) {
		this.blacklist = blacklist;
	}

	public void setStrategy(ParameterBlock strategy) {
		this.strategy = strategy;
	}

	public void setBatchPolicies(List<ParameterBlock> batchPolicies) {
		this.batchPolicies = batchPolicies;
	}

}
