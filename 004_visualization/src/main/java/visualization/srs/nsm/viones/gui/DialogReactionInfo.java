/*
 * Shows the details of one event in an always-on-top dialog: its reaction name on a background of
 * the reaction's color, its time, and its u, v and w position. The constructor lays out fixed
 * caption labels beside empty value labels, and showInfo fills the value labels from an
 * EventVisPoint and config, then sizes and shows the dialog.
 */
package visualization.srs.nsm.viones.gui;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import visualization.srs.nsm.viones.datastructures.EventVisPoint;
import visualization.srs.nsm.viones.visualization.ConfigData;

public class DialogReactionInfo extends JDialog {
	private static final long serialVersionUID = -3909513233951302556L;
	
	ConfigData config;
	JPanel parent;
	JDialog myDialog;
	
	JLabel labelReaction;
	JLabel labelTime;
	JLabel labelPosU;
	JLabel labelPosV;
	JLabel labelPosW;
	
	public DialogReactionInfo(JPanel parent, ConfigData config){
		this.parent=parent;
		this.config=config;
		setTitle("Event Info");
		setLayout(new BorderLayout());
		
		
		JPanel panelPos1Left = new JPanel();
		panelPos1Left.setLayout(new GridLayout(3,1));
		JPanel panePos1Right = new JPanel();
		panePos1Right.setLayout(new GridLayout(3,1));
		
		labelPosU=new JLabel("", SwingConstants.LEFT);
		labelPosV=new JLabel("", SwingConstants.LEFT);
		labelPosW=new JLabel("", SwingConstants.LEFT);
		
		
		panePos1Right.add(labelPosU);
		panePos1Right.add(labelPosV);
		panePos1Right.add(labelPosW);
		panelPos1Left.add(new JLabel("u:", SwingConstants.RIGHT));
		panelPos1Left.add(new JLabel("v:", SwingConstants.RIGHT));
		panelPos1Left.add(new JLabel("w:", SwingConstants.RIGHT));
		
		JPanel panelPosition1 = new JPanel();
		panelPosition1.setLayout(new BorderLayout());
		panelPosition1.add("West", panelPos1Left);
		panelPosition1.add("Center", panePos1Right);
		panelPosition1.setBorder(BorderFactory.createTitledBorder("position"));
		
		
		JPanel panelInfo=new JPanel();
		panelInfo.setLayout(new BorderLayout());
		
		JPanel panelInfoLeft = new JPanel();
		panelInfoLeft.setLayout(new GridLayout(3,1));
		panelInfoLeft.add(new JLabel("event: ", SwingConstants.RIGHT));
		panelInfoLeft.add(new JLabel("reaction: ", SwingConstants.RIGHT));
		panelInfoLeft.add(new JLabel("time: ", SwingConstants.RIGHT));
		
		JPanel panelInfoRight = new JPanel();
		panelInfoRight.setLayout(new GridLayout(3,1));
		// Opaque so that the reaction color set in showInfo is painted as its background; a JLabel
		// is transparent by default.
		labelReaction = new JLabel("");
		labelReaction.setOpaque(true);
		// Value beside the "event:" caption; this text is fixed.
		panelInfoRight.add(new JLabel("reaction", SwingConstants.LEFT));
		panelInfoRight.add(labelReaction);
		labelTime = new JLabel("");
		panelInfoRight.add(labelTime);
		
		
		
		panelInfo.add("West", panelInfoLeft);
		panelInfo.add("Center", panelInfoRight);
		add("North", panelInfo);
		add("Center", panelPosition1);
		
		setAlwaysOnTop(true);
		
		
	}
	
	/**
	 * event.eventID indexes both the reaction names and the reaction colors, so it must lie within
	 * config's reaction range. pack runs before setVisible so the dialog fits the new text each
	 * time it is filled.
	 */
	public void showInfo(EventVisPoint event){
		labelPosU.setText(String.valueOf(event.u));
		labelPosV.setText(String.valueOf(event.v));
		labelPosW.setText(String.valueOf(event.w));
		labelReaction.setText(config.getReactionNames()[event.eventID]);
		labelReaction.setBackground(config.getgLink().getReactionColor()[event.eventID]);
		labelTime.setText(String.valueOf(event.t));
		
		pack();
		setVisible(true);
	}
	
}
