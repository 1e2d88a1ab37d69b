package simulator.srs.ssa.nsm;

import model.srs.ISRSModel;
import model.srs.ISubvolume;

import org.dormelix.core.math.random.generators.IRandom;
import org.dormelix.core.processor.Processor;
import org.dormelix.core.util.Hook;
import org.dormelix.core.util.eventset.IEventQueue;

/**
 * The next subvolume method on a given event queue and random number generator (e.g. one shared
 * with another processor of the same model).
 */
public class NSMProcessorFR extends NSMProcessor {

  private static final long serialVersionUID = 8290516263452359817L;

  public NSMProcessorFR(ISRSModel model, IEventQueue<ISubvolume> queue, IRandom random,
      Hook<Processor> hook) {
    super(model, queue, random, hook);
  }
}
