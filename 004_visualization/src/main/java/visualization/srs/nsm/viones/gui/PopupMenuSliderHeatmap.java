package visualization.srs.nsm.viones.gui;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import visualization.srs.nsm.viones.visualization.ConfigData;

/**
 * The event slider's pop-up menu: the colour scales (with their minimum and maximum) of the
 * heatmap rows shown.
 */
class PopupMenuSliderHeatmap extends JPopupMenu {

  private static final long serialVersionUID = 1L;

  PopupMenuSliderHeatmap(ConfigData config) {
    // The three panels come from one preferences panel. Adding them here moves them out of any
    // earlier parent, and their border is replaced by a title.
    PreferencesPanelSliderHeatmapUI preferences = SliderHeatmapUI.getPropertiesPanel(config);
    add(titled(preferences.getReactionsPanel(), "reactions"));
    add(titled(preferences.getDiffusionsPanel(), "diffusion"));
    add(titled(preferences.getConcentrationsPanel(), "concentration"));
  }

  private static JPanel titled(JPanel panel, String title) {
    panel.setBorder(BorderFactory.createTitledBorder(title));
    return panel;
  }
}
