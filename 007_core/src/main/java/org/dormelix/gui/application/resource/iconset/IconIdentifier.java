package org.dormelix.gui.application.resource.iconset;

/**
 * The icons of the application, each named by the look and feel's key of the icon it shows.
 */
public enum IconIdentifier {
  /**
   * These are Swing UIManager default keys; each look and feel supplies its own icon for a key.
   */
  OPEN_SMALL("Tree.openIcon"), FOLDER_SMALL("Tree.closedIcon"), INFO_SMALL("Tree.leafIcon"),
  NEW_SMALL("FileView.fileIcon");

  private final String key;

  IconIdentifier(String key) {
    this.key = key;
  }

  public String getKey() {
    return key;
  }
}
