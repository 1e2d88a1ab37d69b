/*
 * Writes periodic CSV snapshots of each subvolume's position and its total event rate, which is
 * the diffusion rate plus the summed reaction propensity. Sampling works like the available volume
 * observer: the first update fixes the model, the name prefix and a step of end time over
 * maxImages. A later update past the current mark writes one file for that mark and advances the
 * mark beyond the simulation time. Both rates are recomputed from the subvolume's current species
 * counts and available volume, not read from the simulator.
 */
package simulator.srs.ssa.nsm.observer;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Map;

import model.sr.ISRReaction;
import model.sr.IState;
import model.srs.ISRSModel;
import model.srs.ISubvolume;

import org.dormelix.core.math.BinomialCoefficient;
import org.dormelix.core.observe.Observer;

import simulator.srs.ssa.nsm.NSMProcessorState;

public class NSMPropensityObserver extends Observer<NSMProcessorState> {
    private static final long serialVersionUID = -6219711232420094036L;

    private String outputDir = "./misc/data/grind/";

    private String outputFileName = null;

    private ISRSModel model = null;

    private int maxImages = 40;

    private double offset = 0;

    /**
     * This is the next sample mark; snapshots are labelled with the mark, not with the exact
     * simulation time.
     */
    private double currentTime = 0;

    @Override
    public void update(NSMProcessorState entity) {
        NSMProcessorState state = entity;

        if (model == null) {
            model = state.getModel();
            this.offset = state.getEndTime() / (double) this.maxImages;
            this.outputFileName = model.getName();
        }

        if (state.getTime() > this.currentTime) {
            this.writeModelData();

            do {
                currentTime += offset;
            } while (currentTime < state.getTime());
        }
    }

    private void writeModelData() {
        File f = new File(outputDir + outputFileName + "_prop_" + NSMPropensityObserver.convert(this.currentTime) + ".csv");

        String nl = System.getProperty("line.separator");
        StringBuilder b = new StringBuilder();
        for (ISubvolume v : this.model.getSubvolumeModels()) {
            // The fourth CSV column is the sum of these two values.
            double diffRate = this.calculateSubvolumeDiffusionRate(v);
            double propensity = this.calculateSubvolumePropensity(v);

            b.append(v.getPosition().getX()).append(",").append(v.getPosition().getY()).append(",").append(v.getPosition().getZ()).append(",").append(diffRate + propensity).append(nl);
        }

        try (BufferedWriter writer = new BufferedWriter(new FileWriter(f))) {
            writer.write(b.toString());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    static String convert(Double variable) {
        return variable.toString().replace('.', 'd');
    }

    private double calculateSubvolumeDiffusionRate(ISubvolume sv) {
        // e_i * d
        Map<Object, Integer> mapping = sv.getObjectMapping();
        IState currentState = sv.getState();
        double diffusionRate = 0;
        double volume = sv.getAvailableVolume();

        // A full unit volume keeps a length of 1; only volumes below 1 shrink the length.
        double length = 1.0;

        // to make the distance smaller than 1 dont multiply it with zero!
        if (Double.compare(volume, 1.0) < 0) {
            // Example: a volume of 0.125 gives a length of 0.5, so each diffusion constant is
            // divided by 0.25, which makes it four times larger.
            length = Math.cbrt(volume);
        }

        for (Map.Entry<Object, Integer> e : mapping.entrySet()) {
            long count = currentState.get(e.getValue());
            // When the volume is 0 the length is 0 and this division is not finite, which is why
            // zero volume is excluded from the sum below.
            double speciesDiffusionRate = this.model.getObjectDiffusionMap().get(e.getKey()) / (length * length);

            if (count == 0 || Double.compare(volume, 0) == 0) {
                diffusionRate += 0;
            } else {
                // the diffusion rate of the molecule of its species d
                // times its count
                diffusionRate += count * speciesDiffusionRate;
            }
        }

        // Example: 3 molecules with constant 1 in volume 0.125 give 3 × 4 = 12, and 6 × 12 = 72.
        return 6 * diffusionRate;
    }

    private double calculateSubvolumePropensity(ISubvolume sv) {
        Map<Object, Integer> mapping = sv.getObjectMapping();
        IState currentState = sv.getState();
        double propensity = 0;

        for (ISRReaction reaction : sv.getReactions()) {
            Object[] reactants = reaction.getReactants();
            int[] stateChangeVector = reaction.getStateChangeVector();

            // h is the number of distinct reactant combinations; it stays 1 for a reaction without
            // reactants.
            double h = 1.0;

            int order = 0;

            for (int i = 0; i < reactants.length; ++i) {
                Object o = reactants[i];
                // Reactant stoichiometry is read as the negated state change at the same index, so
                // the state change vector must list the reactants first, in the same order.
                int stateChange = -stateChangeVector[i];

                order += stateChange;

                long count = currentState.get(mapping.get(o));

                // A missing reactant makes the reaction impossible, so the combination count drops
                // to zero.
                if (count == 0) {
                    h = 0;
                    break;
                }

                // Example: 2A with 5 molecules of A gives C(5,2) = 10.
                h *= BinomialCoefficient.binomialQuick(count, stateChange);
            }

            double reactionRate = Double.POSITIVE_INFINITY;

            double volume = sv.getAvailableVolume();

            if (Double.compare(volume, 0d) > 0) {
                // Example: order 2 in volume 0.5 gives k / 0.5 = 2k, so with h = 10 the propensity
                // is 20k; an order-0 reaction gives k times the volume.
                reactionRate = reaction.getRateConstant() / Math.pow(volume, order - 1);
            }

            propensity += reactionRate * h;
        }

        return propensity;
    }
}
