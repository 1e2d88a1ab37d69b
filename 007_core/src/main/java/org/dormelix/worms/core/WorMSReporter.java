package org.dormelix.worms.core;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Reports messages and problems of the workflow system to its logger.
 */
public final class WorMSReporter {

	/**
	 * All reports share one logger name, so its level and handlers govern every workflow message.
	 */
	private static final Logger LOGGER = Logger.getLogger("org.dormelix.worms");

	private WorMSReporter() {
	}

	public static void report(Level level, String msg) {
		LOGGER.log(level, msg);
	}

	public static void report(Throwable t) {
		// String.valueOf turns a null message into "null"; the throwable is still attached for its
		// stack trace.
		LOGGER.log(Level.SEVERE, String.valueOf(t.getMessage()), t);
	}

}
