/*
 * The set-up of a task: where the model is and the processor parameters. Being Serializable,
 * implementations must keep all their state serializable.
 */
package org.dormelix.core.experiments;

import java.io.Serializable;
import java.net.URI;

import org.dormelix.core.parameters.ParameterBlock;

/**
 * The set-up of one computation task.
 */
public interface IComputationTaskConfiguration extends Serializable {

  URI getModelLocation();

  ParameterBlock getProcessorParameters();
}
