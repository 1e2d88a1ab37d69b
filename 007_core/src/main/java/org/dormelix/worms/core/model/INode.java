package org.dormelix.worms.core.model;

/**
 * Nodes are the superclass of transitions and places, which are the 2 types of
 * nodes for the workflow models.
 */
public interface INode {

}
