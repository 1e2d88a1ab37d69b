/*
 * Swing preferences panel for the volume view: it lets the user switch between normal and
 * subtraction display, start a new subtraction volume, toggle interval mode and toggle the legend.
 * Each control writes its choice into the shared ConfigData, whose flags the renderer reads. After
 * any control fires, the listener asks the main frame to redraw all canvases and the event slider.
 */
package visualization.srs.nsm.viones.gui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import visualization.srs.nsm.viones.offlinedb.NSMModellReader;
import visualization.srs.nsm.viones.visualization.ConfigData;

public class PreferencesPanelVolumenView extends JPanel {
    private static final long serialVersionUID = 1L;

    /**
     * Inner panel that stacks the controls vertically; it is wrapped in an ExpandablePanel rather
     * than added directly.
     */
    private JPanel volumenViewPanel;

    private JRadioButton radioButtonNormal;
    private JRadioButton radioButtonSubtraction;
    private JCheckBox checkBoxLegend;
    private JButton buttonNewSubtraction;
    private JCheckBox checkboxIntervall;

    private ConfigData config;

    public PreferencesPanelVolumenView(ConfigData c) {
        config = c;

        volumenViewPanel = new JPanel();
        volumenViewPanel.setLayout(new BoxLayout(volumenViewPanel, BoxLayout.Y_AXIS));

        // Grouping the two radio buttons makes selecting one deselect the other.
        ButtonGroup buttonGroupGlobalLokal = new ButtonGroup();


        radioButtonNormal = new JRadioButton("normal", true);
        radioButtonNormal.addActionListener(new VolumenViewListener());
        radioButtonNormal.setAlignmentX(Component.LEFT_ALIGNMENT);
        // The selection read from the config overrides the true passed to the constructor, so the
        // panel opens in the stored mode.
        radioButtonNormal.setSelected(!c.isSubtractionModus());
        radioButtonNormal.setToolTipText("normal modus");
        volumenViewPanel.add(radioButtonNormal);
        buttonGroupGlobalLokal.add(radioButtonNormal);

        radioButtonSubtraction = new JRadioButton("subtraction", false);
        radioButtonSubtraction.addActionListener(new VolumenViewListener());
        radioButtonSubtraction.setAlignmentX(Component.LEFT_ALIGNMENT);
        radioButtonSubtraction.setSelected(c.isSubtractionModus());
        radioButtonSubtraction.setToolTipText("subtraction modus");
        volumenViewPanel.add(radioButtonSubtraction);
        buttonGroupGlobalLokal.add(radioButtonSubtraction);


        buttonNewSubtraction = new JButton("creat new subtraction");
        buttonNewSubtraction.addActionListener(new VolumenViewListener());
        buttonNewSubtraction.setAlignmentX(Component.LEFT_ALIGNMENT);
        buttonNewSubtraction.setToolTipText("creats new subtraction volume at current position");
        volumenViewPanel.add(buttonNewSubtraction);

        checkboxIntervall = new JCheckBox("Intervall", c.isSubtractionIntervall());
        checkboxIntervall.addActionListener(new VolumenViewListener());
        volumenViewPanel.add(checkboxIntervall);

        checkBoxLegend = new JCheckBox("legend", c.isReactionSameColor());
        checkBoxLegend.addActionListener(new VolumenViewListener());
        volumenViewPanel.add(checkBoxLegend);


        // All controls go in one ExpandablePanel titled "VolumenView", which is this panel's only
        // child.
        ExpandablePanel expendableVolumenView = new ExpandablePanel("VolumenView", volumenViewPanel, true);

        this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        this.add(expendableVolumenView);

    }

    /**
     * Each control gets its own listener instance, and the source is matched by reference, so one
     * branch runs per event.
     */
    public class VolumenViewListener implements ActionListener {

        public void actionPerformed(ActionEvent e) {

            if (e.getSource() == radioButtonNormal)
                setNormalView(radioButtonNormal.isSelected());

            if (e.getSource() == radioButtonSubtraction)
                setSubtractionView(radioButtonSubtraction.isSelected());

            if (e.getSource() == checkBoxLegend)
                setLegend(checkBoxLegend.isSelected());

            if (e.getSource() == buttonNewSubtraction)
                setNewSubtractionVolume();

            if (e.getSource() == checkboxIntervall)
                setIntervallModus(checkboxIntervall.isSelected());

            // These redraws run after every event, whichever branch handled it.
            config.getMainFrame().displayCanvasAll();
            config.getMainFrame().panelRunControl.getSliderEvents().repaint();
        }

    }

    /**
     * Turns subtraction mode off, flags the scatter texture stack for rebuilding, re-enables
     * rendering and requests a 3D texture reload; the boolean argument is not read.
     */
    public void setNormalView(boolean b) {
        config.setSubtractionModus(false);
        config.setRebuildTextureStackScat(true);
        config.setRcDontRender(false);
        config.setRcReload3DTextur(true);
    }


    public void setSubtractionView(boolean b) {
        config.setSubtractionModus(true);
        config.setRebuildTextureStackScat(true);
        config.setRcDontRender(false);
        config.setRcReload3DTextur(true);
    }

    public void setLegend(boolean b) {
        config.setVolumenViewlegend(b);
    }


    /**
     * Replaces the subtraction voxels with an empty model built from the current config, then
     * forces rendering and a texture reload.
     */
    public void setNewSubtractionVolume() {
        config.getOffLineVis().setSubtractionVoxels(NSMModellReader.createEmptyDummyModel(config));

        config.setRcDontRender(false);
        config.setRcReload3DTextur(true);

        // Moving thumb two onto thumb one makes both positions equal, so the spacing computed in
        // interval mode starts at zero.
        config.setThumbTwoPositionX(config.getThumbOnePositionX());
        config.setSetNewSubtractionVolume(true);
    }


    public void setIntervallModus(boolean b) {
        config.setSubtractionIntervall(b);
        // Spacing is thumb one minus thumb two, e.g. thumb one at 40 and thumb two at 25 gives 15;
        // it is negative when thumb two lies to the right.
        config.setThumbSpacing(config.getThumbOnePositionX() - config.getThumbTwoPositionX());
    }

}
