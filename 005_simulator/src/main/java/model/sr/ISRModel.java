package model.sr;

import java.util.List;
import java.util.Map;

import org.dormelix.core.model.IModel;

/**
 * A species/reaction model: species counts in a state vector, the species' indices, and the
 * reactions between them.
 */
public interface ISRModel extends IModel {

  String getName();

  double getTime();

  IState getState();

  /**
   * Reactions find their participants' counts in the state through getObjectMapping.
   */
  List<ISRReaction> getReactions();

  /** Species to state index. */
  Map<Object, Integer> getObjectMapping();
}
