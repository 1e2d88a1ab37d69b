package org.dormelix.worms.core.model.template;

import java.util.Collection;
import java.util.List;

import org.dormelix.worms.core.security.IRole;
import org.dormelix.worms.core.system.datastore.IDataStore;
import org.dormelix.worms.core.system.datastore.IToken;

/**
 * A provider (e.g. user) to get available frames for a given type and an actual
 * data set.
 */
public interface IFrameProvider {

  /**
   * @param role
   *          the role the currently executing workflow has
   * @param type
   *          the type to be filled in the frames
   * @param store
   *          the datastore containing the data
   * @param tokens
   *          the tokens of the data the activity can use directly
   * @return the list of frames to be offered to the user (without duplicates)
   */
  List<IFrame> getFrames(IRole role, IFrameType type, IDataStore store,
      Collection<IToken> tokens);

}
