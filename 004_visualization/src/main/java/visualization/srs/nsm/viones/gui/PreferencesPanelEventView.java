/*
 * Builds an expanded "EventView" section. Its checkbox and size slider write straight into the
 * config and then ask the main frame through the config to redraw. That frame must therefore be
 * registered in the config before either control is used.
 */
package visualization.srs.nsm.viones.gui;

import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;

import visualization.srs.nsm.viones.visualization.ConfigData;

/**
 * Settings of the event view: the size of the event objects and whether the volume of the species
 * chosen for the event view is drawn behind the events.
 */
public class PreferencesPanelEventView extends JPanel {

  private static final long serialVersionUID = 1L;

  public PreferencesPanelEventView(ConfigData config) {
    JPanel eventViewPanel = new JPanel();
    eventViewPanel.setLayout(new BoxLayout(eventViewPanel, BoxLayout.Y_AXIS));

    JCheckBox checkBoxVolume = new JCheckBox("events and volume", config.isEventsAndVolume());
    checkBoxVolume.setAlignmentX(Component.LEFT_ALIGNMENT);
    checkBoxVolume.addActionListener(e -> {
      config.setEventsAndVolume(checkBoxVolume.isSelected());
      // The transparency slider is shown only while the volume is drawn behind the events.
      config.getMainFrame().showSliderTransparenz(checkBoxVolume.isSelected());
      config.getMainFrame().displayCanvasAll();
    });
    eventViewPanel.add(checkBoxVolume);

    JLabel labelSize = new JLabel("object size: " + config.getObjectSize());
    labelSize.setAlignmentX(Component.LEFT_ALIGNMENT);
    // The slider works in tenths: 1 to 20 stands for sizes 0.1 to 2.0. A size of 0.75 starts it at
    // 8, since Math.round rounds 7.5 up.
    JSlider sliderSize = new JSlider(1, 20, Math.round(config.getObjectSize() * 10));
    sliderSize.setAlignmentX(Component.LEFT_ALIGNMENT);
    sliderSize.addChangeListener(e -> {
      config.setObjectSize(sliderSize.getValue() / 10f);
      labelSize.setText("object size: " + config.getObjectSize());
      // The size and label follow every step, but the views are redrawn only once the drag ends.
      if (!sliderSize.getValueIsAdjusting()) {
        config.getMainFrame().displayCanvasAll();
      }
    });
    eventViewPanel.add(labelSize);
    eventViewPanel.add(sliderSize);

    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    add(new ExpandablePanel("EventView", eventViewPanel, true));
  }
}
