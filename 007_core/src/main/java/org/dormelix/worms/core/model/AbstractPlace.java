package org.dormelix.worms.core.model;

/**
 * A named place. Places are told apart by identity, never by name.
 */
public class AbstractPlace implements IPlace {

	private final String name;

	/**
	 * Two places with the same name stay distinct, as equals is not overridden.
	 */
	public AbstractPlace(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}

}
