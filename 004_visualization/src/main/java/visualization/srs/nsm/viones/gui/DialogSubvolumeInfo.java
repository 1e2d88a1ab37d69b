/*
 * Shows a subvolume's grid position as u, v and w and lists each species' value taken from that
 * subvolume. Species are split into those mapped into the volume textures, in texture-slot order,
 * and all others, with each name label tinted in its species colour from the config. The labels
 * are created once in the constructor and re-parented into fresh panels on every showSubvolumeInfo
 * call. The window therefore reflects whatever selection and colours the config holds at that
 * moment.
 */
package visualization.srs.nsm.viones.gui;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import visualization.srs.nsm.viones.datastructures.SubVolume;
import visualization.srs.nsm.viones.visualization.ConfigData;

public class DialogSubvolumeInfo extends JDialog {
    private static final long serialVersionUID = -6558052501887545413L;

    ConfigData config;
    JPanel parent;
    JDialog myDialog;

    // content panel
    JLabel[] labelSpeciesInfo;
    JLabel[] labelSpeciesName;
    JPanel panelSpeciesSlice;
    JPanel panelSpeciesOther;
    JLabel labelPosU;
    JLabel labelPosV;
    JLabel labelPosW;

    public DialogSubvolumeInfo(JPanel parent, ConfigData config) {
        this.parent = parent;
        this.config = config;

        setTitle("Subvolume Info");

        // One name label and one value label per species, indexed by species number and reused
        // across calls.
        labelSpeciesInfo = new JLabel[config.getSmax()];
        labelSpeciesName = new JLabel[config.getSmax()];

        setLayout(new BorderLayout());

        // position panel
        JPanel panelLeft1 = new JPanel();
        panelLeft1.setLayout(new GridLayout(3, 1));

        JPanel panelRight1 = new JPanel();
        panelRight1.setLayout(new GridLayout(3, 1));

        labelPosU = new JLabel("", SwingConstants.LEFT);
        labelPosV = new JLabel("", SwingConstants.LEFT);
        labelPosW = new JLabel("", SwingConstants.LEFT);

        panelRight1.add(labelPosU);
        panelRight1.add(labelPosV);
        panelRight1.add(labelPosW);

        panelLeft1.add(new JLabel("u:", SwingConstants.RIGHT));
        panelLeft1.add(new JLabel("v:", SwingConstants.RIGHT));
        panelLeft1.add(new JLabel("w:", SwingConstants.RIGHT));

        JPanel panelPosition = new JPanel();
        panelPosition.setLayout(new BorderLayout());
        panelPosition.add("West", panelLeft1);
        panelPosition.add("Center", panelRight1);

        panelPosition.setBorder(BorderFactory.createTitledBorder("position"));
        // end position panel

        panelSpeciesSlice = new JPanel();
        panelSpeciesSlice.setBorder(BorderFactory.createTitledBorder("slice species"));

        panelSpeciesOther = new JPanel();
        panelSpeciesOther.setBorder(BorderFactory.createTitledBorder("other species"));

        for (int i = 0; i < config.getSmax(); i++) {
            labelSpeciesName[i] = new JLabel(config.getSpeciesNames()[i] + ":", SwingConstants.RIGHT);
            // Opaque so that the background colour set later is actually painted.
            labelSpeciesName[i].setOpaque(true);
            labelSpeciesInfo[i] = new JLabel("", SwingConstants.LEFT);
        }

        add("North", panelPosition);
        add("Center", panelSpeciesSlice);
        add("South", panelSpeciesOther);

        setAlwaysOnTop(true);
    }

    /**
     * Rebuilds both species panels from scratch on each call. Adding a reused label to a new panel
     * takes it out of its previous parent, so the removeAll calls and the fresh subpanels keep
     * each label in one place.
     */
    public void showSubvolumeInfo(int posX, int posY, int posZ, SubVolume subvolume) {
        labelPosU.setText(String.valueOf(posX));
        labelPosV.setText(String.valueOf(posY));
        labelPosW.setText(String.valueOf(posZ));

        panelSpeciesSlice.removeAll();
        panelSpeciesOther.removeAll();

        panelSpeciesSlice.setLayout(new BorderLayout());
        panelSpeciesOther.setLayout(new BorderLayout());

        // update with new color
        for (int i = 0; i < config.getSmax(); i++) {
            // Colours are reapplied on every call because they may have changed since the labels
            // were made.
            labelSpeciesName[i].setBackground(config.getgLink().getSpeciesColor()[i]);
        }

        for (int i = 0; i < config.getSmax(); i++) {
            labelSpeciesInfo[i].setText(String.valueOf(subvolume.species[i]));
        }

        JPanel panelSpeciesSliceLeft = new JPanel();
        // The row count equals the number of texture-mapped species; GridLayout treats zero rows
        // as unlimited, so an empty selection still lays out.
        panelSpeciesSliceLeft.setLayout(new GridLayout(config.getgLink().getNrOfDirectVolVis(), 1));

        JPanel panelSpeciesSliceRight = new JPanel();
        panelSpeciesSliceRight.setLayout(new GridLayout(config.getgLink().getNrOfDirectVolVis(), 1));

        for (int i = 0; i < config.getgLink().getNrOfDirectVolVis(); i++) {
            // Slot order from getSpeciesInTexture decides the listing order; for example, slots
            // {3, 1} list species 3 above species 1.
            panelSpeciesSliceLeft.add(labelSpeciesName[config.getgLink().getSpeciesInTexture()[i]]);
            panelSpeciesSliceRight.add(labelSpeciesInfo[config.getgLink().getSpeciesInTexture()[i]]);
        }

        panelSpeciesSlice.add("West", panelSpeciesSliceLeft);
        panelSpeciesSlice.add("Center", panelSpeciesSliceRight);

        // other species

        JPanel panelSpeciesOtherLeft = new JPanel();
        // The row count is the total minus the texture count, which matches the number of unticked
        // showVolume flags when both were written together, as the species dialog's save does.
        panelSpeciesOtherLeft
                .setLayout(new GridLayout(config.getSmax() - config.getgLink().getNrOfDirectVolVis(), 1));

        JPanel panelSpeciesOtherRight = new JPanel();
        panelSpeciesOtherRight.setLayout(new GridLayout(config.getSmax() - config.getgLink().getNrOfDirectVolVis(), 1));

        // Every species whose showVolume flag is false goes here, in species index order.
        for (int i = 0; i < config.getSmax(); i++) {
            if (!config.getgLink().getShowVolume()[i]) {
                panelSpeciesOtherLeft.add(labelSpeciesName[i]);
                panelSpeciesOtherRight.add(labelSpeciesInfo[i]);
            }
        }

        panelSpeciesOther.add("West", panelSpeciesOtherLeft);
        panelSpeciesOther.add("Center", panelSpeciesOtherRight);

        // Packing after the rebuild resizes the dialog to the new row counts before it is shown.
        pack();
        setVisible(true);
    }
}
