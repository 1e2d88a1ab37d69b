package org.dormelix.worms.core.security;

import java.util.Set;

import org.dormelix.worms.core.model.ITransition;

/**
 * Allows what the transitions' roles allow: a transition naming no roles is open, otherwise the
 * subject must hold one of them.
 */
public final class RoleSecurityModel implements ISecurityModel<IRole> {

	@Override
	public Permission canExecute(IRole subject, ITransition t) {
		Set<IRole> roles = t.getRoles();
		// A null or empty role set allows every subject.
		return roles == null || roles.isEmpty() || roles.contains(subject)
				? Permission.ALLOWED : Permission.DENIED;
	}

}
