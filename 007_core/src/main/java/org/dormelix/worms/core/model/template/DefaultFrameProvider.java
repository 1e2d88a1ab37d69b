/*
 * Holds a growable list of frames and filters it for a requested frame type. A frame passes when
 * its type is of the requested type's class or a subclass, and when every non-optional input of
 * its activity has a stored value for at least one of the given tokens. The frames are checked in
 * the order they were added, and the result keeps that order.
 */
package org.dormelix.worms.core.model.template;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.dormelix.worms.core.model.IActivity;
import org.dormelix.worms.core.security.IRole;
import org.dormelix.worms.core.system.datastore.IDataStore;
import org.dormelix.worms.core.system.datastore.IToken;

/**
 * Default implementation offering a subgroup of all frames.
 */
public final class DefaultFrameProvider implements IFrameProvider {

  private final List<IFrame> frames;

  public DefaultFrameProvider(IFrame... frames) {
    this.frames = new ArrayList<>(Arrays.asList(frames));
  }

  public void addFrame(IFrame... frames) {
    this.frames.addAll(Arrays.asList(frames));
  }

  @Override
  public List<IFrame> getFrames(IRole role, IFrameType type,
      IDataStore store, Collection<IToken> tokens) {
    List<IFrame> result = new LinkedList<>();
    for (IFrame frame : frames) {
      // The match uses runtime classes: a frame whose type is an instance of a subclass of the
      // requested type's class passes, but one whose type is a sibling class does not.
      if (!type.getClass().isAssignableFrom(frame.getFrameType().getClass())) {
        continue;
      }

      // check input types:
      IActivity activity = frame.getActivity();
      Map<String, Class<?>> input = activity.getInput();

      boolean compatible = true;

      // Optional inputs are skipped, so an activity with no required inputs always passes. The
      // first required input that no token can supply rejects the frame.
      for (Map.Entry<String, Class<?>> i : input.entrySet()) {
        if (activity.isOptional(i.getKey())) {
          continue;
        }
        boolean exists = false;
        // If tokens is empty, exists stays false, so any required input rejects the frame.
        for (IToken token : tokens) {
          exists |=
              store.containsValue(role, activity, token, i.getKey());
        }
        compatible &= exists;
        if (!compatible) {
          break;
        }
      }
      if (!compatible) {
        continue;
      }

      result.add(frame);
    }
    return result;
  }

}
