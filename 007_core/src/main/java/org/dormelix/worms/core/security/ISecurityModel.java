package org.dormelix.worms.core.security;

import org.dormelix.worms.core.model.ITransition;

/**
 * Decides whether a subject may execute a transition.
 */
public interface ISecurityModel<T> {

	Permission canExecute(T subject, ITransition t);

}
