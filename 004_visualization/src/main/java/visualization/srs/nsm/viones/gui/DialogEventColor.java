package visualization.srs.nsm.viones.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JPanel;

import visualization.srs.nsm.viones.visualization.ConfigData;

/**
 * choose event color
 *
 */
public class DialogEventColor {
	private ConfigData config;
	private JButton colorButtons[];
	private DialogEventConfig parent;
	private JDialog myDialog;
	private Color selectColor;
	private boolean colorChooserVisible;

	public DialogEventColor(DialogEventConfig parent, ConfigData config) {
		this.parent = parent;
		this.config = config;
	}

	/**
	 * show the dialog
	 * @return a color chosen from the dialog
	 */
	public Color showColorDialog() {
		// The dialog is modal, so setVisible(true) below blocks until a button hides it.
		myDialog = new JDialog(parent, "Color", true);
		colorChooserVisible = false;
		selectColor = null;

		// calculate location
		int x = parent.getLocation().x;
		int y = parent.getLocation().y;
		int w = parent.getWidth();
		int h = parent.getHeight();
		// The dialog's top left corner is placed at the parent's centre; for a parent at (100,
		// 100) sized 400x300 it appears at (300, 250).
		x += w/2;
		y += h/2;
		myDialog.setLocation(x, y);


		// main 
		JPanel mainPanel0 = new JPanel();
		JPanel mainPanel1 = new JPanel();
		mainPanel0.setLayout(new BorderLayout());
		mainPanel1.setLayout(new GridLayout(5, 2));

		// The palette assumes getMyEventColors holds at least ten colours, laid out as five rows
		// of two.
		colorButtons = new JButton[10];
		for(int i=0; i<10; i++) {
			JButton buttonTemp = new JButton("      ");
			buttonTemp.setBackground(config.getgLink().getMyEventColors()[i]);
			buttonTemp.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					setColor((JButton)e.getSource());}});
			colorButtons[i] = buttonTemp;
			mainPanel1.add(buttonTemp);
		}
		mainPanel0.add("Center", mainPanel1);

		// buttonPanel
		JButton buttonChooser = new JButton("an other Color");
		buttonChooser.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				openColorChooser();}});
		mainPanel0.add("South", buttonChooser);


		// main dialog
		myDialog.getContentPane().setLayout(new BorderLayout());
		myDialog.getContentPane().add("Center", mainPanel0);
		myDialog.pack();
		myDialog.setVisible(true);


		// open the color dialog
		if(colorChooserVisible) {
			selectColor = JColorChooser.showDialog(parent, "color selection", Color.WHITE);}
		// Returns null when the dialog is closed without a choice.
		return selectColor;
	}


	/**
	 * set a particular color
	 * @param button the button of the colorpellete from which you can choose a color
	 */
	public void setColor(JButton button) {
		// Buttons are matched by identity with the ones created in showColorDialog; buttonID stays
		// -1 only if the button is not among them.
		int buttonID = -1;
		for(int i=0; i<colorButtons.length; i++) {
			if(colorButtons[i] == button) {
				buttonID = i;
				break;}}
		selectColor = config.getgLink().getMyEventColors()[buttonID];         
		myDialog.setVisible(false);
	}

    /**
     * choose a different color
     */
    public void openColorChooser() {
		colorChooserVisible = true;
		myDialog.setVisible(false);
	}
}
