package org.dormelix.worms.core.model;

/**
 * Interface to model places. Places are the places in the workflow.
 * 
 */
public interface IPlace extends INode {

}
