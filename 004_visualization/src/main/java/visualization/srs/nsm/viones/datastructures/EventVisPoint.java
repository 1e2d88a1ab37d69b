package visualization.srs.nsm.viones.datastructures;

/**
 * An event as the views show it.
 */
public class EventVisPoint {

  /** 0: a reaction, 1: a diffusion. */
  public int event;

  /** The reaction's index, or for a diffusion the index of the species that moved. */
  public int eventID;

  /** Where the event happened (a diffusion's origin). */
  public int u, v, w;

  /** A diffusion's target (for a reaction the same as u, v, w). */
  public int p, q, r;

  /**
   * The time of the event, as shown beside the slider position.
   */
  public double t;

  /**
   * Only the first three entries of origin and target are read, and the arrays are not kept.
   */
  public EventVisPoint(int event, int eventID, int[] origin, int[] target, double t) {
    this.event = event;
    this.eventID = eventID;
    u = origin[0];
    v = origin[1];
    w = origin[2];
    p = target[0];
    q = target[1];
    r = target[2];
    this.t = t;
  }
}
