package org.dormelix.worms.core.model;

import java.util.Set;

import org.dormelix.worms.core.security.IRole;

/**
 * This transition is used as the dummy transition to model subworkflows. Every
 * subworkflow has a NullTransition for incoming and outgoing edges and this
 * dummyTransition in the middle.
 * 
 */
final class SubWorkflowDummyTransition implements ITransition {

	/**
	 * Every accessor returns null. HierarchicalWorkflowModel rewrites edges naming this dummy onto
	 * NullTransitions, so code must not call these on it.
	 */
	@Override
	public IActivity getActivity() {
		return null;
	}

	@Override
	public IErrorHandler getErrorHandler() {
		return null;
	}

	@Override
	public Set<IRole> getRoles() {
		return null;
	}

}
