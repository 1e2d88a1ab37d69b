package model.srs;

import java.util.List;
import java.util.Map;

import org.dormelix.core.model.IModel;

/**
 * A spatial reaction system: a grid of subvolumes, each a well-stirred reaction system, between
 * which the species diffuse.
 */
public interface ISRSModel extends IModel {

  /** The subvolumes, x outermost, z innermost. */
  List<ISubvolume> getSubvolumeModels();

  /**
   * Simulation time. SRSModel starts it at 0, and only setTime changes it.
   */
  double getTime();

  void setTime(double time);

  /** The grid's size in x, y and z. */
  GridPoint getGridDimension();

  /** Species to diffusion constant (jumps per molecule and neighbour per time unit). */
  Map<Object, Double> getObjectDiffusionMap();

  /**
   * Subvolume to its six neighbours (-x, +x, -y, +y, -z, +z); at the border of the grid a
   * subvolume is its own neighbour, so a jump across the border leaves the molecule where it is.
   */
  Map<ISubvolume, List<ISubvolume>> getConnectivityMap();
}
