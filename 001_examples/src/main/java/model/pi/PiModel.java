package model.pi;

import org.dormelix.core.model.Model;

/**
 * An executable pi model: the process built from the model's entry class.
 */
public class PiModel extends Model {

  private static final long serialVersionUID = -1493180542925813052L;

  private final IPiProcess process;

  /**
   * PiModelReader passes the file name without ".pi" here.
   */
  public PiModel(String name, IPiProcess process) {
    setName(name);
    // The model holds this very instance, built once by the reader.
    this.process = process;
  }

  public IPiProcess getProcess() {
    return process;
  }
}
