package simulator.srs.ssa.nsm.observer;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.sr.IState;
import model.srs.GridPoint;
import model.srs.ISubvolume;

import org.dormelix.core.observe.Observer;

import simulator.srs.ssa.nsm.NSMProcessorState;

/**
 * Writes, per species, a gnuplot-style grid of counts from the x-y plane at z = 0, once the run
 * has reached its end time.
 */
public class NSMFinalStateObserver extends Observer<NSMProcessorState> {
    private static final long serialVersionUID = -8493630691801847883L;

    private String outputDir = "./";

    @Override
    public void update(NSMProcessorState entity) {
        NSMProcessorState state = entity;

        // Any update before the end time is ignored; every update at or after it writes the files
        // again.
        if (Double.compare(state.getTime(), state.getEndTime()) < 0) {
            return;
        }

        this.writeSVMatrix(state);
    }

    private void writeSVMatrix(NSMProcessorState state) {
        List<ISubvolume> svList = state.getModel().getSubvolumeModels();
        // The species-to-index mapping is taken from the first subvolume, so the list must not be
        // empty and all subvolumes must share that mapping.
        Map<Object, Integer> objectMapping = svList.get(0).getObjectMapping();
        String nl = System.getProperty("line.separator");

        Map<GridPoint, ISubvolume> svMap = new HashMap<>();
        for (ISubvolume sv : svList) {
            svMap.put(sv.getPosition(), sv);
        }

        // TODO what about three dimensional models??? Not quite sure how the
        // output works there
        int width = state.getModel().getGridDimension().getX();
        int height = state.getModel().getGridDimension().getY();

        for (Object obj : objectMapping.keySet()) {
            StringBuilder builder = new StringBuilder();
            for (int x = 0; x < width; x++) {
                StringBuilder copy = new StringBuilder();
                long oldVal = -1;
                // Runs to height inclusive to add one closing support point: at y = height only
                // the value from height - 1 is repeated, so each column has height + 1 rows.
                for (int y = 0; y <= height; y++) {
                    if (oldVal >= 0) { // if this is not the treatment of the
                                       // first tile
                        builder.append((x + " ")).append((y + " ")).append(oldVal).append(nl);
                        // for every original value write a copy which is
                        // shifted by one
                        // interesting for rendering
                        copy.append((x + 1 + " ")).append((y + " ")).append(oldVal).append(nl);
                    }
                    // at height + 1 make only the last 'support point' so e.g.
                    // for height = 10
                    // output would be [[0,9],[1,9]] and so the 10th is
                    // generated
                    if (y != height) {
                        GridPoint p = new GridPoint(x, y, 0);
                        // Every grid point in the x-y plane at z = 0 must have a subvolume, or the
                        // lookup is null and getState throws.
                        ISubvolume sv = svMap.get(p);
                        IState svState = sv.getState();
                        long val = svState.get(objectMapping.get(obj));

                        builder.append((x + " ")).append((y + " ")).append(val).append(nl);

                        // for every original value write a copy which is
                        // shifted by one
                        copy.append((x + 1 + " ")).append((y + " ")).append(val).append(nl);

                        oldVal = val;
                    }
                }
                // Blank lines separate the original column from its copy shifted to x + 1, giving
                // each cell a left and right edge when rendered.
                builder.append(nl);
                builder.append(copy.toString());
                builder.append(nl);
            }

            // Each species gets its own file named after its key, overwritten on every write.
            try (Writer writer = new BufferedWriter(new FileWriter(outputDir + obj.toString() + ".dat"))) {
                writer.write(builder.toString());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
