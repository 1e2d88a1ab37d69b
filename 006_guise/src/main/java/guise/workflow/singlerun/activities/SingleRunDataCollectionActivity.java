package guise.workflow.singlerun.activities;

import guise.workflow.singlerun.SingleRunDataBinding;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.dormelix.SimSystem;
import org.dormelix.core.experiments.instrumentation.computation.IComputationInstrumenter;
import org.dormelix.core.experiments.instrumentation.computation.plugintype.AbstractComputationInstrumenterFactory;
import org.dormelix.core.experiments.instrumentation.computation.plugintype.ComputationInstrumenterFactory;
import org.dormelix.core.experiments.tasks.IComputationTask;
import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.worms.core.model.AbstractActivity;
import org.dormelix.worms.core.model.AbstractWFTask;
import org.dormelix.worms.core.model.IActivity;
import org.dormelix.worms.core.model.IWFTask;

/**
 * Activity for realizing the data collection of a simulation run
 * 
 * 
 */
public class SingleRunDataCollectionActivity extends AbstractActivity {

	/**
	 * Computation task, which produces the data
	 * 
	 */
	static class SimulationDataCollectionTask extends AbstractWFTask {

		/**
		 * Simulation task (i.e, {@link IComputationTask}), from which data have
		 * to be collected
		 */
		private IComputationTask task;

		/**
		 * List of observers, which produce the data
		 */
		private List<IDataCollectionObserver> observers;

		/**
		 * Parameters
		 */
		private ParameterBlock params;

		/**
		 * Identifier -> data, sorted by identifier. It stays null until collectData has run.
		 */
		private Map<String, Serializable> result;

		/**
		 * Creates a new task for collecting data from a simulation run
		 * 
		 * @param parent
		 *            activity
		 * @param task
		 *            the computation task, which produces the data
		 * @param params
		 *            parameters
		 */
		public SimulationDataCollectionTask(IActivity parent,
				IComputationTask task, ParameterBlock params) {
			super(parent, "Data collection");
			this.task = task;
			this.params = params;
		}

		/**
		 * Creates a new task for collection data from a simulation run
		 * 
		 * @param parent
		 *            activity
		 * @param observers
		 *            the observers, which produce the data
		 */
		public SimulationDataCollectionTask(IActivity parent,
				List<IDataCollectionObserver> observers) {
			super(parent, "Data collection");
			this.observers = observers;
		}

		@Override
		public void cancel() {
			// too fast to be canceled
		}

		@Override
		public boolean isCanceled() {
			return false;
		}

		@Override
		@SuppressWarnings("unchecked")
		public <E> E getOutputValue(int datasetIndex, String name,
				Class<E> type) {
			// The observer list is passed back out so that later steps can reuse it instead of
			// instrumenting again.
			if (SingleRunDataBinding.DATA_COLLECTION.equals(name)) {
				return (E) observers;
			}
			if (SingleRunDataBinding.SIMULATION_OUTPUT.equals(name)) {
				return (E) result;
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
			// The first run instruments the task and creates the observers. Every later run only
			// reads their data.
			if (observers == null) {
				initializeDataCollection();
			} else {
				collectData();
			}
		}

		/**
		 * Instantiates the observers for data collection given by the parameters
		 */
		private void initializeDataCollection() {
			// The factory is chosen from the registry by the data-collection parameters. The same
			// block is then used to create the instrumenter.
			@SuppressWarnings("rawtypes")
			ComputationInstrumenterFactory factory =
					SimSystem
							.getRegistry()
							.getFactory(
									AbstractComputationInstrumenterFactory.class,
									params);

			IComputationInstrumenter instrumenter = factory.create(params);

			instrumenter.instrumentComputation(task);
			observers = instrumenter.getInstantiatedObservers();
		}

		private void collectData() {
			// A fresh map on each run, so the output holds only the current snapshot. If two
			// observers share an identifier, the later one overwrites the earlier.
			result = new TreeMap<>();
			for (IDataCollectionObserver observer : observers) {
				result.put(observer.getDataIdentifier(), observer.getData());
			}
		}

	}

	/**
	 * Creates a new instance of this activity
	 */
	public SingleRunDataCollectionActivity() {
		super();
		addInput(SingleRunDataBinding.DATA_COLLECTION_PARAMETERS,
				ParameterBlock.class);
		addInput(SingleRunDataBinding.COMPUTATION_TASK, IComputationTask.class);
		// The default is null, so the first pass, before any observers exist, takes the
		// instrumenting branch.
		addInput(SingleRunDataBinding.DATA_COLLECTION, List.class, null);

		addOutput(SingleRunDataBinding.DATA_COLLECTION, List.class);
		addOutput(SingleRunDataBinding.SIMULATION_OUTPUT, Map.class);

	}

	@Override
	protected IWFTask create(List<Map<String, Object>> input) {
		IComputationTask proc =
				(IComputationTask) getValueForInput(
						SingleRunDataBinding.COMPUTATION_TASK, input);
		@SuppressWarnings("unchecked")
		List<IDataCollectionObserver> dataCollection =
				(List<IDataCollectionObserver>) getValueForInput(
						SingleRunDataBinding.DATA_COLLECTION, input);
		ParameterBlock params =
				(ParameterBlock) getValueForInput(
						SingleRunDataBinding.DATA_COLLECTION_PARAMETERS, input);
		// With no observer list yet, the task and parameters are needed to instrument. Afterwards
		// only the list is.
		if (dataCollection == null) {
			return new SimulationDataCollectionTask(this, proc, params);
		}
		return new SimulationDataCollectionTask(this, dataCollection);
	}
}
