package org.dormelix.worms.core.model;

import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;

import org.dormelix.worms.core.WorMSReporter;
import org.dormelix.worms.core.security.IRole;

/**
 * A named transition. Its error handler reports the error; subclasses may handle errors
 * otherwise. It names no roles unless they are added to {@link #getRoles()}.
 */
public abstract class AbstractTransition implements ITransition {

	private final String name;

	private final Set<IRole> roles = new HashSet<>();

	/**
	 * One handler per transition; the instance id is ignored and only the message and description
	 * are logged.
	 */
	private final IErrorHandler errorHandler = new IErrorHandler() {
		@Override
		public void handleError(long di, IError e) {
			WorMSReporter.report(Level.SEVERE, "Error in transition " + name + ": "
					+ e.getMessage() + "\n" + e.getDescription());
		}
	};

	public AbstractTransition(String name) {
		this.name = name;
	}

	@Override
	public IErrorHandler getErrorHandler() {
		return errorHandler;
	}

	@Override
	public Set<IRole> getRoles() {
		// The live set: roles are granted by adding to it, and an empty set lets every subject run
		// the transition.
		return roles;
	}

	@Override
	public String toString() {
		return name;
	}

}
