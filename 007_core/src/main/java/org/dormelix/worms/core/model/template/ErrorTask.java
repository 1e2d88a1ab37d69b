/*
 * A task that does no work of its own. Running it only reports the stored error through fireError.
 * It reports zero progress, no info and no output values, and it is never marked canceled.
 */
package org.dormelix.worms.core.model.template;

import org.dormelix.worms.core.model.AbstractWFTask;
import org.dormelix.worms.core.model.IActivity;
import org.dormelix.worms.core.model.IError;

/**
 * Activity Task that fires an error immediately.
 */
public class ErrorTask extends AbstractWFTask {


  private IError error;


  public ErrorTask(IActivity parent, IError error) {
    super(parent, "Error Task");
    this.error = error;
  }

  @Override
  public float getProgress() {
    return 0;
  }

  @Override
  public String getTaskInfo() {
    return null;
  }

  @Override
  public void cancel() {
    // nothing to cancel here
  }

  @Override
  public boolean isCanceled() {
    return false;
  }

  @Override
  public <E> E getOutputValue(int datasetIndex, String name, Class<E> type) {
    return null;
  }

  @Override
  protected void internalRun() {
    fireError(error);
  }

}
