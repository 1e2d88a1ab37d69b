package visualization.srs.nsm.viones.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * 
 * create a JPanel which include different JLabels and one JPanel which shows a colorspectrum from color 1 to color 2
 * 
 */
public class ColorJPanel extends JPanel {
	private static final long serialVersionUID = 1L;
	// GUI-Variables
	private JLabel minLabel = null;
	private JPanel namePanel = null; // paints the color spectrum
	private JLabel nameLabel = null;
	private JLabel maxLabel = null;
	private Color colorOne = Color.WHITE;
	private Color colorTwo = Color.BLACK;
	private int minValue = 0; // min and max labeltext
	private int maxValue = 1;
	private String toolTipText; // Text which should be shown when Mouseover a label from ColorJPanel
	private Dimension labelDimension = new Dimension(40, 10); // dimension f. labels

	/**
	 * Constructor
	 * @param name ... use name for the spectrumpanel text
	 * @param toolTipText ... a message for mouseover text
	 *
	 */
	ColorJPanel(String name, String toolTipText) {
		this.toolTipText = toolTipText;

		// The label is created with the default value but its text and tooltip are then set
		// through setMinLabel, so the tooltip wording stays in one place; toolTipText must be
		// assigned before this.
		minLabel = new JLabel(String.valueOf(minValue), SwingConstants.CENTER);
		setMinLabel("0");

		nameLabel = new JLabel(name, SwingConstants.CENTER);
		nameLabel.setToolTipText("<html><center>" + toolTipText + ":<br>" + name + "</center></html>");

		maxLabel = new JLabel(String.valueOf(maxValue), SwingConstants.CENTER);
		setMaxLabel("1");

		// Fonts and preferred sizes are applied only after all three labels exist, since
		// setLabelDimension touches every one of them.
		setLabelDimension(labelDimension);

		namePanel = new JPanel() {
			private static final long serialVersionUID = 1L;

			public void paintComponent(Graphics g) {
				Graphics2D g2 = (Graphics2D)g; 
				// The gradient runs horizontally across the panel's current width, so resizing
				// stretches the spectrum; a zero width gives a degenerate gradient.
				GradientPaint paint = new GradientPaint(0.0f, 0.0f, colorOne, namePanel.getWidth(), 0.0f, colorTwo);
				g2.setPaint(paint);
				// Filling starts one pixel down and is one pixel shorter, leaving the top row
				// unpainted.
				g2.fillRect(0, 1, namePanel.getWidth(), namePanel.getHeight()-1);
			}
		};
		namePanel.setLayout(new BorderLayout());
		namePanel.add(nameLabel);

		this.setLayout(new BorderLayout());
		this.add("West", minLabel);
		this.add("Center", namePanel);
		this.add("East", maxLabel);
	}

	/**
	 * set the minimum value of colorjpanel
	 * @param minValue minimum value
	 */
	public void setMinLabel(String minValue) {
		minLabel.setText(minValue);
		minLabel.setToolTipText("<html><center>" + toolTipText + ":<br>min value: " + minValue + "</center></html>");
	}

	/**
	 * set the maximum value of colorjpanel
	 * @param maxValue maximum value
	 */
	public void setMaxLabel(String maxValue) {
		maxLabel.setText(maxValue);
		maxLabel.setToolTipText("<html><center>" + toolTipText + ":<br>max value: " + maxValue + "</center></html>");
	}

	/**
	 * color spectrum goes from colorOne to colorTwo
	 * @param colorOne first color
	 */
	public void setColorOne(java.awt.Color colorOne) {
		this.colorOne = colorOne;
		// Repaint is needed because paintComponent reads the colour fields only when it runs.
		namePanel.repaint();
	}

	/**
	 * color spectrum goes from colorOne to colorTwo
	 * @param colorTwo second color
	 */
	public void setColorTwo(java.awt.Color colorTwo) {
		this.colorTwo = colorTwo;
		namePanel.repaint();
	}

	/**
	 * set the dimension of labels from colorjpanel
	 * @param labelDimension actual dimension of labels
	 */
	public void setLabelDimension(Dimension labelDimension) {
		int height = labelDimension.height;
		this.labelDimension = labelDimension;
		// The label height doubles as the font size, capped at 10; for a 40x24 dimension the font
		// is 10 pt, for 40x8 it is 8 pt.
		if(height>10) {height = 10;} // font size is capped at 10
		minLabel.setFont(new Font("Dialog", Font.PLAIN, height));
		nameLabel.setFont(new Font("Dialog", Font.PLAIN, height));
		maxLabel.setFont(new Font("Dialog", Font.PLAIN, height));
		// The same Dimension object is shared by all three labels and kept in the field, so later
		// changes to it affect them all.
		minLabel.setPreferredSize(labelDimension);
		nameLabel.setPreferredSize(labelDimension);
		maxLabel.setPreferredSize(labelDimension);
	}   

}
