package model.srs;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import model.sr.ISRReaction;
import model.sr.IState;

/**
 * A cell of a spatial reaction system: its species counts at a grid position. All subvolumes of a
 * model share the species mapping (iterated in index order) and the reactions.
 */
public interface ISubvolume extends Serializable {

  /** Species to state index. */
  Map<Object, Integer> getObjectMapping();

  /**
   * Counts are indexed through getObjectMapping. In Subvolume each species has its own variable,
   * starting at 0.
   */
  IState getState();

  GridPoint getPosition();

  /** The usable part of the cell's unit volume (1 unless crowded). */
  double getAvailableVolume();

  /**
   * The model's reaction list, shared by all cells.
   */
  List<ISRReaction> getReactions();
}
