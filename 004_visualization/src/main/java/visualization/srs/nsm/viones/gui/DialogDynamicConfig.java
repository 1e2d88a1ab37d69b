/*
 * Lets the user change render settings while the program runs and writes each choice straight into
 * the shared ConfigData through the four setters at the end. Two top checkboxes switch speed-up
 * and speed-down, and they exclude each other. Enabling speed-up unlocks the two update-mode
 * checkboxes and the events-per-render-step combo box, which start disabled. While speed-up is on,
 * the update-mode boxes act as a pair with exactly one selected, and each config flag is set
 * together with its box. Turning speed-up off, or speed-down on, clears both update flags and puts
 * events per render step back to 1.
 */
package visualization.srs.nsm.viones.gui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

import visualization.srs.nsm.viones.visualization.ConfigData;

/**
 *
 * A Dialog to chance the values to the realtime-config from the program
 *
 */
public class DialogDynamicConfig extends JDialog {
	private static final long serialVersionUID = 4087728039319123294L;
	private ConfigData config;
	private JPanel parent;
	/**
	 * Choices for how many events pass between volume renders; eventNrClick parses the selected
	 * string, so each entry must be a plain integer, e.g. "5000" becomes 5000.
	 */
	public static final String[] EVENTS_NR = {"1","5","10","50","100","500","1000","5000","10000","50000","100000"};
	private JCheckBox cbUpdate1, cbUpdate2, cbSpeedUpOn, cbSpeedDownOn;
	private JPanel panelSpeedUp, panelSpeedDown;
	private JComboBox cbAfterEvent;

	/**
	 * Constructor
	 * @param config actual configuration
	 * @param parent the parent of DialogDynamicConfig
	 */
	public DialogDynamicConfig(ConfigData config, JPanel parent) {
		this.parent = parent;
		this.config = config;

		// panelRenderAfter
		cbAfterEvent = new JComboBox(EVENTS_NR);
		// This box and both update checkboxes stay disabled until speed-up is switched on in
		// speedUpOnClick.
		cbAfterEvent.setEnabled(false);
		cbAfterEvent.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
                eventNrClick((JComboBox)e.getSource());}});

		// panelSpeedUp
		cbUpdate1 = new JCheckBox();
		cbUpdate1.setEnabled(false);
		cbUpdate1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				update1Click((JCheckBox)e.getSource());}});

		cbUpdate2 = new JCheckBox();
		cbUpdate2.setEnabled(false);
		cbUpdate2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
                update2Click((JCheckBox)e.getSource());}});

		cbSpeedUpOn = new JCheckBox();
		cbSpeedUpOn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
                speedUpOnClick((JCheckBox)e.getSource());}});

		cbSpeedDownOn = new JCheckBox();
		cbSpeedDownOn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
                speedDownOnClick((JCheckBox)e.getSource());}});

		// main dialog
		setTitle("Dynamic Configuration (Professional)");
		setLayout(new BorderLayout());



		// panelUpdate1
		JPanel panelUpdate1 = new JPanel();
		panelUpdate1.setLayout(new BorderLayout());
		panelUpdate1.add("West", cbUpdate1);
		panelUpdate1.add("Center", new JLabel("direct update volume"));



		// panelUpdate2
		JPanel panelUpdate2 = new JPanel();
		panelUpdate2.setLayout(new BorderLayout());
		panelUpdate2.add("West", cbUpdate2);
		panelUpdate2.add("Center", new JLabel("don't direct update volume, but reload whole volume"));



		// panelRenderAfter
		JPanel panelRenderAfter = new JPanel();
		panelRenderAfter.setLayout(new BorderLayout());
		panelRenderAfter.add("West", new JLabel("render volume after"));
		panelRenderAfter.add("Center", cbAfterEvent);
		panelRenderAfter.add("East", new JLabel("events"));

		JPanel panelRenderAfter0 = new JPanel();
		panelRenderAfter0.setLayout(new BorderLayout());
		panelRenderAfter0.add("West", panelRenderAfter);
		panelRenderAfter0.add("Center", new JLabel(""));



		// main panelSpeedUp
		panelSpeedUp = new JPanel();
		panelSpeedUp.setLayout(new BorderLayout());
		panelSpeedUp.add("North", panelUpdate1);
		panelSpeedUp.add("Center", panelUpdate2);
		panelSpeedUp.add("South", panelRenderAfter0);

		JPanel panelSpeedUpOn = new JPanel();
		panelSpeedUpOn.setLayout(new BorderLayout());
		panelSpeedUpOn.add("West", cbSpeedUpOn);
		panelSpeedUpOn.add("Center", new JLabel("speed up dynamic change"));
		
		Border myBorder = BorderFactory.createTitledBorder("speed up");
		panelSpeedUp.setBorder(myBorder);
		// The panel's enabled state follows the speed-up mode, while the controls inside it are
		// enabled one by one in speedUpOnClick.
		panelSpeedUp.setEnabled(false);

		JPanel panelSpeedUpMain = new JPanel();
		panelSpeedUpMain.setLayout(new BorderLayout());
		panelSpeedUpMain.add("North", panelSpeedUpOn);
		panelSpeedUpMain.add("Center", panelSpeedUp);



		// panelSpeedDown
		JPanel panelSpeedDownMain = new JPanel();
		panelSpeedDownMain.setLayout(new BorderLayout());
		panelSpeedDown = new JPanel();
		
		Border myBorder2 = BorderFactory.createTitledBorder("speed down");
		panelSpeedDown.setBorder(myBorder2);
		panelSpeedDown.setEnabled(false);

		JPanel panelSpeedDownOn = new JPanel();
		panelSpeedDownOn.setLayout(new BorderLayout());
		panelSpeedDownOn.add("West", cbSpeedDownOn);
		panelSpeedDownOn.add("Center", new JLabel("speed down dynamic change"));

		panelSpeedDownMain.add("North", panelSpeedDownOn);
		panelSpeedDownMain.add("Center", panelSpeedDown);



		// main settings
		add("North", panelSpeedUpMain);
		add("Center", panelSpeedDownMain);
		setAlwaysOnTop(true);
	}


	/**
	 * Checking direct update drops whole-volume reload, and unchecking it switches to whole-volume
	 * reload, so one of the two modes stays chosen. setSelected on a checkbox fires no
	 * ActionEvent, so these calls do not re-enter the listeners.
	 */
	public void update1Click(JCheckBox cb) {
		if(cb.isSelected()) {
			setUpdateTextureDirect(true);
			cbUpdate1.setSelected(true);
			setUpdateWholeVolume(false);
			cbUpdate2.setSelected(false);
		}
		else {
			setUpdateTextureDirect(false);
			cbUpdate1.setSelected(false);
			setUpdateWholeVolume(true);
			cbUpdate2.setSelected(true);
		}
	}

	/**
	 * The mirror of update1Click: checking whole-volume reload drops direct update, and unchecking
	 * it falls back to direct update.
	 */
	public void update2Click(JCheckBox cb) {
		if(cb.isSelected()) {
			setUpdateTextureDirect(false);
			cbUpdate1.setSelected(false);
			setUpdateWholeVolume(true);
			cbUpdate2.setSelected(true);
		}
		else {
			setUpdateTextureDirect(true);
			cbUpdate1.setSelected(true);
			setUpdateWholeVolume(false);
			cbUpdate2.setSelected(false);
		}
	}

	/**
	 * Turning speed-up on starts in direct-update mode with the first update box selected and
	 * switches speed-down off. Turning it off clears and disables both update boxes and their
	 * flags, and resets the combo box and the config to one event per render step.
	 */
	public void speedUpOnClick(JCheckBox cb) {
		if(cb.isSelected()) {
			panelSpeedUp.setEnabled(true);
			setSpeedUpOn(true);
			setUpdateTextureDirect(true);
			setUpdateWholeVolume(false);
			panelSpeedDown.setEnabled(false);
			cbSpeedDownOn.setSelected(false);
			cbUpdate1.setEnabled(true);
			cbUpdate1.setSelected(true);
			cbUpdate2.setEnabled(true);
			cbAfterEvent.setEnabled(true);
		}
		else {
			setSpeedUpOn(false);
			setUpdateTextureDirect(false);
			setUpdateWholeVolume(false);
			cbUpdate1.setEnabled(false);
			cbUpdate1.setSelected(false);
			cbUpdate2.setEnabled(false);
			cbUpdate2.setSelected(false);
			// Index 0 is the entry "1", which matches the events-per-step value set just below.
			cbAfterEvent.setSelectedIndex(0);
			cbAfterEvent.setEnabled(false);
			setEventsPerRenderStep(1);
		}
	}

	/**
	 * Selecting speed-down resets every speed-up setting in the config and the controls and
	 * unchecks speed-up; unchecking speed-down changes nothing.
	 */
	public void speedDownOnClick(JCheckBox cb) {
		if(cb.isSelected()) {
			setEventsPerRenderStep(1);
			setUpdateTextureDirect(false);
			setUpdateWholeVolume(false);
			setSpeedUpOn(false);
			panelSpeedDown.setEnabled(true);
			panelSpeedUp.setEnabled(false);
			cbSpeedUpOn.setSelected(false);
			cbUpdate1.setEnabled(false);
			cbUpdate1.setSelected(false);
			cbUpdate2.setEnabled(false);
			cbUpdate2.setSelected(false);
			cbAfterEvent.setSelectedIndex(0);
		}
	}



	public void eventNrClick(JComboBox cb) {
		// The combo box holds Strings from EVENTS_NR, so the cast holds, and Integer.valueOf turns
		// e.g. "100" into 100 before it is unboxed for the setter.
		setEventsPerRenderStep(Integer.valueOf((String)cb.getSelectedItem()));     
	}

    /**
     * set the number of events per render step
     * @param eventNr number of events per render step
     */
    public void setEventsPerRenderStep(int eventNr) {
		config.setRcEventPerRenderstep(eventNr);
	}

    /**
     * switch speeding up on or off
     * @param b True if the speeding should be on; false if not
     */
    public void setSpeedUpOn(boolean b) {
		config.setRcSpeedUp(b);
	}

	public void setUpdateTextureDirect(boolean b) {
		config.setRcUpdateTextureDirect(b);
	}

	public void setUpdateWholeVolume(boolean b) {
		config.setRcUpdateWholeVolume(b);
	}
}
