package org.dormelix.gui.application.resource;

import javax.swing.Icon;
import javax.swing.UIManager;

import org.dormelix.gui.application.resource.iconset.IconIdentifier;

/**
 * Gives the icons, taken from the look and feel.
 */
public final class IconManager {

  private IconManager() {
  }

  /**
   * @return the icon, or null if the look and feel has none
   */
  public static Icon getIcon(IconIdentifier id) {
    // The key is looked up on every call, so the icon follows the current look and feel.
    return UIManager.getIcon(id.getKey());
  }
}
