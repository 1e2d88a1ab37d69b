/*
 * Lets the user edit how reaction and diffusion events are colored and shown, staging the edits in
 * the dialog before writing them to the shared ConfigData. The constructor copies the current
 * colors into the choose* fields and builds three titled sections. Every color button goes through
 * openColorDialog, which asks DialogEventColor for a color and changes only the staged fields and
 * button backgrounds. saveButtonPress writes the staged colors and checkbox states into config and
 * redraws the main frame's scatterplot and legend. defaultButtonPress resets config to its default
 * event colors and reloads the controls from it.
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

public class DialogEventConfig extends JDialog{
	private static final long serialVersionUID = 1908734135775545652L;
	
	/**
	 * Shared settings object; the reaction colors live in its gLink, and this dialog writes to
	 * them only in saveButtonPress and defaultButtonPress.
	 */
	private ConfigData config;

	private FrameMainNSM nsmFrame;
	/**
	 * Indexed by reaction number, in the same order as config.getReactionNames(); openColorDialog
	 * finds a reaction by searching this array for the clicked button.
	 */
	private JButton[] colorReactionButtons;
	private JCheckBox[] showReactionCheckBoxes;
	private JCheckBox allReactionCheckBox;
	private JButton allReactionButton;
	
	private JCheckBox reactionOn, diffusionCheckBox1, diffusionCheckBox2, diffusionOn;
	private JButton allDiffusionButton;
	
	private DialogEventColor dialogColor;
	
	/**
	 * Staged colors, edited by openColorDialog and copied into config only on save, so closing the
	 * dialog without saving leaves the config's colors unchanged.
	 */
	private Color[] chooseReactionColors;
	private Color chooseReactionAllColor, chooseDiffusionAllColor;
	private int selectedVolumeCheckboxes;
	
	
	public DialogEventConfig(ConfigData config, FrameMainNSM nsmFrame){
		this.config=config;
		this.nsmFrame=nsmFrame;
	
		// A separate array is needed so edits made before saving don't touch the config's own
		// reaction color array.
		chooseReactionColors= new Color[config.getRmax()];
		copyColorArray(chooseReactionColors, config.getgLink().getReactionColor());
		chooseReactionAllColor=config.getgLink().getReactionColorAll();
		chooseDiffusionAllColor=config.getgLink().getDiffusionColorAll();
		selectedVolumeCheckboxes=config.getgLink().getNrOfDirectVolVis();
		
		
		setLocation(100,100);
		setTitle("Event Mapping");
		setResizable(false);
		setAlwaysOnTop(true);
		getContentPane().setLayout(new BorderLayout());
		// Built once and reused for every color button click.
		dialogColor=new DialogEventColor(this, config);
		
		JPanel panelMain0 = new JPanel();
		panelMain0.setLayout(new BorderLayout());
		
		JButton buttonDefault = new JButton("default setting");
		buttonDefault.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				defaultButtonPress();
			}
		});
		JButton buttonSave = new JButton("save setting");
		buttonSave.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				saveButtonPress();
			}
		});
		
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new FlowLayout());
		buttonPanel.add(buttonDefault);
		buttonPanel.add(buttonSave);
		
		
		Border myBorder = BorderFactory.createLineBorder(Color.GRAY);
		
		panelMain0.add("South", buttonPanel);
		panelMain0.setBorder(myBorder);
		
		
		
		JPanel panelReaction = new JPanel();
		// One header row, one row per reaction and one "all" row; with getRmax() of 4 that gives 6
		// rows of 3 columns, filled left to right by the add calls that follow.
		panelReaction.setLayout(new GridLayout(config.getRmax()+2, 3,0,0));
		JLabel l1 = new JLabel(" reaction ", SwingConstants.CENTER);
		JLabel l2 = new JLabel(" color ", SwingConstants.CENTER);
		JLabel l3 = new JLabel(" show ", SwingConstants.CENTER);
		l1.setBorder(myBorder);
		l2.setBorder(myBorder);
		l3.setBorder(myBorder);
		panelReaction.add(l1);
		panelReaction.add(l2);
		panelReaction.add(l3);
		
		
		colorReactionButtons = new JButton[config.getRmax()];
		showReactionCheckBoxes = new JCheckBox[config.getRmax()];
		
		// One zero-gap FlowLayout is shared by every checkbox cell so each checkbox sits tight
		// inside its bordered panel.
		FlowLayout flow = new FlowLayout();
		flow.setHgap(0);
		flow.setVgap(0);
		
		// Must run after the two arrays above are created, since it stores each button and
		// checkbox into them.
		buildReactionPanel(panelReaction, myBorder, flow);
		
		
		Border reactionBorder=BorderFactory.createTitledBorder("reaction");
		Border diffusionBorder=BorderFactory.createTitledBorder("diffusion");
		Border generellBorder=BorderFactory.createTitledBorder("generell");
		panelReaction.setBorder(reactionBorder);
		
		
		JPanel panelDiffusion = new JPanel();
		panelDiffusion.setLayout(new BorderLayout());
		panelDiffusion.setBorder(diffusionBorder);
		buildDiffusionPanel(panelDiffusion, myBorder, flow);
		
		
		
		
		JPanel panelGenerell = new JPanel();
		panelGenerell.setLayout(new GridLayout(1,2));
		panelGenerell.setBorder(generellBorder);
		
		// These start from the config values, so saving without touching them keeps reaction and
		// diffusion as they are.
		reactionOn = new JCheckBox("reaction on");
		diffusionOn = new JCheckBox("diffusion on");
		
		reactionOn.setSelected(config.isReactionOn());
		diffusionOn.setSelected(config.isDiffusionOn());
		
		panelGenerell.add(diffusionOn);
		panelGenerell.add(reactionOn);
		
		JPanel panelColorMain= new JPanel();
		panelColorMain.setLayout(new BorderLayout());
		
		panelColorMain.add("North", panelReaction);
		panelColorMain.add("Center", panelDiffusion);
		
		panelMain0.add("Center", panelColorMain);
		panelMain0.add("North", panelGenerell);
		
		
		
		getContentPane().add("Center", panelMain0);	
	}
	
	
	
	/**
	 * Adds a name label, a color button and a show checkbox for each reaction in that order, since
	 * GridLayout places components row by row; the final row holds the "all" button and the
	 * same-color checkbox. Button backgrounds come straight from config, which matches
	 * chooseReactionColors right after construction.
	 */
	public void buildReactionPanel(JPanel panelReaction, Border myBorder, FlowLayout flow){
		for(int i=0;i<config.getRmax();i++){
			JLabel nameReactionLabel = new JLabel(config.getReactionNames()[i], SwingConstants.CENTER);
			nameReactionLabel.setBorder(myBorder);
			panelReaction.add(nameReactionLabel);
			
			JButton colorButton = new JButton();
			colorButton.setBackground(config.getgLink().getReactionColor()[i]);
			colorReactionButtons[i]=colorButton;
			
			colorButton.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					openColorDialog((JButton)e.getSource());
				}
			});
			panelReaction.add(colorButton);
			
			JCheckBox reactionCheckBox = new JCheckBox();
			
			reactionCheckBox.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					reactionCheckBoxEvent((JCheckBox)e.getSource());
				}
			});
			reactionCheckBox.setSelected(config.getReactionsShow()[i]);
			showReactionCheckBoxes[i]=reactionCheckBox;
		
			JPanel panelReactionCheckBox = new JPanel();
			panelReactionCheckBox.setLayout(flow);
			panelReactionCheckBox.add(reactionCheckBox);
			panelReactionCheckBox.setBorder(myBorder);
			panelReaction.add(panelReactionCheckBox);
		}
	
		JLabel labelAllReactions=new JLabel("all", SwingConstants.CENTER);
		labelAllReactions.setBorder(myBorder);
		panelReaction.add(labelAllReactions);
		
		allReactionButton=new JButton();
		allReactionButton.setBackground(config.getgLink().getReactionColorAll());
		allReactionButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				openColorDialog((JButton)e.getSource());
			}
		});
		panelReaction.add(allReactionButton);
		allReactionCheckBox=new JCheckBox();
		
		allReactionCheckBox.setSelected(config.isReactionSameColor());
		allReactionCheckBox.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
			}
		});
		
		JPanel panelAllReactionCheckBox = new JPanel();
		panelAllReactionCheckBox.setLayout(flow);
		panelAllReactionCheckBox.add(allReactionCheckBox);
		panelAllReactionCheckBox.setBorder(myBorder);
		panelReaction.add(panelAllReactionCheckBox);
	}

	
	/**
	 * The two checkboxes act as a radio pair through diffusionCheckBoxEvent; the second one is
	 * "same color for diffusion", and they start from the config's value of it.
	 */
	public void buildDiffusionPanel(JPanel panelDiffusion, Border myBorder, FlowLayout flow){
		
		diffusionCheckBox1 = new JCheckBox();
		diffusionCheckBox2 = new JCheckBox();	
		diffusionCheckBox1.setSelected(!config.isDiffusionSameColor());
		diffusionCheckBox2.setSelected(config.isDiffusionSameColor());
		
		diffusionCheckBox1.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				diffusionCheckBoxEvent((JCheckBox)e.getSource());
			}
		});
		diffusionCheckBox2.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				diffusionCheckBoxEvent((JCheckBox)e.getSource());
			}
		});
		
		JPanel paneldifusionCheckBox1 = new JPanel();
		paneldifusionCheckBox1.setLayout(flow);
		paneldifusionCheckBox1.setBorder(myBorder);
		paneldifusionCheckBox1.add(diffusionCheckBox1);
		
		JPanel paneldifusionCheckBox2 = new JPanel();
		paneldifusionCheckBox2.setLayout(flow);
		paneldifusionCheckBox2.setBorder(myBorder);
		paneldifusionCheckBox2.add(diffusionCheckBox2);
		
		// Two rows, so each checkbox lines up with its entry in panelButton: the first box with
		// "take species colors", the second with the shared "color for all" button.
		JPanel panelCheckbox = new JPanel();
		panelCheckbox.setLayout(new GridLayout(2,1));
		panelCheckbox.add(paneldifusionCheckBox1);
		panelCheckbox.add(paneldifusionCheckBox2);
		
		JLabel l1 = new JLabel("take species colors", SwingConstants.CENTER);
		l1.setBorder(myBorder);
		allDiffusionButton=new JButton("color for all");
		allDiffusionButton.setBackground(config.getgLink().getDiffusionColorAll());
		allDiffusionButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				openColorDialog((JButton)e.getSource());
			}
		});
		JPanel panelButton = new JPanel();
		panelButton.setLayout(new GridLayout(2,1));
		panelButton.add(l1);
		panelButton.add(allDiffusionButton);
		
		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BorderLayout());
		mainPanel.add("West", panelCheckbox);
		mainPanel.add("Center", panelButton);
		panelDiffusion.add("Center", mainPanel);	
		
	}
	
	
	
	
	
	
	/**
	 * Maps the clicked button to a target: its index in colorReactionButtons for a reaction, -2
	 * for the "all reactions" button, -3 for the diffusion button. A null from showColorDialog
	 * leaves everything as it was. Example: the third reaction's button gives buttonID 2, so the
	 * chosen color goes to colorReactionButtons[2] and chooseReactionColors[2].
	 */
	public void openColorDialog(JButton button){
		int buttonID=-1;
		//identify button 
		for(int i=0;i<colorReactionButtons.length;i++){
			// Compared by identity, since each button object is stored once in the array.
			if(colorReactionButtons[i]==button){
				buttonID=i;
				break;
			}
		}
		if(button==allReactionButton)buttonID=-2;
		else if(button==allDiffusionButton)buttonID=-3;
		
		// show colordialog
		Color chooseColor = dialogColor.showColorDialog();
		
		if(chooseColor != null){
			if(buttonID==-2){
				allReactionButton.setBackground(chooseColor);
				chooseReactionAllColor=chooseColor;
			}
			else if(buttonID==-3){
				allDiffusionButton.setBackground(chooseColor);
				chooseDiffusionAllColor=chooseColor;
			}
			else{
				colorReactionButtons[buttonID].setBackground(chooseColor);
				chooseReactionColors[buttonID]=chooseColor;				
			}
		}
	}
	
	/**
	 * Unlike the other controls, this writes straight into config: setEventColorDefault resets the
	 * event colors and every reaction's show flag is set true. The staged colors, buttons and
	 * checkboxes are then reloaded from config so the dialog displays the defaults.
	 */
	public void defaultButtonPress(){
		config.setEventColorDefault();
		// Re-stages the new default colors so a later save doesn't write the old staged ones back.
		copyColorArray(chooseReactionColors, config.getgLink().getReactionColor());
		for(int i=0; i<config.getRmax(); i++){
			colorReactionButtons[i].setBackground(config.getgLink().getReactionColor()[i]);	
			showReactionCheckBoxes[i].setSelected(true);
			config.getReactionsShow()[i]=true;
		}
		allReactionCheckBox.setSelected(true);
		allReactionButton.setBackground(config.getgLink().getReactionColorAll());
		allDiffusionButton.setBackground(config.getgLink().getDiffusionColorAll());
		chooseDiffusionAllColor=config.getgLink().getDiffusionColorAll();
		chooseReactionAllColor=config.getgLink().getReactionColorAll();
		diffusionOn.setSelected(true);
		reactionOn.setSelected(true);
		// Both boxes are set by hand because setSelected fires no ActionEvent, so
		// diffusionCheckBoxEvent does not run to keep the pair exclusive.
		diffusionCheckBox2.setSelected(true);
		diffusionCheckBox1.setSelected(false);
		// The config is switched on here to match the checkboxes; the next save writes the
		// checkbox state back.
		config.setDiffusionOn(true);
		config.setReactionOn(true);
		config.setDiffusionSameColor(true);
	}
	
	/**
	 * Copies the first getRmax() entries from c2 into c1, so both arrays must hold at least that
	 * many; c1 is the target and c2 the source.
	 */
	public void copyColorArray(Color[] c1, Color[] c2){
		for(int i=0; i<config.getRmax(); i++){
			c1[i]=c2[i];
		}
	}

	
	/**
	 * Writes every staged value into config, then redraws the scatterplot so the new mapping shows
	 * at once; the legend is refreshed only when it is visible.
	 */
	public void saveButtonPress(){
		
		// Copies element by element into the array returned by getReactionColor rather than
		// replacing it.
		copyColorArray(config.getgLink().getReactionColor(), chooseReactionColors);
		config.getgLink().setDiffusionColorAll(chooseDiffusionAllColor);
		config.getgLink().setReactionColorAll(chooseReactionAllColor);
		
		// The second box selected means diffusion uses one shared color.
		config.setDiffusionSameColor(diffusionCheckBox2.isSelected());
		config.setReactionSameColor(allReactionCheckBox.isSelected());
		for(int i=0; i<config.getRmax(); i++){
			config.getReactionsShow()[i] = showReactionCheckBoxes[i].isSelected();
		}
		config.setDiffusionOn(diffusionOn.isSelected());
		config.setReactionOn(reactionOn.isSelected());
		nsmFrame.getCanvasScatterplot().display();
		
		if(nsmFrame.getLegende().isVisible()){
			nsmFrame.getLegende().updateColorSetting();
			nsmFrame.showSpeciesColorPanel(true);
		}

	}
	
	

	/**
	 * Keeps the two diffusion boxes exclusive: both are cleared and the clicked one reselected, so
	 * clicking a box that is already selected leaves it selected instead of leaving neither on.
	 */
	public void diffusionCheckBoxEvent(JCheckBox checkbox){
		diffusionCheckBox1.setSelected(false);
		diffusionCheckBox2.setSelected(false);
		if(checkbox==diffusionCheckBox1)diffusionCheckBox1.setSelected(true);
		else if(checkbox==diffusionCheckBox2)diffusionCheckBox2.setSelected(true);
	}
	
	public void reactionCheckBoxEvent(JCheckBox checkbox){
		System.out.println("not implemented (reactionCheckBoxEvent)");
	}
	
	
}
