/*
 * Captures a throwable's message and its printed stack trace as text once, at construction, and
 * returns them as the error's message and description.
 */
package org.dormelix.worms.core.system.workflowexecutor;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.dormelix.worms.core.model.IError;

/**
 * An error built from a throwable, keeping its message and stack trace
 * 
 * 
 */
public class ThrowableIError implements IError {

	private String description;

	private String message;

	public ThrowableIError(Throwable t) {
		// May be null when the throwable carries no message.
		this.message = t.getMessage();

		StringWriter stringWriter = new StringWriter();
		PrintWriter pw = new PrintWriter(stringWriter);
		// Printing into a StringWriter turns the whole trace, causes included, into one string.
		t.printStackTrace(pw);
		this.description = stringWriter.getBuffer().toString();
	}

	@Override
	public String getMessage() {
		return this.message;
	}

	@Override
	public String getDescription() {
		return this.description;
	}

}
