package org.dormelix.worms.core.system.workflowengine;

/**
 * Feeds tokens into a running workflow (e.g. its start token).
 */
public interface IDataProvider {

	/**
	 * Called when the execution with the given id starts.
	 */
	void open(long id);

	/**
	 * Called when the execution with the given id has ended.
	 */
	void close(long id);

	/**
	 * The executor adds itself before open and removes itself only after close.
	 */
	void addDataProviderListener(IDataProviderListener l);

	void removeDataProviderListener(IDataProviderListener l);

}
