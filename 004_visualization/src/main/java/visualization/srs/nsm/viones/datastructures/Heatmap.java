package visualization.srs.nsm.viones.datastructures;

import java.util.List;

/**
 * Activity over the event timeline, binned into the pixel columns of the event slider: event k of
 * n falls into column width * k / n. Per column: the firings of each reaction, the diffusion
 * events of each species, and each species' total count after the column's last event. The bins
 * exist once {@link #setSliderWidth(int)} has been called; there is one column more than the
 * width, holding the final totals.
 */
public class Heatmap {

  private final List<EventVisPoint> events;

  private final int[][] reactionChanges;

  private final int[] initialTotals;

  private int sliderWidth = -1;

  private int[][] reactionHeatmap, diffusionHeatmap, concentrationHeatmap;

  /**
   * @param events
   *          all events of the run, in order
   * @param reactionChanges
   *          per reaction, the change it makes to each species' count
   * @param initialTotals
   *          each species' total count before the first event
   */
  public Heatmap(List<EventVisPoint> events, int[][] reactionChanges, int[] initialTotals) {
    this.events = events;
    this.reactionChanges = reactionChanges;
    this.initialTotals = initialTotals;
  }

  /** Bins the events anew if the width changed. */
  public synchronized void setSliderWidth(int width) {
    // The same width or a non-positive width keeps the current bins.
    if (width == sliderWidth || width <= 0) {
      return;
    }
    int n = events.size();
    int[][] reaction = new int[reactionChanges.length][width + 1];
    int[][] diffusion = new int[initialTotals.length][width + 1];
    int[][] concentration = new int[initialTotals.length][width + 1];
    // A copy, so the initial totals survive for the next rebinning.
    int[] totals = initialTotals.clone();
    int k = 0;
    for (int c = 0; c <= width; c++) {
      // The long product keeps width * k from overflowing. With width 100 and n 250, event 7 falls
      // into 700 / 250 = column 2. Since k < n, column width never gets an event and holds only
      // the final totals. With no events, every column holds the initial totals.
      for (; k < n && (int) ((long) width * k / n) == c; k++) {
        EventVisPoint e = events.get(k);
        // Diffusions only count; they leave the totals unchanged.
        if (e.event == 1) {
          diffusion[e.eventID][c]++;
        } else {
          reaction[e.eventID][c]++;
          for (int s = 0; s < totals.length; s++) {
            totals[s] += reactionChanges[e.eventID][s];
          }
        }
      }
      for (int s = 0; s < totals.length; s++) {
        // The totals after the column's last event. An empty column repeats the previous one.
        concentration[s][c] = totals[s];
      }
    }
    // The fields are swapped in only once the new bins are complete.
    sliderWidth = width;
    reactionHeatmap = reaction;
    diffusionHeatmap = diffusion;
    concentrationHeatmap = concentration;
  }

  public int[][] getReactionHeatmap() {
    return reactionHeatmap;
  }

  public int[][] getDiffusionHeatmap() {
    return diffusionHeatmap;
  }

  public int[][] getConcentrationHeatmap() {
    return concentrationHeatmap;
  }

  public int getMinReaction(int reaction) {
    return bound(reactionHeatmap, reaction, false);
  }

  public int getMaxReaction(int reaction) {
    return bound(reactionHeatmap, reaction, true);
  }

  public int getMinDiffusion(int species) {
    return bound(diffusionHeatmap, species, false);
  }

  public int getMaxDiffusion(int species) {
    return bound(diffusionHeatmap, species, true);
  }

  public int getMinConcentration(int species) {
    return bound(concentrationHeatmap, species, false);
  }

  public int getMaxConcentration(int species) {
    return bound(concentrationHeatmap, species, true);
  }

  /** @return the smallest or largest value of a row's columns below the width; 0 before binning */
  private synchronized int bound(int[][] heatmap, int row, boolean max) {
    if (heatmap == null) {
      return 0;
    }
    int b = heatmap[row][0];
    // Starts at 1 and stops below the width, leaving out the final-totals column.
    for (int c = 1; c < sliderWidth; c++) {
      b = max ? Math.max(b, heatmap[row][c]) : Math.min(b, heatmap[row][c]);
    }
    return b;
  }
}
