package guise.workflow.singlerun.activities;

import guise.workflow.singlerun.SingleRunDataBinding;

import java.net.URI;
import java.util.List;
import java.util.Map;

import org.dormelix.SimSystem;
import org.dormelix.core.data.model.IModelReader;
import org.dormelix.core.data.model.read.plugintype.AbstractModelReaderFactory;
import org.dormelix.core.data.model.read.plugintype.ModelReaderFactory;
import org.dormelix.core.distributed.partitioner.partitioning.AbstractExecutablePartition;
import org.dormelix.core.experiments.steering.VariablesAssignment;
import org.dormelix.core.experiments.tasks.IComputationTask;
import org.dormelix.core.model.IModel;
import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.processor.IProcessor;
import org.dormelix.worms.core.model.AbstractActivity;
import org.dormelix.worms.core.model.AbstractWFTask;
import org.dormelix.worms.core.model.IActivity;
import org.dormelix.worms.core.model.IWFTask;

/**
 * <p>
 * Activity to set up a simulation run. Prepares the processor parameters as
 * well as the data collection and post processing parameters.
 * </p>
 * 
 */
public class SingleRunSetupActivity extends AbstractActivity {

	/**
	 * Key for getting the data collection parameters from the configuration
	 * block
	 */
	public static final String DATA_COLLECTION_PARAMETERS =
			"observerParameters";

	/**
	 * Key for getting the post processing parameters from the configuration
	 * block
	 */
	public static final String POST_PROCESSING_PARAMETERS =
			"postProcessingParameters";

	/**
	 * The task, which sets up a simulation run
	 * 
	 * 
	 */
	static class SingleRunSetupActivityTask extends AbstractWFTask {

		/**
		 * Configuration of the simulation run
		 */
		private ParameterBlock config;

		/**
		 * URI of the model
		 */
		private URI problemUri;

		/**
		 * The variable configuration of the problem
		 */
		private VariablesAssignment problemConfig;

		/**
		 * Parameters for the processor, which simulates the model
		 */
		private ParameterBlock processorParams;

		/**
		 * Parameters for the data collection procedure
		 */
		private ParameterBlock dataCollectionParams;

		/**
		 * Parameters for the post processing
		 */
		private ParameterBlock postProcessingParams;

		/**
		 * Task, which is simulated by the processor
		 */
		private IComputationTask task;

		/**
		 * Creates a new instance of this activity
		 * 
		 * @param parent
		 *            The calling activity
		 * @param config
		 *            The configuration of the simulation run
		 * @param problemUri
		 *            The URI of the model
		 * @param problemConfig
		 *            The variable configuration of the problem
		 * @param processorParams
		 *            The parameters of the processor
		 */
		public SingleRunSetupActivityTask(IActivity parent,
				ParameterBlock config, URI problemUri,
				VariablesAssignment problemConfig, ParameterBlock processorParams) {
			super(parent, "Single Run Setup Task");
			this.processorParams = processorParams;
			this.problemConfig = problemConfig;
			this.config = config;
			this.problemUri = problemUri;
		}

		@Override
		public void cancel() {
			// not needed (i.e., the task is very fast)
		}

		@Override
		public boolean isCanceled() {
			return false;
		}

		@Override
		@SuppressWarnings("unchecked")
		public <E> E getOutputValue(int datasetIndex, String name,
				Class<E> type) {
			if (SingleRunDataBinding.PROCESSOR_PARAMETERS.equals(name)) {
				return (E) processorParams;
			}
			// These keys have the same values as the ones in SingleRunDataBinding, so either
			// constant matches the declared output.
			if (SingleRunSetupActivity.DATA_COLLECTION_PARAMETERS
					.equals(name)) {
				return (E) dataCollectionParams;
			}
			if (SingleRunSetupActivity.POST_PROCESSING_PARAMETERS.equals(name)) {
				return (E) postProcessingParams;
			}
			if (SingleRunDataBinding.COMPUTATION_TASK.equals(name)) {
				return (E) task;
			}
			// The processor and observers start out null. The step and data-collection activities
			// use null to mean they should create them.
			if (SingleRunDataBinding.PROCESSOR.equals(name)) {
				return (E) null;
			}
			// Both stop flags start as false, so the first step and post-processing do not end the
			// run.
			if (SingleRunDataBinding.ANALYSISSTOP.equals(name)) {
				return (E) new Boolean(false);
			}
			if (SingleRunDataBinding.PROCESSORSTOP.equals(name)) {
				return (E) new Boolean(false);
			}
			if (SingleRunDataBinding.DATA_COLLECTION.equals(name)) {
				return (E) null;
			}
			return null;
		}

		@Override
		public float getProgress() {
			return 0;
		}

		@Override
		public String getTaskInfo() {
			return null;
		}

		@Override
		protected void internalRun() {
			// Any failure is only reported. The outputs then stay null, and no error is fired to
			// the workflow.
			try {
				/*
				 * create the task (simulation)
				 */
				task = new DummyComputationTask();

				/*
				 * add the model to the processor parameters
				 */
				processorParams =
						addModelToProcessorParameters(processorParams,
								createModel(), task);

				// These sub-blocks come from the single-run configuration under the keys written
				// by generateWorkflowParameters.
				dataCollectionParams =
						config.getSubBlock(SingleRunSetupActivity.DATA_COLLECTION_PARAMETERS);
				postProcessingParams =
						config.getSubBlock(SingleRunSetupActivity.POST_PROCESSING_PARAMETERS);
			} catch (Exception e) {
				SimSystem.report(e);
			}
		}

		/**
		 * Reads the model from the <code>problemUri</code> with the problem
		 * configuration, using a model reader selected by the URI.
		 * 
		 * @return the model
		 */
		private IModel createModel() {
			// The reader factory is selected using the URI alone.
			ParameterBlock block = new ParameterBlock();
			block.addSubBl("URI", problemUri);
			@SuppressWarnings("rawtypes")
			ModelReaderFactory factory =
					SimSystem.getRegistry().getFactory(
							AbstractModelReaderFactory.class, block);
			return ((IModelReader) factory.create(block)).read(problemUri,
					problemConfig);

		}

		/**
		 * Adds the model to the parameter block, which is used to initialize
		 * the processor
		 * 
		 * @param params
		 *            parameters
		 * @param model
		 *            {@link IModel}
		 * @param task
		 *            task to be computed
		 * @return Parameters containing the model
		 */
		private ParameterBlock addModelToProcessorParameters(
				ParameterBlock params, IModel model, IComputationTask task) {

			// Works on a copy, so the incoming processor configuration is left unchanged.
			ParameterBlock result = params.getCopy();

			result.addSubBlock("MODEL", model);
			result.addSubBlock("partition",
					new AbstractExecutablePartition(model, null, null));

			// The task added here is the DummyComputationTask, which supports only processor info.
			result.addSubBlock("TASK", task);

			return result;
		}

	}

	/**
	 * Creates a new instance of this activity
	 */
	public SingleRunSetupActivity() {
		super();
		addInput("singleRunParameters",
				ParameterBlock.class);
		addInput("nextProblemConfiguration",
				VariablesAssignment.class);
		addInput("nextProcessorConfiguration",
				ParameterBlock.class);
		addInput("problemUri", URI.class);

		addOutput(SingleRunDataBinding.PROCESSOR_PARAMETERS,
				ParameterBlock.class);
		addOutput(SingleRunDataBinding.DATA_COLLECTION_PARAMETERS,
				ParameterBlock.class);
		addOutput(SingleRunDataBinding.POST_PROCESSING_PARAMETERS,
				ParameterBlock.class);
		addOutput(SingleRunDataBinding.COMPUTATION_TASK, IComputationTask.class);
		addOutput(SingleRunDataBinding.PROCESSOR, IProcessor.class);
		addOutput(SingleRunDataBinding.ANALYSISSTOP, Boolean.class);
		addOutput(SingleRunDataBinding.PROCESSORSTOP, Boolean.class);
		addOutput(SingleRunDataBinding.DATA_COLLECTION, List.class);

	}

	@Override
	protected IWFTask create(List<Map<String, Object>> input) {

		ParameterBlock config =
				(ParameterBlock) getValueForInput(
						"singleRunParameters", input);
		ParameterBlock procConfig =
				(ParameterBlock) getValueForInput(
						"nextProcessorConfiguration", input);
		VariablesAssignment probConfig =
				(VariablesAssignment) getValueForInput(
						"nextProblemConfiguration", input);
		URI problemUri =
				(URI) getValueForInput("problemUri", input);

		return new SingleRunSetupActivityTask(this, config, problemUri,
				probConfig, procConfig);
	}
}
