/*
 * Writes periodic CSV snapshots of every subvolume's grid position and available volume while an
 * NSM simulation runs. The first update fixes the model, the file name prefix and a sampling step
 * equal to the end time divided by maxImages. Each later update whose time has passed the current
 * sample mark writes one file labelled with that mark. It then moves the mark forward until it
 * reaches the simulation time, so several marks skipped in one jump yield a single file.
 */
package simulator.srs.ssa.nsm.observer;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import model.srs.ISRSModel;
import model.srs.ISubvolume;

import org.dormelix.core.observe.Observer;

import simulator.srs.ssa.nsm.NSMProcessorState;

public class NSMAvailableVolumeObserver extends Observer<NSMProcessorState> {
    private static final long serialVersionUID = -6219711232420094036L;

    /**
     * File names are appended directly to this path, so it must end with a separator.
     */
    private String outputDir = "./misc/data/grind/";

    private String outputFileName = null;

    private ISRSModel model = null;

    /**
     * With an end time of 10, this gives a sampling step of 0.25.
     */
    private int maxImages = 40;

    private double offset = 0;

    private double currentTime = 0;

    @Override
    public void update(NSMProcessorState entity) {
        NSMProcessorState state = entity;

        // A null model marks the first call, so the model, step and name are read once and kept
        // for the whole run.
        if (model == null) {
            model = state.getModel();
            this.offset = state.getEndTime() / (double) this.maxImages;
            this.outputFileName = model.getName();
        }

        if (state.getTime() > this.currentTime) {
            this.writeModelData();

            // Example: with step 0.25 and mark 0, an update at time 0.3 writes the file labelled 0
            // and then advances the mark to 0.25 and then 0.5, stopping once the mark is no longer
            // below 0.3.
            do {
                currentTime += offset;
            } while (currentTime < state.getTime());
        }
    }

    private void writeModelData() {
        File f = new File(outputDir + outputFileName + "_vol_" + NSMAvailableVolumeObserver.convert(this.currentTime) + ".csv");

        String nl = System.getProperty("line.separator");
        StringBuilder b = new StringBuilder();
        // Each line is "x,y,z,availableVolume" for one subvolume, in the model's list order.
        for (ISubvolume v : this.model.getSubvolumeModels()) {
            b.append(v.getPosition().getX()).append(",").append(v.getPosition().getY()).append(",").append(v.getPosition().getZ()).append(",").append(v.getAvailableVolume()).append(nl);
        }

        try (BufferedWriter writer = new BufferedWriter(new FileWriter(f))) {
            writer.write(b.toString());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Double.toString(0.5) is "0.5", so the label becomes "0d5"; large values keep their exponent,
     * as in "1d0E7".
     */
    static String convert(Double variable) {
        return variable.toString().replace('.', 'd');
    }

}
