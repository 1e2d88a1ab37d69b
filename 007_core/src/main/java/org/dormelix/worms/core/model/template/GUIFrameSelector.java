/*
 * Shows a modal Swing dialog listing the frames by their toString. It returns the frame the user
 * picks, or null if the dialog is canceled.
 */
package org.dormelix.worms.core.model.template;

import java.util.Collection;

import javax.swing.JOptionPane;

public class GUIFrameSelector implements IFrameSelector {

  @Override
  public IFrame selectFrame(Collection<IFrame> from) {
    return (IFrame) JOptionPane.showInputDialog(null,
        "Select an Activity to use here:", "Activity Selection",
        JOptionPane.QUESTION_MESSAGE, null,
        from.toArray(new IFrame[from.size()]), null);
  }

}
