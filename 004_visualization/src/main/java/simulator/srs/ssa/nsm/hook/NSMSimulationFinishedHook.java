package simulator.srs.ssa.nsm.hook;

import java.util.logging.Level;

import org.dormelix.SimSystem;
import org.dormelix.core.processor.Processor;
import org.dormelix.core.util.Hook;

/**
 * Run when an SRS processor has finished: reports the model and the time it stopped at.
 */
public class NSMSimulationFinishedHook extends Hook<Processor> {

  private static final long serialVersionUID = -1372283346001736346L;

  @Override
  protected void executeHook(Processor processor) {
    // At the end of a run without an end time, getTime is the time of the last event.
    SimSystem.report(Level.INFO, "SRS simulation of " + processor.getModel().getName()
        + " finished at time " + processor.getTime());
  }
}
