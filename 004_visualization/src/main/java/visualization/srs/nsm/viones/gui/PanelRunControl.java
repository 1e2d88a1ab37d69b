/*
 * Keeps the event slider and the offline player in step both ways. A finished move of the slider
 * makes the player seek, and the player's position comes back through showPosition, which moves
 * the slider without seeking again. Each resize rebins the heatmap to the slider's new pixel
 * width.
 */
package visualization.srs.nsm.viones.gui;

import java.awt.BorderLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;

import visualization.srs.nsm.viones.offlinedb.VionesOfflineVisualization;
import visualization.srs.nsm.viones.visualization.ConfigData;

/**
 * Play/pause and the event slider (with its heatmap): the slider shows how many events were
 * played; moving it plays or seeks to that event.
 */
public class PanelRunControl extends JPanel {

  private static final long serialVersionUID = 1L;

  private final JSlider sliderEvents;

  private final JButton buttonPlay = new JButton("play");

  private final JLabel labelPosition = new JLabel();

  private final VionesOfflineVisualization offlineVis;

  /**
   * True only while showPosition moves the slider, so the change listener can tell those moves
   * from the user's.
   */
  private boolean showing = false;

  PanelRunControl(ConfigData config, VionesOfflineVisualization offlineVis) {
    super(new BorderLayout());
    this.offlineVis = offlineVis;
    sliderEvents = new JSlider(0, (int) config.getEventDBAmount(), 0);
    sliderEvents.setUI(new SliderHeatmapUI(sliderEvents, config));
    sliderEvents.addComponentListener(new ComponentAdapter() {
      @Override
      public void componentResized(ComponentEvent e) {
        // One heatmap column per pixel. Heatmap skips the work when the width has not changed.
        config.getHeatmap().setSliderWidth(sliderEvents.getWidth());
      }
    });
    sliderEvents.addChangeListener(e -> {
      // Seeks only once the drag has ended, not at every value passed on the way.
      if (!showing && !sliderEvents.getValueIsAdjusting()) {
        offlineVis.goTo(sliderEvents.getValue());
      }
    });
    buttonPlay.addActionListener(e -> {
      offlineVis.setPlaying(!offlineVis.isPlaying());
      buttonPlay.setText(offlineVis.isPlaying() ? "pause" : "play");
    });
    add(buttonPlay, BorderLayout.WEST);
    add(sliderEvents, BorderLayout.CENTER);
    add(labelPosition, BorderLayout.EAST);
    showPosition(0, 0);
  }

  public JSlider getSliderEvents() {
    return sliderEvents;
  }

  /** Shows the number of events played and the time of the last one. */
  public void showPosition(int position, double time) {
    showing = true;
    sliderEvents.setValue(position);
    showing = false;
    labelPosition.setText(" event " + position + " of " + sliderEvents.getMaximum() + ", t = "
        + String.format("%.4g", time) + " ");
    // The button text is synced with the player's state at every position report.
    buttonPlay.setText(offlineVis.isPlaying() ? "pause" : "play");
  }
}
