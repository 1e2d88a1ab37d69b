package org.dormelix.worms.core.model;

import org.dormelix.worms.core.IProgress;
import org.dormelix.worms.core.IProgressListener;
import org.dormelix.worms.core.ITaskInfo;

/**
 * A workflow task is created from an activity. It is possible to generate
 * multiple tasks for one activity.
 * 
 */
public interface IWFTask extends IProgress, ITaskInfo, Runnable {

	/**
	 * Adds a progress listener.
	 * 
	 * @param l
	 *          The progress listener.
	 */
	void addProgressListener(IProgressListener l);

	/**
	 * This methods cancels the task. This is only a cancellation request and
	 * you need to double check if the task is really canceled.
	 */
	void cancel();

	/**
	 * Returns the name of this task.
	 * 
	 * @return The name of this task.
	 */
	String getName();

	/**
	 * Checks if the task is canceled, see {@link #cancel()} for more
	 * information.
	 * 
	 * @return {@code true} is the task is canceled, {@code false} otherwise.
	 */
	boolean isCanceled();

	/**
	 * Checks whether the task is finished, i.e. if it has either succeeded,
	 * failed or has been canceled.
	 * 
	 * @return {@code true} if the task is finished
	 */
	boolean isFinished();

	/**
	 * Removes a progress listener.
	 * 
	 * @param l
	 *          The progress listener.
	 */
	void removeProgressListener(IProgressListener l);

	/**
	 * Gets the activity this task was created with
	 * 
	 * @return the activity
	 */
	IActivity getActivity();

	/**
	 * Gives access to the results of the task, see {@link #getDataSetCount()}
	 * for the number of data sets.
	 * 
	 * @param list
	 *          the index of the data set
	 * @param signal
	 *          the output name
	 * @param type
	 *          the expected type
	 * @return The value of this data set and the given signal
	 */
	<E> E getOutputValue(int list, String signal, Class<E> type);

	/**
	 * Returns the number of data sets for this task.
	 * 
	 * @return The number of data sets.
	 */
	int getDataSetCount();

	/**
	 * Is in error state.
	 * 
	 * @return true, if is error
	 */
	boolean isError();
	
	/**
	 * Gets the error.
	 * 
	 * @return the error
	 */
	IError getError();
}
