/*
 * Species settings dialog with one row per species: a colour button, a volume-view checkbox and an
 * event-view checkbox, all read from the config's graphics link when the dialog is built. Colour
 * picks and volume ticks stay in the dialog (chooseColors, the checkbox states and a running tick
 * count) until save is pressed. Saving writes them back to the config, refreshes the legends and
 * redraws the frame's canvases. At most four species can be ticked for the volume view, matching
 * the four texture slots passed to the volume mapping. The event-view boxes act as a single choice
 * and are disabled when a volume-box change leaves their species unticked.
 */
package visualization.srs.nsm.viones.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import visualization.srs.nsm.viones.visualization.ConfigData;

public class DialogSpeciesConfig extends JDialog {

	private static final long serialVersionUID = 1908734135775545652L;

	private ConfigData config;

	private FrameMainNSM nsmFrame;

	// user interface
	private JButton[] colorButtons;
	private JCheckBox[] inVolumeCheckBoxes;
	private JCheckBox[] inEventCheckBoxes;

	private DialogSpeciesColor dialogColor;

	/**
	 * Pending colours, one per species; the buttons show them at once, but the config only
	 * receives them in saveButtonPress.
	 */
	private Color[] chooseColors;

	/**
	 * Running count of ticked volume boxes, kept in step by volumeCheckBoxEvent and recounted by
	 * defaultButtonPress; it is what caps the selection at four.
	 */
	private int selectedVolumeCheckboxes;

	/**
	 * Set when the volume selection may have changed so that the next save rebuilds the textures;
	 * cleared after that rebuild.
	 */
	private boolean updateTextureStack = false;

	public DialogSpeciesConfig(ConfigData config, FrameMainNSM nsmFrame) {
		this.config = config;
		this.nsmFrame = nsmFrame;

		// Copies the current colour references so that edits stay local until saved.
		chooseColors = new Color[config.getSmax()];
		copyColorArray(chooseColors, config.getgLink().getSpeciesColor());

		selectedVolumeCheckboxes = config.getgLink().getNrOfDirectVolVis();

		// user interface components
		setLocation(100, 100);
		setTitle("Species Mapping");
		setResizable(false);

		getContentPane().setLayout(new BorderLayout());
		setAlwaysOnTop(true);

		// color dialog for species
		dialogColor = new DialogSpeciesColor(this, config);

		// main panel
		JPanel panelMain0 = new JPanel();
		panelMain0.setLayout(new BorderLayout());

		// buttons
		JButton buttonDefault = new JButton("default setting");
		buttonDefault.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				defaultButtonPress();
			}
		});
		JButton buttonSave = new JButton("save setting");
		buttonSave.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				saveButtonPress();
			}
		});


		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new FlowLayout());
		buttonPanel.add(buttonDefault);
		buttonPanel.add(buttonSave);

		// border used for the different input components
		Border myBorder = BorderFactory.createLineBorder(Color.GRAY);

		panelMain0.add("South", buttonPanel);
		panelMain0.setBorder(myBorder);

		JPanel panelMain1 = new JPanel();
		// One header row plus one row per species, in four columns; buildMainPanel must add
		// exactly four cells per species to keep the grid aligned.
		panelMain1.setLayout(new GridLayout(config.getSmax() + 1, 4, 0, 0));

		JLabel label1 = new JLabel(" species ", SwingConstants.CENTER);
		JLabel label2 = new JLabel(" color ", SwingConstants.CENTER);
		JLabel label3 = new JLabel(" in volume view ", SwingConstants.CENTER);
		JLabel label6 = new JLabel(" in eventview ", SwingConstants.CENTER);
		label1.setBorder(myBorder);
		label2.setBorder(myBorder);
		label3.setBorder(myBorder);
		label6.setBorder(myBorder);

		panelMain1.add(label1);
		panelMain1.add(label2);
		panelMain1.add(label3);
		panelMain1.add(label6);

		colorButtons = new JButton[config.getSmax()];
		inVolumeCheckBoxes = new JCheckBox[config.getSmax()];
		inEventCheckBoxes = new JCheckBox[config.getSmax()];

		FlowLayout flow = new FlowLayout();
		flow.setHgap(0);
		flow.setVgap(0);

		// add a line for each species
		buildMainPanel(panelMain1, myBorder, flow);

		panelMain0.add("Center", panelMain1);

		getContentPane().add("Center", panelMain0);
	}

	public void buildMainPanel(JPanel panelMain1, Border myBorder,
			FlowLayout flow) {
		// Adds cells row by row in header order: name, colour button, volume box, event box.
		// Volume boxes start from the config's showVolume flags, while event boxes all start
		// unticked except species 0, which is ticked after the loop, so getSmax must be at least
		// 1.
		for (int i = 0; i < config.getSmax(); i++) {
			// name of the species
			JLabel label = new JLabel(config.getSpeciesNames()[i],
					SwingConstants.CENTER);
			label.setBorder(myBorder);
			panelMain1.add(label);

			// color chooser (simple button)
			JButton colorButton = new JButton();
			colorButton.setBackground(config.getgLink().getSpeciesColor()[i]);
			colorButtons[i] = colorButton;
			colorButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					openColorDialog((JButton) e.getSource());
				}
			});
			panelMain1.add(colorButton);

			// species in volume view checkbox
			JCheckBox volumeCheckBox = new JCheckBox();
			volumeCheckBox.addActionListener(new ActionListener() {
				// set volume checkbox event
				public void actionPerformed(ActionEvent e) {
					volumeCheckBoxEvent((JCheckBox) e.getSource());
				}
			});

			if (config.getgLink().getShowVolume()[i])
				volumeCheckBox.setSelected(true);

			inVolumeCheckBoxes[i] = volumeCheckBox;
			JPanel panelVolumeCheckBox = new JPanel();
			panelVolumeCheckBox.setLayout(flow);
			panelVolumeCheckBox.add(volumeCheckBox);
			panelVolumeCheckBox.setBorder(myBorder);
			panelMain1.add(panelVolumeCheckBox);

			// species in event view checkbox
			JCheckBox eventCheckBox = new JCheckBox();
			eventCheckBox.addActionListener(new ActionListener() {
				// set species event view checkbox event
				public void actionPerformed(ActionEvent e) {
					eventCheckBoxEvent((JCheckBox) e.getSource());
				}
			});

			inEventCheckBoxes[i] = eventCheckBox;
			JPanel panelEvent = new JPanel();
			panelEvent.setLayout(flow);
			panelEvent.add(eventCheckBox);
			panelEvent.setBorder(myBorder);
			panelMain1.add(panelEvent);

		}

		// default event species is species0
		inEventCheckBoxes[0].setSelected(true);
	}

	/**
	 * Maps the clicked button back to its species index by identity, then asks the colour dialog
	 * for a choice; a null result leaves both the button and the pending colour unchanged.
	 */
	public void openColorDialog(JButton button) {
		int buttonID = -1;

		for (int i = 0; i < colorButtons.length; i++) {
			if (colorButtons[i] == button) {
				buttonID = i;
				break;
			}
		}

		Color chooseColor = dialogColor.showColorDialog();

		if (chooseColor != null) {
			colorButtons[buttonID].setBackground(chooseColor);
			chooseColors[buttonID] = chooseColor;
		}

	}

	/**
	 * Asks the config to reset its colours, then reloads the buttons, pending colours and volume
	 * boxes from it and recounts the ticks; the texture flag makes the following save rebuild the
	 * textures.
	 */
	public void defaultButtonPress() {
		config.setSpeciesColorDefault();
		copyColorArray(chooseColors, config.getgLink().getSpeciesColor());
		selectedVolumeCheckboxes = 0;

		for (int i = 0; i < config.getSmax(); i++) {
			// update color buttons
			colorButtons[i].setBackground(config.getgLink().getSpeciesColor()[i]);
			// update checkboxes
			inVolumeCheckBoxes[i].setSelected(config.getgLink().getShowVolume()[i]);
			if (inVolumeCheckBoxes[i].isSelected())
				selectedVolumeCheckboxes++;

		}

		updateTextureStack = true;

	}

	/**
	 * Copies element references for the first getSmax entries from c2 into c1, so both arrays must
	 * hold at least that many.
	 */
	public void copyColorArray(Color[] c1, Color[] c2) {
		for (int i = 0; i < config.getSmax(); i++) {
			c1[i] = c2[i];
		}
	}

	/**
	 * Writes the pending colours into the config's colour array, then rebuilds the volume list:
	 * each ticked species goes into the next free texture slot in species order, and every
	 * species' showVolume flag follows its box. For example, with species 1 and 3 ticked the slots
	 * become 1 and 3, the local array is {1, 3, 0, 0} and the count is 2; unused slots pass 0 to
	 * buildTextures.
	 */
	public void saveButtonPress() {
		copyColorArray(config.getgLink().getSpeciesColor(), chooseColors);
		int nrOfVolumes = 0;

		int[] speciesInTexture = new int[4];
		for (int i = 0; i < 4; i++)
			speciesInTexture[i] = 0;

		for (int i = 0; i < config.getSmax(); i++) {
			// set shows volume
			if (inVolumeCheckBoxes[i].isSelected()) {
				config.getgLink().getSpeciesInTexture()[nrOfVolumes] = i;
				speciesInTexture[nrOfVolumes] = i;
				nrOfVolumes++;
			}
			config.getgLink().getShowVolume()[i] = inVolumeCheckBoxes[i].isSelected();
		}

		config.getgLink().setNrOfDirectVolVis(nrOfVolumes);

		config.setSliceUpdate(true);

		// Textures are rebuilt only after a volume-box click or a default reset, so a colour-only
		// save skips that work.
		if (updateTextureStack) {
			nsmFrame.getVolMapping().buildTextures(speciesInTexture[0], speciesInTexture[1],
					speciesInTexture[2], speciesInTexture[3]);
			config.setRebuildTextureStackDirect(true);
			config.setRebuildTextureStackScat(true);

			updateTextureStack = false;
		}

		// The colour legend is refreshed only when it is on screen; the slice legend and all
		// canvases are updated on every save.
		if (nsmFrame.getLegende().isVisible()) {
			nsmFrame.getLegende().updateColorSetting();
			nsmFrame.showSpeciesColorPanel(true);
		}
		nsmFrame.getLegendeSlice().update();

		nsmFrame.displayCanvasAll();
	}

	/**
	 * Makes the event boxes behave like a radio group: all are cleared, the clicked one is
	 * re-ticked (so clicking a ticked box keeps it ticked), and its index goes to the config.
	 */
	public void eventCheckBoxEvent(JCheckBox checkbox) {
		int checkboxID = 0;

		for (int i = 0; i < inEventCheckBoxes.length; i++) {
			inEventCheckBoxes[i].setSelected(false);
			if (checkbox == inEventCheckBoxes[i])
				checkboxID = i;
		}

		checkbox.setSelected(true);
		config.setVolumeForEventView(checkboxID);
	}

	/**
	 * By the time this runs, Swing has already toggled the box, so a count above three with the
	 * box now ticked means a fifth tick was attempted and is undone. Example: with the count at 4
	 * the user ticks another box, the box is reset and the count stays 4; the user then unticks
	 * one and the count drops to 3.
	 */
	public void volumeCheckBoxEvent(JCheckBox checkbox) {

		// check correct number of checkboxes

		if (selectedVolumeCheckboxes > 3) {
			if (checkbox.isSelected()) {
				// here we have too much checkboxes
				checkbox.setSelected(false);
			} else {
				selectedVolumeCheckboxes--;
			}

		} else {
			if (checkbox.isSelected()) {
				selectedVolumeCheckboxes++;
			} else {
				selectedVolumeCheckboxes--;
			}
		}

		// enable or disable species event view button

		for (int i = 0; i < inVolumeCheckBoxes.length; i++) {
			// Event boxes follow the volume boxes: an unticked species cannot be the event
			// species, and if the current event species loses its volume tick the config receives
			// -1 instead of an index.
			if (!inVolumeCheckBoxes[i].isSelected()) {
				inEventCheckBoxes[i].setEnabled(false);

				// if state changed manipulate event button
				if (inEventCheckBoxes[i].isSelected()) {
					inEventCheckBoxes[i].setSelected(false);
					config.setVolumeForEventView(-1);
				}

			} else
				inEventCheckBoxes[i].setEnabled(true);

		}

		// Set even when a tick was rejected, so any volume-box click makes the next save rebuild
		// the textures.
		updateTextureStack = true;

	}

}
