/*
 * Builds the same per-cell reaction network as a grid, but with no shared W pool. Every cell has
 * seven species, each cell's W starts at nW, and slots start at 0. setConstants applies the
 * constructor map to the fields before anything is sized. Each cell's G1 event is delayed by its
 * drawn cycle phase when cycleOn is set. Depending on prodOn, W production starts after that phase
 * plus a normally drawn delay, and W decays only once G1 is present.
 */
package examples.sr;

import static examples.sr.WntCommunication.cellId;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import model.sr.ISRReaction;
import model.sr.PrimitiveState;
import model.sr.SRModel;
import model.sr.kinetics.SRReactionEvent;
import model.sr.kinetics.SRReactionFlux;
import model.sr.kinetics.SRReactionMA;

import org.dormelix.SimSystem;
import org.dormelix.core.math.random.distributions.NormalDistribution;
import org.dormelix.core.math.random.generators.IRandom;
import org.dormelix.core.math.random.generators.mersennetwister.MersenneTwister;
import org.dormelix.core.model.variables.LongVariable;

public class WntCommunication2 extends SRModel {
	private static final long serialVersionUID = 3930403845890578864L;

	private int xCount = 1;

    private int yCount = 1;

    private int cycleOn = 0;

    private int wntOn = 0;

    /**
     * A value of 1 adds a WProd event followed by ongoing W production, 2 adds one event that puts
     * aC into W directly, and any other value adds no production.
     */
    private int prodOn = 0;

    private int nBetaCyt = 11145;

    private int nBetaNuc = 4532;

    private int nAxinP = 125;

    private int nAxin = 144;

    private int nW = 1000;

    private double v12 = 420d;

    private double decay = 0.000113;

    private double In = 0.0549;

    private double Out = 0.135;

    private double apho = 0.03;

    private double deg9 = 0.0003;

    private double prod18 = 0.0002;

    private double apdec = 0.00448;

    private double adec = 0.0024;

    private double dephoBasic = 0.03;

    private double dephoWnt = 10;

    private double wdec = 0.6;

    /**
     * Rate of rWProd, the W production switched on by WProd.
     */
    private double wprod = 0.7;

    private double delayS = 396;

    private double delayG2 = 190;

    /**
     * Deviation of cycleDistr as a fraction of the drawn cycle delay.
     */
    private double cycleDelayDiv = 0.05;

    private double pG2 = 0.2;

    private double pS = 0.23;

    /**
     * Mean production delay; prodDelayDiv is relative, so the defaults give a deviation of
     * 0.05*200 = 10.
     */
    private double prodDelay = 200;

    private double prodDelayDiv = 0.05;

    /**
     * Used only when prodOn is 2, as the amount of W the single production event adds.
     */
    private int aC = 1000;

    /**
     * Must match the seven names in addSpecies; a 2 by 2 grid gives 28 slots.
     */
    private static final int SPEC_COUNT = 7;

    private Map<String, Object> params;

    private NormalDistribution prodDistr;

    private NormalDistribution cycleDistr;

    private IRandom random;

    public WntCommunication2(Map<String, Object> parameters) {
        super(parameters);
        params = parameters;
        init();
    }

    /**
     * Order matters: the map is applied before sizing, every name is mapped before setSpecies
     * looks it up, and counts is shared across the calcCycleDelay calls.
     */
    public final void init() {
        setVolume(1);
        setConstants();
        setMapping(new HashMap<String, Integer>());
        LongVariable[] stateVector =
            new LongVariable[xCount * yCount * SPEC_COUNT];
        setReactions(new ArrayList<ISRReaction>());
        random = new MersenneTwister(System.currentTimeMillis());
        prodDistr =
            new NormalDistribution(new MersenneTwister(System.currentTimeMillis()));
        prodDistr.setMean(prodDelay);
        prodDistr.setDeviation(prodDelayDiv * prodDelay);
        // get mapping and set init values
        int index = 0;
        for (int x = 0; x < xCount; x++) {
            for (int y = 0; y < yCount; y++) {
                index = addSpecies(x, y, index);
            }
        }
        // determine cycle start and delay
        int[] counts = new int[5];
        counts[4] = xCount * yCount;
        counts[0] = (int) (pS * counts[4]);
        counts[1] = (int) ((1 - pS - pG2) * counts[4]);
        counts[2] = (int) (pG2 * counts[4]);
        counts[3] =
            counts[4] - counts[0] - counts[1] - counts[2];
        for (int x = 0; x < xCount; x++) {
            for (int y = 0; y < yCount; y++) {
                setSpecies(x, y, stateVector);
                double cycDel = 0;
                if (cycleOn > 0) {
                    // calc cycle start & cycle delay
                    cycDel = calcCycleDelay(counts);
                }
                // Production is timed from the cell's G1 event time, plus a normally drawn delay
                // with mean prodDelay.
                setReactions(x, y, cycDel, cycDel + calcProdDelay());
            }
        }
        setState(new PrimitiveState(stateVector));
    }

    /**
     * Draws a phase weighted by the cells left in each bucket and removes one from it; remainder
     * cells draw S below pS, G2 below pS+pG2, and G1 otherwise. S gives delayG2 plus a fraction of
     * delayS, G2 a fraction of delayG2, and G1 gives 0, so rn 0.5 yields 388 or 95 with the
     * defaults.
     */
    private double calcCycleDelay(int[] counts) {
        // calc cycle start
        double rn = random.nextDouble();
        String cState =
            rn < (double) counts[0] / counts[4] ? "S"
                : rn < (double) (counts[0] + counts[1]) / counts[4] ? "G1"
                    : rn < (double) (counts[0] + counts[1] + counts[2])
                        / counts[4] ? "G2" : "R";
        // determine correct cell
        if (cState.equals("S")) {
            counts[0]--;
        }
        if (cState.equals("G1")) {
            counts[1]--;
        }
        if (cState.equals("G2")) {
            counts[2]--;
        }
        if (cState.equals("R")) {
            counts[3]--;
            rn = random.nextDouble();
            cState =
                rn < pS ? "S" : rn < pS + pG2 ? "G2" : "G1";
        }
        counts[4]--;
        // calc delay
        double delay = 0;
        rn = random.nextDouble();
        if (cState.equals("S")) {
            delay = delayG2 + rn * delayS;
        }
        if (cState.equals("G2")) {
            delay = rn * delayG2;
        }
        cycleDistr =
            new NormalDistribution(new MersenneTwister(System.currentTimeMillis()));
        cycleDistr.setMean(delay);
        cycleDistr.setDeviation(cycleDelayDiv * delay);
        return delay;
    } // private double calcCycleDelay(...)

    /**
     * Samples a normal distribution with mean prodDelay and deviation prodDelayDiv*prodDelay.
     */
    private double calcProdDelay() {
        double div = prodDistr.getRandomNumber();
        return div;
    }

    /**
     * Copies each map entry whose key names a declared field onto that field. An Integer can fill
     * a double field but a Double cannot fill an int field; such failures are reported and the
     * default stays.
     */
    private void setConstants() {
        Class<? extends WntCommunication2> c = this.getClass();
        for (Field f : c.getDeclaredFields()) {
            try {
                if (params.containsKey(f.getName())) {
                    f.setAccessible(true);
                    f.set(this, params.get(f.getName()));
                }
            } catch (IllegalArgumentException e) {
                SimSystem.report(e);
            } catch (IllegalAccessException e) {
                SimSystem.report(e);
            }
        }
        // This runs after the map, so it overrides any nW given there; aC is left as set.
        if (wntOn < 1) {
            nW = 0;
        }
    }

    /**
     * Every one of the seven slots is filled. A name missing from the mapping gives a null index,
     * which fails on unboxing.
     */
    private void setSpecies(int x, int y, LongVariable[] stateVector) {
        // set init starting quantities
        stateVector[getMapping().get("BetaCyt" + cellId(x, y))] =
            new LongVariable(nBetaCyt);
        stateVector[getMapping().get("BetaNuc" + cellId(x, y))] =
            new LongVariable(nBetaNuc);
        stateVector[getMapping().get("AxinP" + cellId(x, y))] =
            new LongVariable(nAxinP);
        stateVector[getMapping().get("Axin" + cellId(x, y))] =
            new LongVariable(nAxin);
        stateVector[getMapping().get("W" + cellId(x, y))] =
            new LongVariable(nW);
        stateVector[getMapping().get("G1" + cellId(x, y))] =
            new LongVariable(0);
        stateVector[getMapping().get("WProd" + cellId(x, y))] =
            new LongVariable(0);
    }

    /**
     * The order of the names fixes the slot layout: G1 first, WProd last.
     */
    private int addSpecies(int x, int y, int index) {
        for (String name : new String[] { "G1", "BetaCyt", "BetaNuc", "AxinP",
            "Axin", "W", "WProd" }) {
            getMapping().put(name + cellId(x, y), index);
            index++;
        }
        return index;
    }

    private void setReactions(int x, int y, double cyDelay,
        double prodDelay) {
        // beta-catenin production
        ISRReaction r =
            new SRReactionFlux(this, "r12" + x + y, new Object[] {},
                new Object[] { "BetaCyt" + cellId(x, y) }, new int[] { 1 }, v12);
        getReactions().add(r);
        // beta-catenin degradation (ubiquityl.)
        r =
            new SRReactionMA(this, "r13" + x + y,
                new Object[] { "BetaCyt" + cellId(x, y) }, new Object[] {},
                new int[] { -1 }, decay);
        getReactions().add(r);
        // beta-catenin transport into nucleus
        r =
            new SRReactionMA(this, "rIn" + x + y,
                new Object[] { "BetaCyt" + cellId(x, y) }, new Object[] { "BetaNuc"
                    + cellId(x, y) }, new int[] { -1, 1 }, In);
        getReactions().add(r);
        // beta-catenin transport out of nucleus
        r =
            new SRReactionMA(this, "rOut" + x + y,
                new Object[] { "BetaNuc" + cellId(x, y) }, new Object[] { "BetaCyt"
                    + cellId(x, y) }, new int[] { -1, 1 }, Out);
        getReactions().add(r);
        // axin phosphorylisation
        r =
            new SRReactionMA(this, "rPho" + x + y,
                new Object[] { "Axin" + cellId(x, y) }, new Object[] { "AxinP"
                    + cellId(x, y) }, new int[] { -1, 1 }, apho);
        getReactions().add(r);
        // axin-phosphat degradation
        r =
            new SRReactionMA(this, "rAPdec" + x + y,
                new Object[] { "AxinP" + cellId(x, y) }, new Object[] {},
                new int[] { -1 }, apdec);
        getReactions().add(r);
        // axin degradation
        r =
            new SRReactionMA(this, "rAdec" + x + y,
                new Object[] { "Axin" + cellId(x, y) }, new Object[] {},
                new int[] { -1 }, adec);
        getReactions().add(r);
        // phosphat splitting
        r =
            new SRReactionMA(this, "rDepho1" + x + y, new Object[] { "AxinP"
                + cellId(x, y) }, new Object[] { "Axin" + cellId(x, y) },
                new int[] { -1, 1 }, dephoBasic);
        getReactions().add(r);
        // wnt-activity induced phosphat degradation
        r =
            new SRReactionMA(this, "rDepho2" + x + y, new Object[] { "G1"
                + cellId(x, y), "W" + cellId(x, y), "AxinP" + cellId(x, y) }, new Object[] { "G1"
                + cellId(x, y), "W" + cellId(x, y), "Axin" + cellId(x, y) }, new int[] { -1, -1, -1, 1,
                1, 1 }, dephoWnt);
        // G1 and W are given back, so only AxinP becomes Axin, and only while G1 is non-zero.
        getReactions().add(r);
        // internal wnt degradation
        r =
            new SRReactionMA(this, "rWDec" + x + y,
                new Object[] { "W" + cellId(x, y), "G1" + cellId(x, y) }, new Object[] { "G1"
                    + cellId(x, y) }, new int[] { -1, -1, 1 }, wdec);
        // G1 is consumed and given back, so W does not decay before the cell's rG1 event and stays
        // at its start count until then.
        getReactions().add(r);
        // allosteric degradation activation
        r =
            new SRReactionMA(this, "rDeg" + x + y, new Object[] { "BetaCyt"
                + cellId(x, y), "AxinP" + cellId(x, y) }, new Object[] { "AxinP" + cellId(x, y) },
                new int[] { -1, -1, 1 }, deg9);
        getReactions().add(r);
        // allosteric production activation
        r =
            new SRReactionMA(this, "rProd" + x + y, new Object[] { "BetaNuc"
                + cellId(x, y) }, new Object[] { "Axin" + cellId(x, y), "BetaNuc" + cellId(x, y) },
                new int[] { -1, 1, 1 }, prod18);
        getReactions().add(r);
        // cell cycle
        r =
            new SRReactionEvent(this, "rG1" + x + y, new Object[] {},
                new Object[] { "G1" + cellId(x, y) }, new int[] { 1 }, cyDelay, false);
        // Adds one G1 after cyDelay, which enables the W-driven steps above.
        getReactions().add(r);
        if (prodOn == 1) { // wnt production with a separate compartment
            // wnt production
            r =
                new SRReactionMA(this, "rWProd" + x + y,
                    new Object[] { "WProd" + cellId(x, y) }, new Object[] {"W" + cellId(x, y), "WProd" + cellId(x, y)},
                    new int[] { -1, 1, 1 }, wprod);
            // WProd is consumed and given back, so once it reaches 1 it keeps making W at rate
            // wprod.
            getReactions().add(r);
            // external production of wnt (will be transferred to internal pool)
            r =
                new SRReactionEvent(this, "rProdOn" + x + y, new Object[] {},
                    new Object[] { "WProd" + cellId(x, y) }, new int[] { 1 }, prodDelay,
                    false);
            // Adds the first WProd after prodDelay, which switches rWProd on.
            getReactions().add(r);
        } else if (prodOn == 2) { // direct wnt production
            // "direct" production of external wnt
            r =
                new SRReactionEvent(this, "rProdOn" + x + y, new Object[] {},
                    new Object[] { "W" + cellId(x, y) }, new int[] { aC }, prodDelay,
                    false);
            // Adds aC to the cell's W once at prodDelay; WProd stays 0 in this mode.
            getReactions().add(r);            
        }
    } // private void setReactions (...)

    public int getXCount() {
        return xCount;
    }

    public int getYCount() {
        return yCount;
    }
}
