package visualization.srs.nsm.viones.gui;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JLabel;

/**
 * A label painted with a gradient from transparent to a species' colour (the slice view shows a
 * count as the colour's opacity), or without one.
 */
class LabelColorGradient extends JLabel {

  private static final long serialVersionUID = 1L;

  private Color speciesColor;

  private boolean noColor = false;

  LabelColorGradient(String text, Color speciesColor) {
    super(text);
    this.speciesColor = speciesColor;
  }

  void setSpeciesColor(Color speciesColor) {
    this.speciesColor = speciesColor;
  }

  void setNoColor(boolean noColor) {
    this.noColor = noColor;
  }

  @Override
  protected void paintComponent(Graphics g) {
    if (!noColor) {
      Color c = speciesColor;
      ((Graphics2D) g).setPaint(new GradientPaint(0, 0, new Color(c.getRed(), c.getGreen(),
          c.getBlue(), 0), getWidth(), 0, c));
      g.fillRect(0, 0, getWidth(), getHeight());
    }
    // Painted after the gradient, so the text lies on top of it.
    super.paintComponent(g);
  }
}
