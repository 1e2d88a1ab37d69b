/*
 * Appends one line per executed event to a space-separated text file: the simulation time, the
 * reaction ID and the total count of each species. The first write truncates the file and puts a
 * header row of species keys before the data. Updates with a negative reaction ID are ignored.
 * Header and rows take their column order from the map's entry iteration.
 */
package simulator.srs.ssa.nsm.observer;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Map;

import org.dormelix.SimSystem;
import org.dormelix.core.observe.Observer;

import simulator.srs.ssa.nsm.NSMProcessorState;

public class NSMSimulationSimpleStateObserver extends Observer<NSMProcessorState> {

    private static final long serialVersionUID = -6219711232420094036L;

    private String outputFileName = "null";

    /**
     * False until the first write, so an existing file is overwritten at the start of a run and
     * appended to afterwards.
     */
    private boolean append = false;

    public NSMSimulationSimpleStateObserver(String filename) {
        outputFileName = filename;
    }

    @Override
    public void update(NSMProcessorState entity) {
        NSMProcessorState state = entity;

        if (state.getReactionID() < 0) {
            return;
        }

        this.writeModelData(state.getReactionID(), state.getTotalSpeciesCountMap(), state.getTime());
    }

    private void writeModelData(int reactionID, Map<Object, Long> totalSpeciesCountMap, double time) {
        try (BufferedWriter writer = new BufferedWriter(new FileWriter(new File(this.outputFileName), append))) {

            if (!append) {
                writer.write("#time ID");

                for (Map.Entry<Object, Long> e : totalSpeciesCountMap.entrySet()) {
                    writer.write(" " + e.getKey());
                }

                writer.newLine();
            }

            // This is set after the header is written, so the header appears only once per
            // observer.
            this.append = true;

            writer.write(Double.toString(time));
            writer.write(" " + reactionID);

            for (Map.Entry<Object, Long> e : totalSpeciesCountMap.entrySet()) {
                writer.write(" " + e.getValue());
            }

            writer.newLine();
        } catch (IOException e) {
            // I/O failures are reported to the simulation system rather than thrown, so the
            // simulation continues.
            SimSystem.report(e);
        }
    }

}
