package guise.workflow.singlerun.activities;

import guise.workflow.singlerun.SingleRunDataBinding;

import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.dormelix.SimSystem;
import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.processor.IProcessor;
import org.dormelix.core.processor.plugintype.AbstractProcessorFactory;
import org.dormelix.core.processor.plugintype.ProcessorFactory;
import org.dormelix.worms.core.model.AbstractActivity;
import org.dormelix.worms.core.model.AbstractWFTask;
import org.dormelix.worms.core.model.IActivity;
import org.dormelix.worms.core.model.IWFTask;
import org.dormelix.worms.core.system.workflowexecutor.ThrowableIError;

/**
 * Activity for performing a simulation step
 * 
 * 
 */
public class SingleRunStepActivity extends AbstractActivity {

	/**
	 * The task, which performs a simulation step
	 * 
	 * 
	 */
	static class SimStepActivityTask extends AbstractWFTask {

		/**
		 * Processor, which is executed
		 */
		private IProcessor proc;

		/**
		 * Parameters for creating the processor
		 */
		private ParameterBlock params;

		/**
		 * Current time
		 */
		private Double currentTime;

		/**
		 * Flag indicating if the stop condition has been reached
		 */
		private Boolean finished = false;

		/**
		 * Creates a new instance of this activity
		 * 
		 * @param parent
		 *            calling activity
		 * @param procParams
		 *            parameters for the processor
		 */
		public SimStepActivityTask(IActivity parent, ParameterBlock procParams) {
			super(parent, "Simulation Step Task");
			this.params = procParams;
		}

		/**
		 * Creates a new instance of this activity
		 * 
		 * @param parent
		 *            the calling activity
		 * @param proc
		 *            processor executing the simulation step
		 * @param finished
		 *            flag, indicating if everything has been done
		 */
		public SimStepActivityTask(IActivity parent, IProcessor proc,
				Boolean finished) {
			super(parent, "Simulation Step Task");
			this.finished = finished;
			this.proc = proc;
		}

		@Override
		public void cancel() {
			// nothing to cancel
		}

		@Override
		public boolean isCanceled() {
			return false;
		}

		@Override
		@SuppressWarnings("unchecked")
		public <E> E getOutputValue(int datasetIndex, String name,
				Class<E> type) {
			if (SingleRunDataBinding.PROCESSOR.equals(name)) {
				return (E) proc;
			}
			if (SingleRunDataBinding.CURRENT_TIME_POINT.equals(name)) {
				return (E) currentTime;
			}
			if (SingleRunDataBinding.PROCESSORSTOP.equals(name)) {
				return (E) finished;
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
			try {
				// No processor created yet -> create a new processor
				if (proc == null) {
					initProcessor();
				} else {
					// simulation ended or analysis stopped?
					if (((Double) proc.getTime()).isInfinite() || finished) {
						finalizeProcessor();
					} else {
						// Simulation still running -> execute next time step
						executeNextStep();
					}
				}
				// Read after every branch, including creation, so the current time point is always
				// output. If an exception is thrown before this line, currentTime stays null.
				currentTime = (Double) proc.getTime();
			} catch (Exception e) {
				SimSystem.report(e);
				// The error is both logged and passed to the workflow executor, unlike in setup.
				fireError(new ThrowableIError(e));
			}

		}

		/**
		 * Initializes a new processor with the parameters
		 */
		private void initProcessor() {

			@SuppressWarnings("rawtypes")
			ProcessorFactory factory =
					SimSystem.getRegistry().getFactory(
							AbstractProcessorFactory.class, params);
			proc = factory.create(params);
		}

		/**
		 * Executes a simulation step
		 */
		private void executeNextStep() {
			proc.executeNextStep();
		}

		/**
		 * Cleans up the processor and marks the simulation as finished
		 */
		private void finalizeProcessor() {
			// The processor is cleaned up before finished is set, so the stop output goes true
			// only after cleanup has succeeded.
			proc.cleanUp();
			finished = true;

			SimSystem.report(Level.INFO, "Simulation " + proc.getState().getSimpleId()
					+ " will be finished!");
		}

	}

	/**
	 * Creates a new instance of this activity
	 */
	public SingleRunStepActivity() {
		super();

		addInput(SingleRunDataBinding.PROCESSOR_PARAMETERS,
				ParameterBlock.class);
		// The default is null, so the first step creates the processor from the parameters.
		addInput(SingleRunDataBinding.PROCESSOR, IProcessor.class, null);
		// The default is false, so the step keeps simulating until post-processing sets the
		// analysis stop flag.
		addInput(SingleRunDataBinding.ANALYSISSTOP, Boolean.class, Boolean.valueOf(
				false));

		addOutput(SingleRunDataBinding.PROCESSOR, IProcessor.class);
		addOutput(SingleRunDataBinding.CURRENT_TIME_POINT, Double.class);
		addOutput(SingleRunDataBinding.PROCESSORSTOP, Boolean.class);
	}

	@Override
	protected IWFTask create(List<Map<String, Object>> input) {

		IProcessor proc =
				(IProcessor) getValueForInput(SingleRunDataBinding.PROCESSOR,
						input);

		ParameterBlock params =
				(ParameterBlock) getValueForInput(
						SingleRunDataBinding.PROCESSOR_PARAMETERS, input);

		// The analysis stop flag is passed in as the task's finished flag, which lets
		// post-processing force finalization.
		Boolean finished =
				(Boolean) getValueForInput(SingleRunDataBinding.ANALYSISSTOP,
						input);

		if (proc == null) {
			return new SimStepActivityTask(this, params);
		}
		return new SimStepActivityTask(this, proc, finished);
	}

}
