package org.dormelix.worms.core.model;

/**
 * Interface an edge has to fulfill.
 */
public interface IEdge {

	/**
	 * Gets the Delay.
	 * 
	 * @return the delay
	 */
	double getDelay();

	/**
	 * Gets the Condition.
	 * 
	 * @return the condition
	 */
	ICondition getCondition();

	/**
	 * Gets the connected place.
	 * 
	 * @return place connected to the edge
	 */
	IPlace getPlace();

	/**
	 * Gets the connected transition.
	 * 
	 * @return transition connected to the edge
	 */
	ITransition getTransition();

}
