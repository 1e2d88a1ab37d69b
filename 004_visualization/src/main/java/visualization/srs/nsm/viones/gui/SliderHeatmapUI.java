/*
 * Draws a slider whose track sits between stacked heatmap rows: active reactions above it, active
 * diffusions and concentrations below it, each row one pixel column per slider step. The
 * get*LowerY/UpperY methods derive each band's position from the activation arrays, height and
 * spacing. paint renders rows into an off-screen image, adding only the columns between the
 * previously drawn column and the one for the current slider value, then copies it out. mouseMoved
 * stores the cursor position and sets a tooltip, which paint uses to draw hover markers. When a
 * band's overall min/max changes, the shared properties panel is updated and the rows are redrawn
 * from column 0.
 */
package visualization.srs.nsm.viones.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JComponent;
import javax.swing.JSlider;
import javax.swing.plaf.basic.BasicSliderUI;

import visualization.srs.nsm.viones.visualization.ConfigData;

/**
 * This {@link BasicSliderUI}-sublcass manages the heatmap of the slider, as
 * well as the thumbs and the popupmenu with the colors in the menu.
 * 
 */
class SliderHeatmapUI extends BasicSliderUI implements MouseMotionListener,
		MouseListener {
	/**
	 * Shared by every instance and created lazily by getPropertiesPanel, so only the first config
	 * passed is used; paint calls setMinMax on it and relies on the constructor having created it.
	 */
	public static PreferencesPanelSliderHeatmapUI propertiesPanel = null;
	/**
	 * While false, every band has zero rows in the layout methods and paint skips all heatmap
	 * drawing.
	 */
	private boolean showHeatmap = false;
	/**
	 * globalColors makes every row in a band use the band's global min/max instead of its own;
	 * sameColors picks the min-to-max gradient over the alpha-scaled linked color in
	 * draw1DHeatmap.
	 */
	private boolean globalColors = true, sameColors = true,
			localCoolors = false;
	private ConfigData config;
	private JSlider sliderEvent;

	/**
	 * Gradient ends for sameColors mode; concentration rows reuse the diffusion pair.
	 */
	final Color colorMinDiffusion = new Color(255, 242, 242), // rötlich weis
			colorMaxDiffusion = new Color(250, 7, 1), // rot

			colorMinReaktion = new Color(250, 255, 249), // grünlich weis
			colorMaxReaktion = new Color(11, 106, 0); // grün

	/**
	 * Drawn under each pixel in linked-color mode so the translucent color shows against a dark
	 * base.
	 */
	final Color colorOneLinked = new Color(77, 77, 77);

	private Color colorNew;

	/**
	 * Indices match heatmap rows; each true entry adds one row of height + spacing pixels to its
	 * band.
	 */
	private boolean activatedSpecies[], activatedReactions[],
			activatedConcentrations[];

	/**
	 * sliderControllerHeight is the gap kept free for the slider track between the reaction and
	 * diffusion bands.
	 */
	private int height = 10, spacing = 2, sliderControllerHeight = 40,
			bestSliderHeight = 30;

	/**
	 * newSliderValue is the pixel column for the current slider value and oldSliderValue the
	 * column already drawn; 0 forces a redraw from the left edge, -1 makes the next comparison
	 * always differ.
	 */
	private int newSliderValue = 0, oldSliderValue = -1;

	int maxReactionGlobal, minReactionGlobal, maxDiffusionGlobal,
			minDiffusionGlobal, maxConcentrationGlobal, minConcentrationGlobal;
	int mouseX = 0, mouseY = 0;
	/**
	 * Null until the first resize event, so paint draws no heatmap before then.
	 */
	Image offScreen = null;
	boolean offScreenValid = false;

	PopupMenuSliderHeatmap popupSlider;

	/**
	 * Returns the General Purpose Propertiespanel.
	 * 
	 * @return
	 */
	public static PreferencesPanelSliderHeatmapUI getPropertiesPanel(
			ConfigData config) {

		if (propertiesPanel == null) {
			propertiesPanel = new PreferencesPanelSliderHeatmapUI(config);
		}
		return propertiesPanel;
	}

	public SliderHeatmapUI(JSlider slider, ConfigData config) {
		super(slider);
		slider.addMouseMotionListener(this);
		slider.addMouseListener(this);
		sliderEvent = slider;
		this.config = config;
		popupSlider = new PopupMenuSliderHeatmap(config);

		slider.addComponentListener(new ComponentListener() {

			public void componentShown(ComponentEvent e) {
			}

			public void componentResized(ComponentEvent e) {
				// Sizes are clamped to at least 1 pixel; marking the image invalid makes paint
				// rebuild it from column 0.
				offScreen = sliderEvent.createImage(Math.max(
						1,
						sliderEvent.getWidth()), Math.max(1, sliderEvent
						.getHeight()));
				offScreen.setAccelerationPriority(1);
				offScreenValid = false;

			}

			public void componentMoved(ComponentEvent e) {
			}

			public void componentHidden(ComponentEvent e) {
			}

		});
		// All entries start false, so no rows appear until a caller activates some.
		activatedSpecies = new boolean[config.getSmax()];
		activatedReactions = new boolean[config.getRmax()];
		activatedConcentrations = new boolean[config.getSmax()];
		// Lets the shared properties panel reach this UI.
		getPropertiesPanel(config).connectSliderUI(this);
	}

	/**
	 * The preferred height becomes the bottom of the concentration band; resetting oldSliderValue
	 * and the valid flag forces a full redraw after revalidation.
	 */
	public void setBestSliderHeight() {
		bestSliderHeight = getConcentrationsUpperY();
		sliderEvent.setPreferredSize(new Dimension(sliderEvent
				.getPreferredSize().width, bestSliderHeight));
		oldSliderValue = -1;
		offScreenValid = false;
		sliderEvent.revalidate();
	}

	/**
	 * Takes the largest maximum and smallest minimum over active reactions; e.g. ranges 2..10 and
	 * 0..7 give 0..10. With none active the sentinels MIN_VALUE/MAX_VALUE are stored. Returns true
	 * if either bound changed.
	 */
	public boolean updateReactionGlobal() {
		boolean firstActiveReaction = true, updated = false;
		int max = Integer.MIN_VALUE, min = Integer.MAX_VALUE;
		for (int reaction = 0; reaction < activatedReactions.length; reaction++) {
			if (activatedReactions[reaction]) {
				if (firstActiveReaction) {
					max = config.getHeatmap().getMaxReaction(reaction);
					min = config.getHeatmap().getMinReaction(reaction);
					firstActiveReaction = false;
				} else {
					if (max < config.getHeatmap().getMaxReaction(reaction)) {
						max = config.getHeatmap().getMaxReaction(reaction);
					}
					if (min > config.getHeatmap().getMinReaction(reaction)) {
						min = config.getHeatmap().getMinReaction(reaction);
					}
				}
			}

		}
		if (max != maxReactionGlobal) {
			maxReactionGlobal = max;
			updated = true;
		}
		if (min != minReactionGlobal) {
			minReactionGlobal = min;
			updated = true;
		}
		return updated;
	}

	/**
	 * Same scan as updateReactionGlobal over active species' diffusion ranges.
	 */
	public boolean updateDiffusionGlobal() {
		boolean firstActiveDiffusion = true, updated = false;
		int max = Integer.MIN_VALUE, min = Integer.MAX_VALUE;
		for (int species = 0; species < activatedSpecies.length; species++) {
			if (activatedSpecies[species]) {
				if (firstActiveDiffusion) {
					max = config.getHeatmap().getMaxDiffusion(species);
					min = config.getHeatmap().getMinDiffusion(species);
					firstActiveDiffusion = false;
				} else {
					if (max < config.getHeatmap().getMaxDiffusion(species)) {
						max = config.getHeatmap().getMaxDiffusion(species);
					}
					if (min > config.getHeatmap().getMinDiffusion(species)) {
						min = config.getHeatmap().getMinDiffusion(species);
					}
				}
			}

		}
		if (max != maxDiffusionGlobal) {
			maxDiffusionGlobal = max;
			updated = true;
		}
		if (min != minDiffusionGlobal) {
			minDiffusionGlobal = min;
			updated = true;
		}
		return updated;
	}

	/**
	 * Same scan over active species' concentration ranges.
	 */
	public boolean updateConcentrationGlobal() {
		boolean firstActiveConcentration = true, updated = false;
		int max = Integer.MIN_VALUE, min = Integer.MAX_VALUE;
		for (int species = 0; species < activatedSpecies.length; species++) {
			if (activatedConcentrations[species]) {
				if (firstActiveConcentration) {
					max = config.getHeatmap().getMaxConcentration(species);
					min = config.getHeatmap().getMinConcentration(species);
					firstActiveConcentration = false;
				} else {
					if (max < config.getHeatmap().getMaxConcentration(species)) {
						max = config.getHeatmap().getMaxConcentration(species);
					}
					if (min > config.getHeatmap().getMinConcentration(species)) {
						min = config.getHeatmap().getMinConcentration(species);
					}
				}
			}
		}
		if (max != maxConcentrationGlobal) {
			maxConcentrationGlobal = max;
			updated = true;
		}
		if (min != minConcentrationGlobal) {
			minConcentrationGlobal = min;
			updated = true;
		}
		return updated;
	}

	/**
	 * Calculates a color, depending on the occupation
	 * 
	 * @param faktor
	 * @param colorMin
	 * @param colorMax
	 * @return
	 */
	public Color calculateColor(float faktor, Color colorMin, Color colorMax) {

		float[] colorMinHSB = Color.RGBtoHSB(colorMin.getRed(),
				colorMin.getGreen(), colorMin.getBlue(), null);
		float[] colorMaxHSB = Color.RGBtoHSB(colorMax.getRed(),
				colorMax.getGreen(), colorMax.getBlue(), null);
		float[] colorNewHSB = {
				colorMinHSB[0] - ((colorMinHSB[0] - colorMaxHSB[0]) * faktor),
				colorMinHSB[1] - ((colorMinHSB[1] - colorMaxHSB[1]) * faktor),
				colorMinHSB[2] - ((colorMinHSB[2] - colorMaxHSB[2]) * faktor) };
		return new Color(Color.HSBtoRGB(colorNewHSB[0], colorNewHSB[1],
				colorNewHSB[2]));
	}

	/**
	 * Keeps the color's RGB and scales alpha by faktor, e.g. 0.5 gives alpha 127; a faktor outside
	 * 0..1 gives full opacity.
	 */
	public Color calculateLokalColor(float faktor, Color color) {
		if (0 <= faktor & faktor <= 1) {
			return new Color(color.getRed(), color.getGreen(), color.getBlue(),
					(int) (255 * faktor));
		} else
			return new Color(color.getRed(), color.getGreen(), color.getBlue(),
					255);
	}

	public int getReactionsLowerY() {

		return 0;
	}

	/**
	 * Adds height + spacing per active reaction; e.g. 3 active rows with height 10 and spacing 2
	 * end at y 36.
	 */
	public int getReactionsUpperY() {
		int y;
		y = getReactionsLowerY();
		if (showHeatmap) {
			for (int reaction = 0; reaction < activatedReactions.length; reaction++) {
				if (activatedReactions[reaction]) {
					y += height + spacing;
				}
			}
		}

		return y;
	}

	public int getDiffusionsLowerY() {

		int y;
		// The diffusion band starts below the slider track gap.
		y = getReactionsUpperY() + sliderControllerHeight;
		return y;
	}

	public int getDiffusionsUpperY() {

		int y;
		y = getDiffusionsLowerY();
		if (showHeatmap) {
			for (int species = 0; species < activatedSpecies.length; species++) {
				if (activatedSpecies[species]) {
					y += height + spacing;
				}
			}
		}
		return y;
	}

	public int getConcentrationsLowerY() {
		// A fixed 7-pixel gap separates diffusion and concentration bands.
		int y = getDiffusionsUpperY() + 7;
		return y;
	}

	/**
	 * Bottom of the whole layout; with the heatmap hidden it is 0 + 40 + 0 + 7 = 47.
	 */
	public int getConcentrationsUpperY() {
		int y;
		y = getConcentrationsLowerY();
		if (showHeatmap) {
			for (int species = 0; species < activatedConcentrations.length; species++) {
				if (activatedConcentrations[species]) {
					y += height + spacing;
				}
			}
		}
		return y;

	}

	/**
	 * Paints the thumb
	 */
	public void paintThumb(java.awt.Graphics g) {

		super.paintThumb(g);
		config.setThumbOnePositionX(thumbRect.x);
		if (config.isSubtractionModus()) {
			if (config.isSubtractionIntervall()) {
				g.translate(-config.getThumbSpacing(), 0);
				config.setThumbTwoPositionX(thumbRect.x
						- config.getThumbSpacing());
			} else {
				g.translate(-thumbRect.x + config.getThumbTwoPositionX(), 0);
			}
			super.paintThumb(g);
		}
	}

	/**
	 * Paints the heatmap
	 */
	public void paint(java.awt.Graphics g, JComponent c) {

		if (showHeatmap && offScreen != null) {
			Graphics2D graphicsHeatmap = (Graphics2D) offScreen.getGraphics();
			// The slider may have widened since its last resize event: bin for the width painted.
			config.getHeatmap().setSliderWidth(sliderEvent.getWidth());
			int y, reactionY, reactionUpperY, diffusionY, diffusionUpperY, concentrationY, concentrationUpperY, minimum, maximum;
			int[][] reactionHeatmap = config.getHeatmap().getReactionHeatmap(), diffusionHeatmap = config
					.getHeatmap().getDiffusionHeatmap(), concentrationHeatmap = config
					.getHeatmap().getConcentrationHeatmap();

			reactionY = getReactionsLowerY();
			reactionUpperY = getReactionsUpperY();
			diffusionY = getDiffusionsLowerY();
			diffusionUpperY = getDiffusionsUpperY();
			concentrationY = getConcentrationsLowerY();
			concentrationUpperY = getConcentrationsUpperY();

			// After a resize or height change, drawing restarts at column 0 and the image is shown
			// at once.
			if (!offScreenValid) {
				oldSliderValue = 0;
				g.drawImage(offScreen, 0, 0, sliderEvent);
				offScreenValid = true;
			}

			// Scales the slider value to a pixel column, e.g. width 500, value 300, 1000 events
			// gives 150; the long multiplication keeps width * value from overflowing int.
			newSliderValue = Math.round(((long) sliderEvent.getWidth() * sliderEvent
					.getValue())
					/ config.getEventDBAmount());
			// Only the columns from oldSliderValue up to newSliderValue are drawn; if the slider
			// moved left the range is empty and only oldSliderValue is updated.
			if (newSliderValue != oldSliderValue) {
				boolean upReaction = updateReactionGlobal(), upDiffusion = updateDiffusionGlobal(), upConcentration = updateConcentrationGlobal();
				// A new scale changes every earlier column's color, so the panel is refreshed and
				// drawing restarts at column 0.
				if (upReaction || upDiffusion || upConcentration) {

					propertiesPanel.setMinMax();
					oldSliderValue = 0;
				}

				// Reaction rows start half a spacing below the band top; the other bands start
				// exactly at their lower Y.
				y = getReactionsLowerY() + spacing / 2;
				minimum = minReactionGlobal;
				maximum = maxReactionGlobal;
				if (reactionHeatmap != null) {
					for (int reaction = 0; reaction < reactionHeatmap
							.length; reaction++) {
						if (activatedReactions[reaction]) {
							// Per-row range replaces the band's global one when global colors are
							// off.
							if (!globalColors) {
								minimum = config.getHeatmap().getMinReaction(
										reaction);
								maximum = config.getHeatmap().getMaxReaction(
										reaction);
							}
							draw1DHeatmap(graphicsHeatmap, oldSliderValue,
									newSliderValue, y, minimum, maximum,
									reactionHeatmap[reaction], colorMinReaktion,
									colorMaxReaktion, config.getgLink()
											.getReactionColor()[reaction]);
							y += spacing + height;
						}
					}
				}
				if (diffusionHeatmap != null) {
					y = diffusionY;
					minimum = minDiffusionGlobal;
					maximum = maxDiffusionGlobal;
					for (int species = 0; species < diffusionHeatmap.length; species++) {
						if (activatedSpecies[species]) {
							if (!globalColors) {
								minimum = config.getHeatmap().getMinDiffusion(
										species);
								maximum = config.getHeatmap().getMaxDiffusion(
										species);
							}
							draw1DHeatmap(graphicsHeatmap, oldSliderValue,
									newSliderValue, y, minimum, maximum,
									diffusionHeatmap[species],
									colorMinDiffusion, colorMaxDiffusion,
									config.getgLink().getSpeciesColor()[species]);
							y += spacing + height;
						}
					}
				}
				if (concentrationHeatmap != null) {
					y = concentrationY;
					minimum = minConcentrationGlobal;
					maximum = maxConcentrationGlobal;
					for (int species = 0; species < concentrationHeatmap.length; species++) {
						if (activatedConcentrations[species]) {
							if (!globalColors) {
								minimum = config.getHeatmap()
										.getMinConcentration(species);
								maximum = config.getHeatmap()
										.getMaxConcentration(species);
							}

							// Concentration rows use the diffusion gradient and the species'
							// linked color.
							draw1DHeatmap(graphicsHeatmap, oldSliderValue,
									newSliderValue, y, minimum, maximum,
									concentrationHeatmap[species],
									colorMinDiffusion, colorMaxDiffusion,
									config.getgLink().getSpeciesColor()[species]);
							y += spacing + height;
						}
					}
				}
				oldSliderValue = newSliderValue;
			}

			// Copied on every paint so the hover markers drawn next sit on top of the image.
			g.drawImage(offScreen, 0, 0, sliderEvent);
			// Markers appear only while the cursor is over an already drawn column; mouseExited
			// sets mouseX to 0 to hide them.
			if (mouseX > 1 && mouseX < newSliderValue) {
				g.setColor(new Color(0, 0, 0));
				if (reactionHeatmap != null)
					g.drawRect(mouseX - 2, 0, 4, reactionUpperY - reactionY
							- spacing);
				if (diffusionHeatmap != null)
					g.drawRect(mouseX - 2, diffusionY, 4, diffusionUpperY
							- diffusionY - spacing);
				if (concentrationHeatmap != null)
					g.drawRect(mouseX - 2, concentrationY, 4,
							concentrationUpperY - concentrationY - spacing);
				if ((mouseY > -1 && mouseY <= reactionUpperY)
						|| mouseY >= diffusionY) {
					// mouseY was snapped to the hovered row's top by mouseMoved.
					g.drawRect(mouseX - 1, mouseY, 2, height);
				}
			}

			// Spezielle Kompensartion
			g.translate(0, diffusionY
					- ((sliderEvent.getHeight() + sliderControllerHeight) / 2));
		}
		// The preceding translate moves the component's vertical center to diffusionY -
		// sliderControllerHeight / 2, the middle of the track gap, e.g. height 100 and diffusionY
		// 76 shift by 6 so center 50 lands at 56.
		super.paint(g, c);
	}

	/**
	 * Draws a 1-D-heatmap for a slider with the assigned species/reaction data
	 * and/or the same maximum and minimum considered.
	 * 
	 * @param g
	 * @param startPos
	 * @param endPos
	 * @param y1
	 * @param minimum
	 * @param maximum
	 * @param values
	 * @param colorMin
	 * @param colorMax
	 * @param colorLinked
	 */
	public void draw1DHeatmap(Graphics g, int startPos, int endPos, int y1,
			int minimum, int maximum, int[] values, Color colorMin,
			Color colorMax, Color colorLinked) {
		// Draws one vertical line per column in [startPos, endPos); values must hold at least
		// endPos entries.
		int y2 = y1 + height;
		// At least 1 so equal min and max cannot divide by zero; e.g. min 0, max 10, value 5 gives
		// f 0.5.
		float diff = Math.max(1, maximum - minimum);
		float f = 0;

		for (int pixel = startPos; pixel < endPos; pixel++) {
			f = ((values[pixel] - minimum) / diff);
			// Linked-color mode lays the dark line first so the alpha-scaled color blends over it.
			if (sameColors) {
				colorNew = calculateColor(f, colorMin, colorMax);
			} else {
				colorNew = calculateLokalColor(f, colorLinked);
				g.setColor(colorOneLinked);
				g.drawLine(pixel, y1, pixel, y2);
			}

			g.setColor(colorNew);
			g.drawLine(pixel, y1, pixel, y2);
		}

	}

	public void mouseDragged(MouseEvent e) {
	}

	/**
	 * Runs only when all three heatmaps exist; finds the row under the cursor, snaps mouseY to its
	 * top and builds an HTML tooltip whose time inverts the column mapping, e.g. 1000 events, x
	 * 150, width 500 gives 300.
	 */
	public void mouseMoved(MouseEvent e) {

		int[][] reactionHeatmap = config.getHeatmap().getReactionHeatmap(), diffusionHeatmap = config
				.getHeatmap().getDiffusionHeatmap(), concentrationHeatmap = config
				.getHeatmap().getConcentrationHeatmap();

		String toolTipText = "";

		if ((reactionHeatmap != null) & (diffusionHeatmap != null)
				& (concentrationHeatmap != null)) {
			int y, y2, reactionY, reactionUpperY, diffusionY, diffusionUpperY, concentrationY, concentrationUpperY;
			reactionY = getReactionsLowerY();
			reactionUpperY = getReactionsUpperY();
			diffusionY = getDiffusionsLowerY();
			diffusionUpperY = getDiffusionsUpperY();
			concentrationY = getConcentrationsLowerY();
			concentrationUpperY = getConcentrationsUpperY();

			y = 0;
			y2 = 0;
			mouseY = e.getY();
			if (reactionY <= e.getY() && e.getY() <= reactionUpperY) {
				y = reactionY;
				for (int reaction = 0; reaction < reactionHeatmap.length; reaction++) {
					if (activatedReactions[reaction]) {
						y2 = y + height + spacing;

						// Row ranges share their boundary pixel, so on a boundary the later row's
						// text wins.
						if ((e.getY() >= y) & (e.getY() <= y2)
								& (e.getX() <= newSliderValue)) {
							mouseY = y;
							toolTipText = "<html>reaction: "
									+ config.getReactionNames()[reaction]
									+ "<br>Time: "
									+ (config.getEventDBAmount() * (long) e.getX() / sliderEvent
											.getWidth())
									+ "<br>Value: "
									+ reactionHeatmap[reaction][e.getX()]
									+ "</html>";
						}
						y = y2;
					}
				}
			}

			// Unlike the other bands, the column check is made once for the whole diffusion band.
			if ((diffusionY <= e.getY() && (e.getY() <= diffusionUpperY))
					& (e.getX() <= newSliderValue)) {
				y = diffusionY;
				for (int species = 0; species < diffusionHeatmap.length; species++) {
					if (activatedSpecies[species]) {
						y2 = y + height + spacing;
						if ((e.getY() >= y) & (e.getY() <= y2)) {
							mouseY = y;

							toolTipText = "<html>diffusion: "
									+ config.getSpeciesNames()[species]
									+ "<br>Time: "
									+ (config.getEventDBAmount() * (long) e.getX() / sliderEvent
											.getWidth())
									+ "<br>Value: "
									+ diffusionHeatmap[species][e.getX()]
									+ "</html>";
						}
						y = y2;
					}
				}
			}
			if (concentrationY <= e.getY() && e.getY() <= concentrationUpperY) {
				y = concentrationY;
				for (int species = 0; species < concentrationHeatmap.length; species++) {
					if (activatedConcentrations[species]) {
						y2 = y + height + spacing;

						if ((e.getY() >= y) & (e.getY() <= y2)
								& (e.getX() <= newSliderValue)) {
							mouseY = y;

							toolTipText = "<html>concentration: "
									+ config.getSpeciesNames()[species]
									+ "<br>Time: "
									+ (config.getEventDBAmount() * (long) e.getX() / sliderEvent
											.getWidth())
									+ "<br>Value: "
									+ concentrationHeatmap[species][e.getX()]
									+ "</html>";
						}
						y = y2;
					}
				}
			}
		}
		// Repainting lets paint draw the hover markers at the new position.
		sliderEvent.setToolTipText(toolTipText);
		mouseX = e.getX();
		sliderEvent.repaint();

	}

	public void mouseClicked(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
		mouseX = 0;
		// -1 keeps paint's row marker condition false for the reaction band.
		mouseY = -1;
		sliderEvent.repaint();
	}

	public void mousePressed(MouseEvent e) {
		// Routing presses here runs the popup-trigger test for both press and release.
		mouseReleased(e);
	}

	public void mouseReleased(MouseEvent e) {
		// The popup appears on the platform's popup trigger, at the press (X11) or the release.
		if (e.isPopupTrigger()) {
			popupSlider.show(e.getComponent(), e.getX(), e.getY());

		}

	}

	public int getHeight() {
		return height;
	}

	/**
	 * Takes effect on the next paint; already drawn columns keep the old row height until the
	 * image is invalidated.
	 */
	public void setHeight(int height) {
		this.height = height;
	}

	public boolean isSameColors() {
		return sameColors;
	}

	public void setSameColors(boolean sameColors) {
		this.sameColors = sameColors;
	}

	public boolean isGlobalColors() {
		return globalColors;
	}

	public void setGlobalColors(boolean globalColors) {
		this.globalColors = globalColors;
	}

	public boolean isShowHeatmap() {
		return showHeatmap;
	}

	/**
	 * Changes band sizes but does not reset the image or preferred height; setBestSliderHeight
	 * does that.
	 */
	public void setShowHeatmap(boolean showHeatmap) {
		this.showHeatmap = showHeatmap;
	}

	public ConfigData getConfig() {
		return config;
	}

	public void setConfig(ConfigData config) {
		this.config = config;
	}

	public boolean[] getActivatedSpecies() {
		return activatedSpecies;
	}

	/**
	 * Replaces the array; paint indexes it by heatmap row, so it must be at least as long as the
	 * heatmap.
	 */
	public void setActivatedSpecies(boolean activatedSpecies[]) {
		this.activatedSpecies = activatedSpecies;
	}

	public boolean[] getActivatedReactions() {
		return activatedReactions;
	}

	public void setActivatedReactions(boolean activatedReactions[]) {
		this.activatedReactions = activatedReactions;
	}

	public boolean[] getActivatedConcentrations() {
		return activatedConcentrations;
	}

	public void setActivatedConcentrations(boolean activatedConcentrations[]) {
		this.activatedConcentrations = activatedConcentrations;
	}

	public boolean isLocalCoolors() {
		return localCoolors;
	}

	public void setLocalCoolors(boolean localCoolors) {
		this.localCoolors = localCoolors;
	}

	public JSlider getSliderEvent() {
		return sliderEvent;
	}

	public void setSliderEvent(JSlider sliderEvent) {
		this.sliderEvent = sliderEvent;
	}

	public int getSpacing() {
		return spacing;
	}

	public void setSpacing(int spacing) {
		this.spacing = spacing;
	}
}
