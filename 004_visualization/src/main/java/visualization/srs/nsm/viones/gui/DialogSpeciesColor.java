/*
 * Offers a small modal picker of eight preset species colors, with a button that leads to the
 * standard Swing color chooser. showColorDialog builds a new modal dialog on each call and blocks
 * until the dialog is hidden. setColor and openColorChooser hide it, recording either a preset
 * color or a request for the full chooser in shared fields that showColorDialog then reads.
 */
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

public class DialogSpeciesColor{
	
	private ConfigData config;
	private JButton[] colorButtons;
	private DialogSpeciesConfig parent;
	private JDialog myDialog;
	private Color selectColor;
	private boolean colorChooserVisible; 
	
	
	public DialogSpeciesColor(DialogSpeciesConfig parent, ConfigData config){
		this.parent=parent;
		this.config=config;
	}
	
	
	
	
	
	public Color showColorDialog(){
		
		// Modal, so setVisible(true) below blocks until setColor, openColorChooser or closing the
		// window hides it. Both result fields are reset first so a choice from an earlier call is
		// not returned again.
		myDialog=new JDialog(parent, "Color", true);
		colorChooserVisible=false;
		selectColor=null;
		
		
		int x=parent.getLocation().x;
		int y=parent.getLocation().y;
		int w=parent.getWidth();
		int h=parent.getHeight();
		
		// Puts the dialog's top-left corner at the parent's center: a parent at (100, 100) sized
		// 400 by 300 gives (300, 250).
		x=x+(w/2);
		y=y+(h/2);
		myDialog.setLocation(x,y);
		
		
		JPanel mainPanel0 = new JPanel();
		JPanel mainPanel1 = new JPanel();
		
		mainPanel0.setLayout(new BorderLayout());
		mainPanel1.setLayout(new GridLayout(4,2));
		
		colorButtons = new JButton[8];
		for(int i=0; i<8; i++){
			JButton buttonTemp= new JButton("      ");
			buttonTemp.setBackground(config.getgLink().getMySpeciesColors()[i]);
			buttonTemp.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					setColor((JButton)e.getSource());
				}
			});
			colorButtons[i] = buttonTemp;
			mainPanel1.add(buttonTemp);
		}
		mainPanel0.add("Center", mainPanel1);
		JButton buttonChooser = new JButton("an other Color");
		buttonChooser.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				openColorChooser();
			}
		});
		mainPanel0.add("South", buttonChooser);
		
		myDialog.getContentPane().setLayout(new BorderLayout());
		myDialog.getContentPane().add("Center", mainPanel0);

		myDialog.pack();
		
		myDialog.setVisible(true);
		
		// The full chooser opens only after the preset dialog is hidden, starting at white;
		// cancelling it yields null.
		if(colorChooserVisible){
			selectColor= JColorChooser.showDialog(parent,"color selection", Color.WHITE);
			
		}
		
		// Returns null when the dialog is closed without a choice.
		return selectColor;
	}
	
	
	
	public void setColor(JButton button){
		//identify button 
		int buttonID=-1;
		for(int i=0; i<colorButtons.length; i++){
			if(colorButtons[i]==button){
				buttonID=i;
				break;
			}
		}
		selectColor= config.getgLink().getMySpeciesColors()[buttonID];
		myDialog.setVisible(false);
	}
	
	public void openColorChooser(){
		colorChooserVisible=true;
		myDialog.setVisible(false);
	}

}
