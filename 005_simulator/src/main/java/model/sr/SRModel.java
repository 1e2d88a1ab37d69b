package model.sr;

import java.util.List;
import java.util.Map;

import org.dormelix.core.model.Model;

/**
 * Base of the implemented species/reaction models: the subclass fills the mapping, the reactions
 * and the state; a processor advances the time and the state.
 */
public class SRModel extends Model implements ISRModel {

  private static final long serialVersionUID = -6385317473437592155L;

  private double time = 0;

  /**
   * With the default volume 1, mass action propensities are not scaled.
   */
  private double volume = 1;

  private Map<String, Integer> mapping;

  private List<ISRReaction> reactions;

  private IState state;

  /** The subclass reads its parameters from the map. */
  public SRModel(Map<String, Object> parameters) {
    // Parameters are not read here; mapping, reactions and state stay null until the subclass sets
    // them.
    setName(getClass().getSimpleName());
  }

  @Override
  public double getTime() {
    return time;
  }

  public void setTime(double time) {
    this.time = time;
  }

  public double getVolume() {
    return volume;
  }

  public void setVolume(double volume) {
    this.volume = volume;
  }

  public Map<String, Integer> getMapping() {
    return mapping;
  }

  public void setMapping(Map<String, Integer> mapping) {
    this.mapping = mapping;
  }

  /** The same map as {@link #getMapping()}, keyed as the reactions name their species. */
  @SuppressWarnings("unchecked")
  @Override
  public Map<Object, Integer> getObjectMapping() {
    // The same map object, unchecked: its keys stay Strings, so a lookup with any other key type
    // finds nothing.
    return (Map<Object, Integer>) (Map<?, Integer>) mapping;
  }

  @Override
  public List<ISRReaction> getReactions() {
    return reactions;
  }

  public void setReactions(List<ISRReaction> reactions) {
    this.reactions = reactions;
  }

  @Override
  public IState getState() {
    return state;
  }

  public void setState(IState state) {
    this.state = state;
  }
}
