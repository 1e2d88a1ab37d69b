package visualization.srs.nsm.viones.gui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import visualization.srs.nsm.viones.visualization.ConfigData;

/**
 * This class implement the panel which allows the setting of the heatmap.
 */
public class PreferencesPanelSliderHeatmapUI extends JPanel {

	private static final long serialVersionUID = 4722582927331875761L;

	// SliderHeatmap which this panel should give the access to.
	private SliderHeatmapUI sliderUI = null;

	// Panel holding the general heatmap settings
	private JPanel heatmapJPanel;

	// Checkbox to activate the heatmap
	private JCheckBox checkBoxActivateHeatmap;

	// JRadioButton to switch between global and local modus
	private JRadioButton radioButtonGlobalHeatmap;

	private JRadioButton radioButtonLokalHeatmap;

	// CheckBox which is true, if the heatmap should use the same colors or not.
	private JCheckBox checkBoxLinkedHeatmap;

	// Slider to set the height of the hetmap
	private JSlider sliderHeatmapHeight;

	private JLabel labelHeatmapHeight;

	// Panel to set the colors of the activity
	private JPanel panelAllReactions = null;

	// CheckBox to switch on and off the colors of all reactions
	private JCheckBox checkBoxAllReactionHeatmap;

	// Panel to set the colors of the single activity
	private JPanel[] panelReactions = null;

	// CheckBoxes which are true, if the reactions should be shown or not on
	// sliderUI
	private JCheckBox[] checkBoxReactionHeatmap;

	// Panels showing the colors by which the single reactions are represented
	private ColorJPanel[] colorPanelReaction;

	// Panel to set the colors of the diffusion
	private JPanel panelAllDiffusions = null;

	// CheckBox to switch on and off the colors of all diffusions
	private JCheckBox checkBoxAllDiffusionHeatmap;

	// Panel to set the colors of the single diffusion
	private JPanel[] panelDiffusion = null;

	// CheckBoxes which are true, if the diffusions should be shown or not on
	// sliderUI
	private JCheckBox[] checkBoxDiffusionHeatmap;

	// Panels showing the colors by which the single diffusions are represented
	private ColorJPanel[] colorPanelDiffusion;

	// Panel to set the colors of the concentration
	private JPanel panelAllConcentrations = null;

	// CheckBox to switch on and off the colors of all concentration
	private JCheckBox checkBoxAllConcentrationHeatmap;

	// Panel to set the colors of the single concentration
	private JPanel[] panelConcentration = null;

	// CheckBoxes which are true, if the concentration should be shown or not on
	// sliderUI
	private JCheckBox[] checkBoxConcentrationHeatmap;

	// Panels showing the colors by which the single concentration are
	// represented
	private ColorJPanel[] colorPanelConcentration;

	/**
	 * Constructor which sets everything up and lodas the colorJpanel with color
	 * 
	 * @param config
	 *            ConfigData from which we current situation can be read.
	 */
	public PreferencesPanelSliderHeatmapUI(ConfigData config) {

		/*
		 * Heatmap
		 */

		heatmapJPanel = new JPanel();

		// Heatmap settings, stacked vertically.
		heatmapJPanel.setLayout(new BoxLayout(heatmapJPanel, BoxLayout.Y_AXIS));
		// Checkbox to activate the heatmap
		checkBoxActivateHeatmap = new JCheckBox("show heatmap");
		checkBoxActivateHeatmap.addActionListener(new HeatmapListener());
		checkBoxActivateHeatmap.setAlignmentX(Component.LEFT_ALIGNMENT);
		checkBoxActivateHeatmap.setToolTipText("activate heatmap");
		heatmapJPanel.add(checkBoxActivateHeatmap);

		// Radio buttons to switch between global and local modus.
		ButtonGroup buttonGroupGlobalLokal = new ButtonGroup();
		// Global is the intended default. Both radio buttons are then marked selected, and because
		// they share a ButtonGroup, the later call to radioButtonLokalHeatmap.setSelected leaves
		// local as the selection that holds.
		radioButtonGlobalHeatmap = new JRadioButton("global", true);
		radioButtonGlobalHeatmap.addActionListener(new HeatmapListener());
		radioButtonGlobalHeatmap.setAlignmentX(Component.LEFT_ALIGNMENT);
		radioButtonGlobalHeatmap.setSelected(true);
		radioButtonGlobalHeatmap.setToolTipText("global modus");
		heatmapJPanel.add(radioButtonGlobalHeatmap);
		buttonGroupGlobalLokal.add(radioButtonGlobalHeatmap);

		radioButtonLokalHeatmap = new JRadioButton("local", false);
		radioButtonLokalHeatmap.addActionListener(new HeatmapListener());
		radioButtonLokalHeatmap.setAlignmentX(Component.LEFT_ALIGNMENT);
		radioButtonLokalHeatmap.setSelected(true);
		radioButtonLokalHeatmap.setToolTipText("lokal modus");
		heatmapJPanel.add(radioButtonLokalHeatmap);
		buttonGroupGlobalLokal.add(radioButtonLokalHeatmap);

		// CheckBox which is set to true, if the heatmap should use the same
		// colors.
		checkBoxLinkedHeatmap = new JCheckBox("same color");
		checkBoxLinkedHeatmap.addActionListener(new HeatmapListener());
		checkBoxLinkedHeatmap.setAlignmentX(Component.LEFT_ALIGNMENT);
		checkBoxLinkedHeatmap.setSelected(true);
		checkBoxLinkedHeatmap.setToolTipText("use same color");
		heatmapJPanel.add(checkBoxLinkedHeatmap);

		// Slider to set the height of the hetmap
		JPanel panelHeatmapHeight = new JPanel();
		panelHeatmapHeight.setLayout(new BoxLayout(panelHeatmapHeight,
				BoxLayout.X_AXIS));
		panelHeatmapHeight.setAlignmentX(Component.LEFT_ALIGNMENT);
		// Heatmap height range is 1 to 30. The start value is replaced by connectSliderUI.
		sliderHeatmapHeight = new JSlider(1, 30);
		sliderHeatmapHeight.addChangeListener(new HeatmapChangeListener());
		labelHeatmapHeight = new JLabel("height: ");
		panelHeatmapHeight.add(sliderHeatmapHeight);
		panelHeatmapHeight.add(labelHeatmapHeight);

		heatmapJPanel.add(panelHeatmapHeight);

		/*
		 * Reactions
		 */

		JPanel heatmapReactionJP = new JPanel();
		heatmapReactionJP
				.setLayout(new BoxLayout(heatmapReactionJP, BoxLayout.Y_AXIS));

		checkBoxAllReactionHeatmap = new JCheckBox("all reaction");
		checkBoxAllReactionHeatmap.addActionListener(new HeatmapListener());
		heatmapReactionJP.add(checkBoxAllReactionHeatmap);
		heatmapReactionJP.add(new JSeparator());

		panelAllReactions = new JPanel();
		panelAllReactions
				.setLayout(new BoxLayout(panelAllReactions, BoxLayout.Y_AXIS));

		// One checkbox and one color panel per reaction. getReactionNames() must have at least
		// getRmax() entries. Color panels start hidden until the heatmap and the entry are both
		// on.
		checkBoxReactionHeatmap = new JCheckBox[config.getRmax()];
		colorPanelReaction = new ColorJPanel[config.getRmax()];
		for (int i = 0; i < config.getRmax(); i++) {
			checkBoxReactionHeatmap[i] = new JCheckBox(config
					.getReactionNames()[i]);
			checkBoxReactionHeatmap[i].addActionListener(new HeatmapListener());
			heatmapReactionJP.add(checkBoxReactionHeatmap[i]);

			colorPanelReaction[i] = new ColorJPanel(config.getReactionNames()[i], "reaction");
			colorPanelReaction[i].setVisible(false);
			panelAllReactions.add(colorPanelReaction[i]);
		}

		/*
		 * Diffusion
		 */
		JPanel heatmapDiffusionJP = new JPanel();

		heatmapDiffusionJP.setLayout(new BoxLayout(heatmapDiffusionJP,
				BoxLayout.Y_AXIS));

		checkBoxAllDiffusionHeatmap = new JCheckBox("all diffusion");
		heatmapDiffusionJP.add(checkBoxAllDiffusionHeatmap);
		heatmapDiffusionJP.add(new JSeparator());
		checkBoxAllDiffusionHeatmap.addActionListener(new HeatmapListener());

		panelAllDiffusions = new JPanel();
		panelAllDiffusions
				.setLayout(new BoxLayout(panelAllDiffusions, BoxLayout.Y_AXIS));

		// Diffusion and concentration both have one entry per species, sized by getSmax() and
		// named from getSpeciesNames().
		checkBoxDiffusionHeatmap = new JCheckBox[config.getSmax()];
		colorPanelDiffusion = new ColorJPanel[config.getSmax()];
		for (int i = 0; i < config.getSmax(); i++) {
			checkBoxDiffusionHeatmap[i] = new JCheckBox(config
					.getSpeciesNames()[i]);
			checkBoxDiffusionHeatmap[i].addActionListener(new HeatmapListener());
			heatmapDiffusionJP.add(checkBoxDiffusionHeatmap[i]);

			colorPanelDiffusion[i] = new ColorJPanel(
					config.getSpeciesNames()[i],
					"diffusion");
			colorPanelDiffusion[i].setVisible(false);

			panelAllDiffusions.add(colorPanelDiffusion[i]);
		}

		/*
		 * Concentration
		 */
		JPanel heatmapConcentrationJP = new JPanel();

		heatmapConcentrationJP.setLayout(new BoxLayout(heatmapConcentrationJP,
				BoxLayout.Y_AXIS));

		checkBoxAllConcentrationHeatmap = new JCheckBox("all concentration");
		heatmapConcentrationJP.add(checkBoxAllConcentrationHeatmap);
		heatmapConcentrationJP.add(new JSeparator());
		checkBoxAllConcentrationHeatmap.addActionListener(new HeatmapListener());

		panelAllConcentrations = new JPanel();
		panelAllConcentrations.setLayout(new BoxLayout(panelAllConcentrations,
				BoxLayout.Y_AXIS));

		checkBoxConcentrationHeatmap = new JCheckBox[config.getSmax()];
		colorPanelConcentration = new ColorJPanel[config.getSmax()];
		for (int i = 0; i < config.getSmax(); i++) {
			checkBoxConcentrationHeatmap[i] = new JCheckBox(config
					.getSpeciesNames()[i]);
			checkBoxConcentrationHeatmap[i].addActionListener(new HeatmapListener());
			heatmapConcentrationJP.add(checkBoxConcentrationHeatmap[i]);

			colorPanelConcentration[i] = new ColorJPanel(
					config.getSpeciesNames()[i],
					"concentration");
			colorPanelConcentration[i].setVisible(false);

			panelAllConcentrations.add(colorPanelConcentration[i]);
		}

		// Each group goes into a collapsible section. The color panels are not added here; they
		// are handed out through the getters at the end of the class.
		ExpandablePanel expendableHeatmap = new ExpandablePanel("heatmap",
				heatmapJPanel, false);
		ExpandablePanel expendableHeatmapReactions = new ExpandablePanel(
				"reaction heatmap", heatmapReactionJP, false);
		ExpandablePanel expendableHeatmapDiffusion = new ExpandablePanel(
				"diffusion heatmap", heatmapDiffusionJP, false);
		ExpandablePanel expendableHeatmapConcentration = new ExpandablePanel(
				"concentration heatmap", heatmapConcentrationJP, false);

		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		this.add(expendableHeatmap);
		this.add(expendableHeatmapReactions);
		this.add(expendableHeatmapDiffusion);
		this.add(expendableHeatmapConcentration);

	}

	/**
	 * This method should be called at the end of the construction of this
	 * object to set the heatmap preferences correctly.
	 * 
	 */
	public void connectSliderUI(SliderHeatmapUI sliderUI) {
		this.sliderUI = sliderUI;
		setSliderHeatmapHeight(sliderUI.getHeight());
		setHeatmapSameColor(sliderUI.isSameColors());
	}

	/**
	 * Refreshes the min and max labels from the slider's current global or local mode. It must be
	 * called after connectSliderUI, because it reads sliderUI without a null check.
	 */
	public void setMinMax() {
		setHeatmapGlobal(this.sliderUI.isGlobalColors());
	}

	/**
	 * Activates or deactivates the showing of the heatmap
	 * 
	 * @param status
	 *            should the heatmap be active or not ?
	 */
	public void setHeatmapActive(boolean status) {
		sliderUI.setShowHeatmap(status);
		for (int i = 0; i < sliderUI.getConfig().getSmax(); i++) {
			setOneDiffusion(sliderUI.getActivatedSpecies()[i], i);
		}
		for (int i = 0; i < sliderUI.getConfig().getRmax(); i++) {
			setOneReaction(sliderUI.getActivatedReactions()[i], i);
		}
		for (int i = 0; i < sliderUI.getConfig().getSmax(); i++) {
			setOneConcentration(sliderUI.getActivatedConcentrations()[i], i);
		}
	}

	/**
	 * Sets the heatmap in the global or local modus.
	 * 
	 * @param status
	 *            global=true, lokal=false
	 */
	public void setHeatmapGlobal(boolean status) {
		sliderUI.setGlobalColors(status);
		sliderUI.setLocalCoolors(!status);
		for (int i = 0; i < sliderUI.getConfig().getSmax(); i++) {
			if (status) {
				colorPanelDiffusion[i].setMinLabel(String
						.valueOf(sliderUI.minDiffusionGlobal));
				colorPanelDiffusion[i].setMaxLabel(String
						.valueOf(sliderUI.maxDiffusionGlobal));
			} else {
				colorPanelDiffusion[i].setMinLabel(String.valueOf(sliderUI
						.getConfig().getHeatmap().getMinDiffusion(i)));
				colorPanelDiffusion[i].setMaxLabel(String.valueOf(sliderUI
						.getConfig().getHeatmap().getMaxDiffusion(i)));
			}
		}
		for (int i = 0; i < sliderUI.getConfig().getRmax(); i++) {
			if (status) {
				colorPanelReaction[i].setMinLabel(String
						.valueOf(sliderUI.minReactionGlobal));
				colorPanelReaction[i].setMaxLabel(String
						.valueOf(sliderUI.maxReactionGlobal));
			} else {
				colorPanelReaction[i].setMinLabel(String.valueOf(sliderUI
						.getConfig().getHeatmap().getMinReaction(i)));
				colorPanelReaction[i].setMaxLabel(String.valueOf(sliderUI
						.getConfig().getHeatmap().getMaxReaction(i)));
			}
		}
		for (int i = 0; i < sliderUI.getConfig().getSmax(); i++) {
			if (status) {
				colorPanelConcentration[i].setMinLabel(String
						.valueOf(sliderUI.minConcentrationGlobal));
				colorPanelConcentration[i].setMaxLabel(String
						.valueOf(sliderUI.maxConcentrationGlobal));
			} else {
				colorPanelConcentration[i].setMinLabel(String.valueOf(sliderUI
						.getConfig().getHeatmap().getMinConcentration(i)));
				colorPanelConcentration[i].setMaxLabel(String.valueOf(sliderUI
						.getConfig().getHeatmap().getMaxConcentration(i)));
			}
		}

		sliderUI.offScreenValid = false;
		sliderUI.getSliderEvent().repaint();
	}

	/**
	 * Should the heatmap use the same colors as in the SpeciesUI.
	 * 
	 * @param status
	 *            should the colors be the same
	 */
	public void setHeatmapSameColor(boolean status) {
		sliderUI.setSameColors(status);
		// hier colorjpanels refreshen und farben abfragen
		for (int i = 0; i < sliderUI.getConfig().getSmax(); i++) {
			if (status) {
				colorPanelDiffusion[i].setColorOne(sliderUI.colorMinDiffusion);
				colorPanelDiffusion[i].setColorTwo(sliderUI.colorMaxDiffusion);
			} else {
				colorPanelDiffusion[i].setColorOne(sliderUI.colorOneLinked);
				colorPanelDiffusion[i].setColorTwo(sliderUI.getConfig()
						.getgLink().getSpeciesColor()[i]);
			}
		}
		// hier colorjpanels refreshen und farben abfragen
		for (int i = 0; i < sliderUI.getConfig().getRmax(); i++) {
			// The test is inverted compared with the other two loops. Here the false branch is
			// written first, but the mapping is the same: false gives the linked colors, true
			// gives the min and max pair.
			if (!status) {
				colorPanelReaction[i].setColorOne(sliderUI.colorOneLinked);
				colorPanelReaction[i].setColorTwo(sliderUI.getConfig()
						.getgLink().getReactionColor()[i]);
			} else {
				colorPanelReaction[i].setColorOne(sliderUI.colorMinReaktion);
				colorPanelReaction[i].setColorTwo(sliderUI.colorMaxReaktion);
			}
		}
		for (int i = 0; i < sliderUI.getConfig().getSmax(); i++) {
			if (status) {
				colorPanelConcentration[i]
						.setColorOne(sliderUI.colorMinDiffusion);
				colorPanelConcentration[i]
						.setColorTwo(sliderUI.colorMaxDiffusion);
			} else {
				colorPanelConcentration[i].setColorOne(sliderUI.colorOneLinked);
				colorPanelConcentration[i].setColorTwo(sliderUI.getConfig()
						.getgLink().getSpeciesColor()[i]);
			}
		}
		sliderUI.offScreenValid = false;
		sliderUI.getSliderEvent().repaint();
	}

	/**
	 * Sets a reactionheatmap visible or open
	 * @param status visible/active ?
	 * @param reaction the number of the reaction
	 */
	public void setOneReaction(boolean status, int reaction) {
		sliderUI.getActivatedReactions()[reaction] = status;
		//show the panel if the heatmap is active
		if (sliderUI.isShowHeatmap()) {
			colorPanelReaction[reaction].setVisible(status);
		} else {
			colorPanelReaction[reaction].setVisible(false);
		}
		sliderUI.offScreenValid = false;

		sliderUI.setBestSliderHeight();
	}
	/**
	 * Sets a diffusions heatmap visible or open
	 * @param status visible/active ?
	 * @param species the number of the species
	 */
	public void setOneDiffusion(boolean status, int species) {
		sliderUI.getActivatedSpecies()[species] = status;
		//show the panel if the heatmap is active
		if (sliderUI.isShowHeatmap()) {
			colorPanelDiffusion[species].setVisible(status);
		} else {
			colorPanelDiffusion[species].setVisible(false);
		}
		sliderUI.offScreenValid = false;

		sliderUI.setBestSliderHeight();

	}
	
	/**
	 * Sets a concentrationheatmap visible or open
	 * @param status visible/active ?
	 * @param species the number of the species
	 */
	public void setOneConcentration(boolean status, int species) {
		sliderUI.getActivatedConcentrations()[species] = status;
		//show the panel if the heatmap is active
		if (sliderUI.isShowHeatmap()) {
			colorPanelConcentration[species].setVisible(status);
		} else {
			colorPanelConcentration[species].setVisible(false);
		}
		sliderUI.offScreenValid = false;

		sliderUI.setBestSliderHeight();
	}

	/**
	 * Calls to this method will first set the heatmap height and then call the
	 * setBestSliderHeight-Method to resize this frame correctly.
	 * 
	 * @param value
	 *            the new slider height
	 */
	public void setSliderHeatmapHeight(int value) {
		sliderUI.setHeight(value);
		sliderHeatmapHeight.setValue(value);

		sliderHeatmapHeight.setToolTipText("heatmap height: " + value);

		labelHeatmapHeight.setText("height: " + value);
		labelHeatmapHeight.setToolTipText("heatmap height: " + value);

		// The label height is 1 + height + spacing / 2, computed in double and then truncated. For
		// example, height 10 and spacing 5 give 1 + 10 + 2.5 = 13.5, so the label is 13 pixels
		// high.
		for (int i = 0; i < sliderUI.getConfig().getSmax(); i++) {
			colorPanelDiffusion[i]
					.setLabelDimension(new Dimension(
							50,
							(int) (1 + sliderUI.getHeight() + (double) sliderUI
									.getSpacing() / (double) 2)));
		}
		for (int i = 0; i < sliderUI.getConfig().getRmax(); i++) {
			colorPanelReaction[i]
					.setLabelDimension(new Dimension(
							50,
							(int) (1 + sliderUI.getHeight() + (double) sliderUI
									.getSpacing() / (double) 2)));
		}
		for (int i = 0; i < sliderUI.getConfig().getSmax(); i++) {
			colorPanelConcentration[i]
					.setLabelDimension(new Dimension(
							50,
							(int) (1 + sliderUI.getHeight() + (double) sliderUI
									.getSpacing() / (double) 2)));
		}
		// The cached image is invalidated before setBestSliderHeight, so the resize draws the new
		// row height.
		sliderUI.offScreenValid = false;
		sliderUI.setBestSliderHeight();
	}

	/**
	 * Reacts only to the height slider, and does so on every intermediate value while the knob is
	 * dragged.
	 */
	public class HeatmapChangeListener implements ChangeListener {
		public void stateChanged(ChangeEvent e) {
			if (e.getSource() == sliderHeatmapHeight) {
				setSliderHeatmapHeight(sliderHeatmapHeight.getValue());
			}

		}

	}

	/**
	 * One listener class serves every button. Each event is matched against the sources one by
	 * one, so only the branch whose source fired does anything. Its loops read the sizes from
	 * sliderUI's config, while the arrays were sized from the constructor's config; both must
	 * report the same getRmax and getSmax.
	 */
	public class HeatmapListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			if (e.getSource() == checkBoxActivateHeatmap) {
				setHeatmapActive(checkBoxActivateHeatmap.isSelected());
			}
			if (e.getSource() == radioButtonGlobalHeatmap) {
				setHeatmapGlobal(true);
			}
			if (e.getSource() == radioButtonLokalHeatmap) {
				setHeatmapGlobal(false);
			}
			if (e.getSource() == checkBoxLinkedHeatmap) {
				setHeatmapSameColor(checkBoxLinkedHeatmap.isSelected());
			}

			for (int i = 0; i < sliderUI.getConfig().getSmax(); i++) {
				if (e.getSource() == checkBoxDiffusionHeatmap[i]) {
					setOneDiffusion(checkBoxDiffusionHeatmap[i].isSelected(), i);
				}
			}

			for (int i = 0; i < sliderUI.getConfig().getRmax(); i++) {
				if (e.getSource() == checkBoxReactionHeatmap[i]) {
					setOneReaction(checkBoxReactionHeatmap[i].isSelected(), i);
				}
			}
			
			for (int i = 0; i < sliderUI.getConfig().getSmax(); i++) {
				if (e.getSource() == checkBoxConcentrationHeatmap[i]) {
					setOneConcentration(checkBoxConcentrationHeatmap[i].isSelected(), i);
				}
			}

			// the "all" checkboxes switch every single checkbox of their group
			if (e.getSource() == checkBoxAllReactionHeatmap) {
				for (int i = 0; i < sliderUI.getConfig().getRmax(); i++) {
					checkBoxReactionHeatmap[i]
							.setSelected(checkBoxAllReactionHeatmap
									.isSelected());
					setOneReaction(checkBoxAllReactionHeatmap.isSelected(), i);
				}
			}

			if (e.getSource() == checkBoxAllDiffusionHeatmap) {
				for (int i = 0; i < sliderUI.getConfig().getSmax(); i++) {
					checkBoxDiffusionHeatmap[i]
							.setSelected(checkBoxAllDiffusionHeatmap
									.isSelected());
					setOneDiffusion(checkBoxAllDiffusionHeatmap.isSelected(), i);
				}
			}
			
			if (e.getSource() == checkBoxAllConcentrationHeatmap) {
				for (int i = 0; i < sliderUI.getConfig().getSmax(); i++) {
					checkBoxConcentrationHeatmap[i]
							.setSelected(checkBoxAllConcentrationHeatmap
									.isSelected());
					setOneConcentration(checkBoxAllConcentrationHeatmap.isSelected(), i);
				}
			}

		}
	}

	/**
	 * Holds the reaction color panels in the same order as the reaction indices.
	 */
	public JPanel getReactionsPanel() {
		return panelAllReactions;
	}

	public JPanel getDiffusionsPanel() {
		return panelAllDiffusions;
	}
	
	public JPanel getConcentrationsPanel() {
		return panelAllConcentrations;
	}
}
