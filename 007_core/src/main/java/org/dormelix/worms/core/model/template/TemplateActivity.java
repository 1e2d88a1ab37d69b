/*
 * An activity that stands for a frame type, with its real behaviour chosen anew on each create
 * call. Its inputs and outputs start as those of the frame type. create asks the provider for
 * fitting frames, takes a single match directly, or lets the selector choose among several. It
 * then adopts the chosen frame's outputs and returns that frame's task. If no frame is found or
 * chosen, create returns an ErrorTask that fires a NoFrameError when run.
 */
package org.dormelix.worms.core.model.template;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.dormelix.worms.core.WorMSReporter;
import org.dormelix.worms.core.model.AbstractActivity;
import org.dormelix.worms.core.model.IWFTask;
import org.dormelix.worms.core.security.IRole;
import org.dormelix.worms.core.system.datastore.IDataStore;
import org.dormelix.worms.core.system.datastore.IToken;

/**
 * An activity that selects a frame for its frame type and delegates task
 * creation to the activity of the selected frame.
 */
final class TemplateActivity extends AbstractActivity {

  private IFrameType frameType;

  private IFrameProvider provider;

  private IFrameSelector selector;

  private String name;

  public TemplateActivity(String name, IFrameType frameType,
      IFrameProvider provider, IFrameSelector selector) {
    super(frameType.getInput(), frameType.getOutput());
    this.name = name;
    this.frameType = frameType;
    this.provider = provider;
    this.selector = selector;
  }

  @Override
  public IWFTask create(IRole role, IDataStore store,
      Collection<IToken> tokens) {
    List<IFrame> frames = provider.getFrames(role, frameType, store, tokens);
    IFrame selected = null;
    // An empty list returns an ErrorTask at once, without asking the selector.
    if (frames.size() <= 0) {
      return new ErrorTask(this, new NoFrameError());
    } else if (frames.size() == 1) {
      selected = frames.get(0);
    } else {
      selected = selector.selectFrame(frames);
    }
    // This also logs when the selector returned null, so the message then ends in "null".
    WorMSReporter.report(Level.INFO, "TEMPLATE (" + name + ") SELECTED FRAME: "
        + selected);
    // FIXME Use Native Error Message
    if (selected == null) {
      return new ErrorTask(this, new NoFrameError());
    }

    // Each create call overwrites this activity's outputs. If two calls select different frames,
    // the outputs left behind are those of the second frame.
    setOutput(selected.getActivity().getOutput());
    return selected.getActivity().create(role, store, tokens);
  }

  @Override
  protected IWFTask create(List<Map<String, Object>> input) {
    return null;
  }
}
