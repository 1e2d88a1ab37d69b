package org.dormelix.worms.core;

/**
 * Something whose progress can be asked for.
 */
public interface IProgress {

	/**
	 * @return the progress, from 0 to 1
	 */
	float getProgress();

}
