package org.dormelix.perfdb.entities;

import java.net.URI;

/**
 * A problem (e.g. a model) whose solutions are recorded.
 */
public interface IProblemInstance {

  URI getProblemURI();
}
