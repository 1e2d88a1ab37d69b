/*
 * Holds one cell's position, the species-to-index mapping and the reaction list it shares with its
 * model, plus a state with one long counter per mapped species, all starting at 0. The position,
 * mapping, reactions and state are fixed at construction. The available volume is the only field
 * with a setter.
 */
package model.srs;

import java.util.List;
import java.util.Map;

import model.sr.ISRReaction;
import model.sr.IState;
import model.sr.PrimitiveState;

import org.dormelix.core.model.variables.LongVariable;

/**
 * A subvolume of an {@link SRSModel}; its state starts with all counts 0.
 */
public class Subvolume implements ISubvolume {

  private static final long serialVersionUID = 3327790924215786373L;

  private final GridPoint position;

  private final Map<Object, Integer> objectMapping;

  private final List<ISRReaction> reactions;

  private final IState state;

  /**
   * Defaults to the full unit volume; the SRSL reader changes it for volume lines.
   */
  private double availableVolume = 1;

  public Subvolume(GridPoint position, Map<Object, Integer> objectMapping,
      List<ISRReaction> reactions) {
    this.position = position;
    this.objectMapping = objectMapping;
    this.reactions = reactions;
    // The state length equals the mapping's size, so each index SRSModel assigns (0 to size-1)
    // addresses a counter.
    LongVariable[] zero = new LongVariable[objectMapping.size()];
    for (int i = 0; i < zero.length; i++) {
      zero[i] = new LongVariable(0);
    }
    state = new PrimitiveState(zero);
  }

  @Override
  public Map<Object, Integer> getObjectMapping() {
    return objectMapping;
  }

  @Override
  public IState getState() {
    return state;
  }

  @Override
  public GridPoint getPosition() {
    return position;
  }

  @Override
  public double getAvailableVolume() {
    return availableVolume;
  }

  public void setAvailableVolume(double availableVolume) {
    this.availableVolume = availableVolume;
  }

  @Override
  public List<ISRReaction> getReactions() {
    return reactions;
  }
}
