package org.dormelix.core.processor;

import java.io.Serializable;

/**
 * What a computation task knows of its processor: the local one, if it runs here.
 */
public class ProcessorInformation implements Serializable {

  private static final long serialVersionUID = -6519820914263548173L;

  /**
   * Transient: a deserialized copy has no local processor and getLocal gives null.
   */
  private transient IProcessor<?> local;

  public ProcessorInformation() {
  }

  public ProcessorInformation(IProcessor<?> local) {
    this.local = local;
  }

  public IProcessor getLocal() {
    return local;
  }

  public void setLocal(IProcessor<?> local) {
    this.local = local;
  }
}
