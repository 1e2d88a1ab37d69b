package org.dormelix.worms.core.security;

/**
 * The answer of a security model's check.
 */
public enum Permission {

	ALLOWED, DENIED;

	/**
	 * Only ALLOWED grants; DENIED refuses.
	 */
	public boolean isAllowed() {
		return this == ALLOWED;
	}

}
