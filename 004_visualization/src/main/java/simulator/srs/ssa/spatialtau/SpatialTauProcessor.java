/*
 * Fixes the last constructor argument of the spatial tau-leaping processor to 1 and passes the
 * model, generator and hook through unchanged.
 */
package simulator.srs.ssa.spatialtau;

import model.srs.ISRSModel;

import org.dormelix.core.math.random.generators.IRandom;
import org.dormelix.core.processor.Processor;
import org.dormelix.core.util.Hook;

/**
 * Spatial tau leaping on a single thread.
 */
public class SpatialTauProcessor extends SpatialTauProcessorP {

  private static final long serialVersionUID = -6027150969101526497L;

  public SpatialTauProcessor(ISRSModel model, IRandom random, Hook<Processor> hook) {
    super(model, random, hook, 1);
  }
}
