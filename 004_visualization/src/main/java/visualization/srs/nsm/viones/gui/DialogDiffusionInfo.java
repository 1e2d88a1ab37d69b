/*
 * Shows the details of one diffusion event in a small window that stays on top. The constructor
 * builds the layout once: an info block on top with the event kind, species and time, then a
 * "from" block for the u, v, w values and a "to" block for the p, q, r values. Each block pairs a
 * right-aligned caption column with a value column. showInfo fills the value labels from an
 * EventVisPoint, looks up the species name and colour in the ConfigData, then resizes and shows
 * the dialog, and the same instance can be reused for each new event.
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

/**
 * 
 * A Dialog to get Diffusion info
 *
 */
public class DialogDiffusionInfo extends JDialog {
	private static final long serialVersionUID = -1211993291538530366L;
	private ConfigData config;
	private JPanel parent;
	/**
	 * Value labels that showInfo rewrites on every call; the captions beside them are fixed and
	 * set only here in the constructor.
	 */
	private JLabel labelSpecies, labelTime;
	private JLabel labelPosU, labelPosV, labelPosW, labelPosP, labelPosQ, labelPosR;

	/**
	 * Constructor
	 * @param parent the parent of DialogDiffusionInfo
	 * @param config actual configuration
	 */
	public DialogDiffusionInfo(JPanel parent, ConfigData config) {
		this.parent = parent;
		this.config = config;

		setTitle("Event Info");
		setLayout(new BorderLayout());

		
		// Position in the Space	
		// position from
		JPanel panelPos1Left = new JPanel();
		// Three rows match the three rows of the value column next to it, so each caption stays
		// level with its value.
		panelPos1Left.setLayout(new GridLayout(3, 1));
		JPanel panePos1Right = new JPanel();
		panePos1Right.setLayout(new GridLayout(3, 1));

		labelPosU = new JLabel("", SwingConstants.LEFT);
		labelPosV = new JLabel("", SwingConstants.LEFT);
		labelPosW = new JLabel("", SwingConstants.LEFT);
		panePos1Right.add(labelPosU);
		panePos1Right.add(labelPosV);
		panePos1Right.add(labelPosW);

		panelPos1Left.add(new JLabel("u: ", SwingConstants.RIGHT));
		panelPos1Left.add(new JLabel("v: ", SwingConstants.RIGHT));
		panelPos1Left.add(new JLabel("w: ", SwingConstants.RIGHT));

		JPanel panelPosition1 = new JPanel();
		panelPosition1.setLayout(new BorderLayout());
		panelPosition1.add("West", panelPos1Left);
		panelPosition1.add("Center", panePos1Right);
		panelPosition1.setBorder(BorderFactory.createTitledBorder("from"));


		
		// position to
		JPanel panelPos2Left = new JPanel();
		panelPos2Left.setLayout(new GridLayout(3, 1));
		JPanel panePos2Right = new JPanel();
		panePos2Right.setLayout(new GridLayout(3, 1));

		labelPosP = new JLabel("", SwingConstants.LEFT);
		labelPosQ = new JLabel("", SwingConstants.LEFT);
		labelPosR = new JLabel("", SwingConstants.LEFT);
		panePos2Right.add(labelPosP);
		panePos2Right.add(labelPosQ);
		panePos2Right.add(labelPosR);

		// The "to" point is captioned u, v, w as well, while its values come from the event's p, q
		// and r fields.
		panelPos2Left.add(new JLabel("u: ", SwingConstants.RIGHT));
		panelPos2Left.add(new JLabel("v: ", SwingConstants.RIGHT));
		panelPos2Left.add(new JLabel("w: ", SwingConstants.RIGHT));

		JPanel panelPosition2 = new JPanel();
		panelPosition2.setLayout(new BorderLayout());
		panelPosition2.add("West", panelPos2Left);
		panelPosition2.add("Center", panePos2Right);
		panelPosition2.setBorder(BorderFactory.createTitledBorder("to"));
		
		

		// Info
		JPanel panelInfo = new JPanel();
		panelInfo.setLayout(new BorderLayout());

		JPanel panelInfoLeft = new JPanel();
		panelInfoLeft.setLayout(new GridLayout(3, 1));
		panelInfoLeft.add(new JLabel("event: ", SwingConstants.RIGHT));
		panelInfoLeft.add(new JLabel("species: ", SwingConstants.RIGHT));
		panelInfoLeft.add(new JLabel("time: ", SwingConstants.RIGHT));

		JPanel panelInfoRight = new JPanel();
		panelInfoRight.setLayout(new GridLayout(3, 1));
		labelSpecies = new JLabel("");
		// Opaque is needed so the species colour set as background in showInfo is actually
		// painted; a JLabel is transparent by default.
		labelSpecies.setOpaque(true);
		// The event row is fixed text and is not changed by showInfo.
		panelInfoRight.add(new JLabel("diffusion", SwingConstants.LEFT));
		panelInfoRight.add(labelSpecies);
		labelTime = new JLabel("");         
		panelInfoRight.add(labelTime);

		panelInfo.add("West", panelInfoLeft);
		panelInfo.add("Center", panelInfoRight);

		
		
		// main settings
		add("North", panelInfo);
		add("Center", panelPosition1);
		add("South", panelPosition2);
		setAlwaysOnTop(true);
	}



	/**
	 * show the dialog
	 * @param event from whom the info is showed
	 */
	public void showInfo(EventVisPoint event) {
		labelPosU.setText(String.valueOf(event.u));
		labelPosV.setText(String.valueOf(event.v));
		labelPosW.setText(String.valueOf(event.w));
		labelPosP.setText(String.valueOf(event.p));
		labelPosQ.setText(String.valueOf(event.q));
		labelPosR.setText(String.valueOf(event.r));
		// eventID indexes both the species name array and the species colour array, so it must be
		// in range for both; e.g. eventID 2 picks the third name and the third colour.
		labelSpecies.setText(config.getSpeciesNames()[event.eventID]);
		labelSpecies.setBackground(config.getgLink().getSpeciesColor()[event.eventID]);
		labelTime.setText(String.valueOf(event.t));

		// pack runs after the texts change so the window fits the new values; the dialog is
		// modeless, so setVisible returns at once.
		pack();
		setVisible(true);
	}
}
