/*
 * Holds the two settings of one task, the model's location and the processor's parameter block.
 * Both fields are final and keep the references passed in, null included, and the getters hand
 * them back unchanged.
 */
package org.dormelix.core.experiments;

import java.net.URI;

import org.dormelix.core.parameters.ParameterBlock;

/**
 * The set-up of one replication of an experiment.
 */
public class ComputationTaskConfiguration implements IComputationTaskConfiguration {

  private static final long serialVersionUID = -4627730616934170291L;

  private final URI modelLocation;

  private final ParameterBlock processorParameters;

  public ComputationTaskConfiguration(URI modelLocation, ParameterBlock processorParameters) {
    this.modelLocation = modelLocation;
    this.processorParameters = processorParameters;
  }

  @Override
  public URI getModelLocation() {
    return modelLocation;
  }

  @Override
  public ParameterBlock getProcessorParameters() {
    return processorParameters;
  }
}
