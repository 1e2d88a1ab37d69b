package org.dormelix.worms.core.system.workflowexecutor;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Names Threads by a given prefix and enumerates them starting at 0.
 *
 */
public class NamedThreadPolicy implements ThreadFactory {

	/**
	 * Counter of threads in this pool
	 */
	private AtomicLong counter;

	/**
	 * Name
	 */
	private String name;

	public NamedThreadPolicy(String namePrefix) {
		this.counter = new AtomicLong(0);
		this.name = namePrefix;
	}

	@Override
	public Thread newThread(Runnable r) {
		// Threads are named prefix0, prefix1 and so on. The atomic counter gives distinct numbers
		// under concurrent calls.
		Thread t = new Thread(r, name + counter.getAndIncrement());
		// daemon: the shared pool is never shut down and must not keep the program alive
		t.setDaemon(true);
		return t;
	}
}
