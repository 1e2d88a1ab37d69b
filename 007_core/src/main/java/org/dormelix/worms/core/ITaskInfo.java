package org.dormelix.worms.core;

/**
 * Something that can describe what it is doing.
 */
public interface ITaskInfo {

	String getTaskInfo();

}
