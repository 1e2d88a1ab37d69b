package org.dormelix.worms.core;

/**
 * Hears the progress of a task.
 */
public interface IProgressListener {

	void progress(IProgress source, float progress);

}
