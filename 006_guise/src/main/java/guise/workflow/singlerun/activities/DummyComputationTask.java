/*
 * Implements IComputationTask only to carry ProcessorInformation. Every other method throws
 * OperationNotSupportedException. SingleRunSetupActivity creates one before any processor exists
 * and adds it to the processor parameters under "TASK". It also publishes the task as the
 * computation task that SingleRunDataCollectionActivity hands to the instrumenter. Any code that
 * receives this task may call only the two processor-information accessors; every other call fails
 * at once.
 */
package guise.workflow.singlerun.activities;

import java.util.List;

import org.dormelix.core.experiments.IComputationTaskConfiguration;
import org.dormelix.core.experiments.tasks.ComputationTaskIDObject;
import org.dormelix.core.experiments.tasks.IComputationTask;
import org.dormelix.core.factories.IContext;
import org.dormelix.core.model.IModel;
import org.dormelix.core.observe.IMediator;
import org.dormelix.core.observe.IObserver;
import org.dormelix.core.processor.ProcessorInformation;
import org.dormelix.core.util.exceptions.OperationNotSupportedException;

/**
 * Dummy computation task, which only holds processor information. All other
 * operations are not supported.
 */
public class DummyComputationTask implements IComputationTask {

	/**
	 * This field is null until setProcessorInfo is called, and getProcessorInfo returns it
	 * unchanged.
	 */
	ProcessorInformation procInfo;

	@Override
	public IMediator getMediator() {
		// The mediator and observer methods all throw, so code that registers observers directly
		// on this task fails.
		throw new OperationNotSupportedException();
	}

	@Override
	public void registerObserver(IObserver observer) {
		throw new OperationNotSupportedException();
	}

	@Override
	public void setMediator(IMediator mediator) {
		throw new OperationNotSupportedException();
	}

	@Override
	public void unregisterObserver(IObserver observer) {
		throw new OperationNotSupportedException();
	}

	@Override
	public void unregisterObservers() {
		throw new OperationNotSupportedException();
	}

	@Override
	public void changed() {
		throw new OperationNotSupportedException();
	}

	@Override
	public void changed(Object hint) {
		throw new OperationNotSupportedException();
	}

	/**
	 * Context methods throw too, so this task cannot take part in a context hierarchy.
	 */
	@Override
	public void setContext(IContext context) {
		throw new OperationNotSupportedException();
	}

	@Override
	public IContext getContext() {
		throw new OperationNotSupportedException();
	}

	@Override
	public void start() {
		// The task cannot run itself; SingleRunStepActivity steps the processor directly.
		throw new OperationNotSupportedException();
	}

	@Override
	public boolean isPausing() {
		throw new OperationNotSupportedException();
	}

	@Override
	public boolean isProcessorRunnable() {
		throw new OperationNotSupportedException();
	}

	@Override
	public void pauseProcessor() {
		throw new OperationNotSupportedException();
	}

	@Override
	public void stopProcessor() {
		throw new OperationNotSupportedException();
	}

	@Override
	public IModel getModel() {
		// No model is reachable through the task; the setup activity passes the model in the
		// processor parameters under "MODEL".
		throw new OperationNotSupportedException();
	}

	/**
	 * @return the processor info
	 */
	@Override
	public ProcessorInformation getProcessorInfo() {
		return procInfo;
	}

	/**
	 * @param processor
	 *            new processor info
	 */
	public void setProcessorInfo(ProcessorInformation processor) {
		// Overwrites any earlier value, and null is accepted.
		procInfo = processor;
	}

	@Override
	public ComputationTaskIDObject getUniqueIdentifier() {
		// Lookups by identifier or configuration are unsupported as well.
		throw new OperationNotSupportedException();
	}

	@Override
	public IComputationTaskConfiguration getConfig() {
		throw new OperationNotSupportedException();
	}

	@Override
	public void registerContext(IContext context) {
		throw new OperationNotSupportedException();
	}

	@Override
	public List<IContext> getChildContexts() {
		throw new OperationNotSupportedException();
	}

}
