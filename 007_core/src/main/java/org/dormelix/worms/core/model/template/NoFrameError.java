package org.dormelix.worms.core.model.template;

import org.dormelix.worms.core.model.IError;

/**
 * Error shown on activity firing, when no frames are available (or the user
 * canceled the selection).
 */
public class NoFrameError implements IError {

  @Override
  public String getMessage() {
    // Used both when no frame matches and when the user cancels the selection.
    return "No Frame Found for Template";
  }

  @Override
  public String getDescription() {
    return getMessage();
  }

}
