/*
 * Builds a grid of xCount by yCount cells as a stochastic reaction model. Entries in the
 * constructor map override the field defaults by reflection. init sizes the state vector from the
 * grid, with one shared W pool at slot 0 followed by each cell's six species. It then fills the
 * starting counts and registers each cell's reactions plus a shared W decay. When cycleOn is set,
 * each cell draws a cycle phase that delays its G1 event; when comOn is set, cells whose cycle
 * delay is zero also get a delayed event that adds aC to the W of cells chosen by crine.
 */
package examples.sr;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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
import org.dormelix.core.util.misc.Pair;

public class WntCommunication extends SRModel {
	private static final long serialVersionUID = 3930403845890578864L;


	/**
	 * Grid width; with yCount it fixes the state vector size xCount*yCount*6+1, so a 2 by 2 grid
	 * gives 25 slots.
	 */
	private int xCount = 1;

    private int yCount = 1;

    /**
     * Chooses which cells a communication event feeds: 0 to 4 pick a neighbourhood in
     * determineCrineInfo, and 5 or any other value gives no targets.
     */
    private int crine = 0;

    /**
     * When positive, setReactions gives a communication event to each cell whose cycle delay is 0.
     */
    private int comOn = 0;

    /**
     * When non-zero, the communication event waits a delay drawn from distr; when zero, it fires
     * at time 0.
     */
    private int comDelOn = 0;

    /**
     * When positive, calcCycleDelay draws a phase and a G1 delay per cell; otherwise every G1
     * event has delay 0.
     */
    private int cycleOn = 0;

    /**
     * Below 1, setConstants zeroes both the shared W start count nW and the communication amount
     * aC.
     */
    private int wntOn = 0;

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

    private double delayS = 396;

    private double delayG2 = 190;

    private double pG2 = 0.2;

    private double pS = 0.23;

    /**
     * Amount each communication event adds to every target W.
     */
    private int aC = 500;

    /**
     * Mean of the communication delay; comDelayDiv is its standard deviation.
     */
    private double comDelay = 600;

    private double comDelayDiv = 30;

    /**
     * Must match the six names used by addSpecies and setSpecies.
     */
    private static final int SPEC_COUNT = 6;

    /**
     * Kept so setConstants can read it during init.
     */
    private Map<String, Object> params;

    private NormalDistribution distr;

    private IRandom random;

    public WntCommunication(Map<String, Object> parameters) {
        super(parameters);
        params = parameters;
        init();
    }

    /**
     * Order matters: setConstants runs first so sizes and rates come from the map, addSpecies maps
     * every name before setSpecies looks them up, and counts is shared across all calcCycleDelay
     * calls so phases are handed out from fixed totals.
     */
    public final void init() {
        setVolume(1);
        setConstants();
        setMapping(new HashMap<String, Integer>());
        LongVariable[] stateVector =
            new LongVariable[xCount * yCount * SPEC_COUNT + 1];
        setReactions(new ArrayList<ISRReaction>());
        random = new MersenneTwister(System.currentTimeMillis());
        distr =
            new NormalDistribution(new MersenneTwister(System.currentTimeMillis()));
        distr.setMean(comDelay);
        distr.setDeviation(comDelayDiv);
        // get mapping and set init values
        getMapping().put("W", 0);
        // Slot 0 is the shared W pool used by rWdec and by each cell's rDepho3, so per-cell
        // species start at slot 1.
        stateVector[0] = new LongVariable(nW);
        int index = 1;
        for (int x = 0; x < xCount; x++) {
            for (int y = 0; y < yCount; y++) {
                // addSpecies returns the next free slot, so cell (0,0) takes slots 1 to 6 and cell
                // (0,1) takes slots 7 to 12.
                index = addSpecies(x, y, index);
            }
        }
        // common wnt degradation
        ISRReaction r =
            new SRReactionMA(this, "rWdec", new Object[] { "W" },
                new Object[] {}, new int[] { -1 }, wdec);
        getReactions().add(r);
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
                // The communication event is only added when the cycle delay is 0, so its delay is
                // just the drawn communication delay, or 0 when comDelOn is 0.
                setReactions(x, y, cycDel, cycDel
                    + (comDelOn == 0 ? 0 : calcComDelay()));
            }
        }
        setState(new PrimitiveState(stateVector));
    }

    /**
     * Draws a phase weighted by the cells left in each bucket and removes the cell from that
     * bucket, so the planned totals are met exactly. With 2, 5, 2 and 1 of 10 left, rn 0.15 gives
     * S, 0.5 gives G1, 0.8 gives G2 and 0.95 gives the remainder. counts[4] is at least 1 on each
     * call, because init calls this once per cell.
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
        // Remainder cells get a fresh phase: a draw below pS gives S, one below pS+pG2 gives G2,
        // and anything else gives G1.
        if (cState.equals("R")) {
            counts[3]--;
            rn = random.nextDouble();
            cState =
                rn < pS ? "S" : rn < pS + pG2 ? "G2" : "G1";
        }
        counts[4]--;
        // calc delay
        double delay = 0;
        // S cells wait delayG2 plus a fraction of delayS, G2 cells wait a fraction of delayG2, and
        // G1 cells wait 0. With rn 0.5 and the defaults, S gives 190 + 198 = 388 and G2 gives 95.
        rn = random.nextDouble();
        if (cState.equals("S")) {
            delay = delayG2 + rn * delayS;
        }
        if (cState.equals("G2")) {
            delay = rn * delayG2;
        }
        return delay;
    }

    /**
     * Samples the normal distribution whose mean comDelay and deviation comDelayDiv were set in
     * init.
     */
    private double calcComDelay() {
        double div = distr.getRandomNumber();
        return div;
    }

    /**
     * Copies each map entry whose key equals a field name returned by getDeclaredFields onto that
     * field. Failures are reported and skipped, so a bad value leaves the default in place.
     */
    private void setConstants() {
        Class<? extends WntCommunication> c = this.getClass();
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
        // This runs after the map is applied, so it overrides any nW or aC given there.
        if (wntOn < 1) {
            aC = 0;
            nW = 0;
        }
    }

    /**
     * Per-cell W and G1 start at 0; only the shared pool at slot 0 starts at nW. A name that
     * addSpecies did not map gives a null index, which fails on unboxing.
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
            new LongVariable(0);
        stateVector[getMapping().get("G1" + cellId(x, y))] =
            new LongVariable(0);
    }

    /**
     * The order of the names fixes each cell's slot layout: G1 takes the first slot and W the
     * last.
     */
    private int addSpecies(int x, int y, int index) {
        for (String name : new String[] { "G1", "BetaCyt", "BetaNuc",
            "AxinP", "Axin", "W" }) {
            getMapping().put(name + cellId(x, y), index);
            index++;
        }
        return index;
    }

    /**
     * Cell suffix for species names. Cells with single-digit coordinates keep the plain digits;
     * others use a separator so that distinct coordinate pairs give distinct names.
     */
    static String cellId(int x, int y) {
        return (x < 10 && y < 10) ? "" + x + y : x + "_" + y;
    }

    /**
     * Each constructor takes a reaction name, reactant names, product names, one change per
     * reactant and then one per product, and finally a rate or a delay.
     */
    private void setReactions(int x, int y, double cyDelay,
        double coDelay) {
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
        // Both G1 and W are listed as reactant and as product with -1 and +1, so their net change
        // is zero and only AxinP becomes Axin. This needs a non-zero G1, which exists only after
        // the cell's rG1 event.
        getReactions().add(r);
        // common wnt-activity induced phosphat degradation
        r =
            new SRReactionMA(this, "rDepho3" + x + y, new Object[] { "G1"
                + cellId(x, y), "W", "AxinP" + cellId(x, y) }, new Object[] { "G1" + cellId(x, y), "W",
                "Axin" + cellId(x, y) }, new int[] { -1, -1, -1, 1, 1, 1 }, dephoWnt);
        // This is the same step driven by the shared W at slot 0, so it can act while the cell's
        // own W is 0.
        getReactions().add(r);
        // wnt degradation
        r =
            new SRReactionMA(this, "rWDec" + x + y,
                new Object[] { "W" + cellId(x, y) }, new Object[] {}, new int[] { -1 },
                wdec);
        // W in each cell decays at the same rate wdec as the shared pool.
        getReactions().add(r);
        // allosteric degradation activation
        r =
            new SRReactionMA(this, "rDeg" + x + y, new Object[] { "BetaCyt"
                + cellId(x, y), "AxinP" + cellId(x, y) }, new Object[] { "AxinP" + cellId(x, y) },
                new int[] { -1, -1, 1 }, deg9);
        // AxinP is consumed and given back, so it removes BetaCyt without a net change of its own.
        getReactions().add(r);
        // allosteric production activation
        r =
            new SRReactionMA(this, "rProd" + x + y, new Object[] { "BetaNuc"
                + cellId(x, y) }, new Object[] { "Axin" + cellId(x, y), "BetaNuc" + cellId(x, y) },
                new int[] { -1, 1, 1 }, prod18);
        // BetaNuc is consumed and given back, so the only net change is one more Axin.
        getReactions().add(r);
        // cell cycle
        r =
            new SRReactionEvent(this, "rG1" + x + y, new Object[] {},
                new Object[] { "G1" + cellId(x, y) }, new int[] { 1 }, cyDelay, false);
        // The event adds one G1 after cyDelay; until then G1 stays 0, and both W-driven
        // dephosphorylation steps need it.
        getReactions().add(r);
        // cell communication
        if ((comOn > 0) & (cyDelay == 0)) {
            Pair<Object[], int[]> p = determineCrineInfo(x, y);
            r =
                new SRReactionEvent(this, "rCom", new Object[] {},
                    p.getFirstValue(), p.getSecondValue(), coDelay, false);
            getReactions().add(r);
        }
    }

    /**
     * Collects the target W names and a matching aC change for each, then turns them into parallel
     * arrays for the event; a crine value outside 0 to 5 leaves both empty.
     */
    private Pair<Object[], int[]> determineCrineInfo(int x, int y) {
        ArrayList<Object> productsl = new ArrayList<Object>();
        ArrayList<Integer> changesl = new ArrayList<Integer>();
        if (crine == 0) {
            determineCrineInfo0(productsl, changesl, x, y);
        } else if (crine == 1) {
            determineCrineInfo1(productsl, changesl, x, y);
        } else if (crine == 2) {
            determineCrineInfo2(productsl, changesl, x, y);
        } else if (crine == 3) {
            determineCrineInfo3(productsl, changesl, x, y);
        } else if (crine == 4) {
            determineCrineInfo4(productsl, changesl, x, y);
        } else if (crine == 5) {
            determineCrineInfo5(productsl, changesl, x, y);
        }
        Object[] products = productsl.toArray();
        int[] changes = new int[changesl.size()];
        for (int i = 0; i < changes.length; i++) {
            changes[i] = changesl.get(i);
        }
        return new Pair<Object[], int[]>(products, changes);
    }

    /**
     * Border cells get fewer targets, so corner (0,0) only receives (1,0) and (0,1).
     */
    private void determineCrineInfo0(List<Object> products,
        List<Integer> changes, int x, int y) {
        // up, down, left, right
        determineCrineInfoCoord(products, changes, x - 1, y);
        determineCrineInfoCoord(products, changes, x + 1, y);
        determineCrineInfoCoord(products, changes, x, y - 1);
        determineCrineInfoCoord(products, changes, x, y + 1);
    }

    /**
     * Gives up to eight targets, skipping the cell itself.
     */
    private void
        determineCrineInfo1(List<Object> products, List<Integer> changes,
            int x, int y) {
        // 8 cells around
        for (int i = x - 1; i <= x + 1; i++) {
            for (int j = y - 1; j <= y + 1; j++) {
                if (i != x || j != y) {
                    determineCrineInfoCoord(products, changes, i, j);
                }
            }
        }
    }

    /**
     * Gives up to five targets, the cell first.
     */
    private void determineCrineInfo2(List<Object> products,
        List<Integer> changes, int x, int y) {
        // own on its own
        determineCrineInfoCoord(products, changes, x, y);
        // plus up,down,left,right
        determineCrineInfo0(products, changes, x, y);
    }

    /**
     * Gives up to nine targets, including the cell itself.
     */
    private void determineCrineInfo3(List<Object> products,
        List<Integer> changes, int x, int y) {
        // 9 around
        for (int i = x - 1; i <= x + 1; i++) {
            for (int j = y - 1; j <= y + 1; j++) {
                determineCrineInfoCoord(products, changes, i, j);
            }
        }
    }

    private void determineCrineInfo4(List<Object> products,
        List<Integer> changes, int x, int y) {
        // only itself
        determineCrineInfoCoord(products, changes, x, y);
    }

    private void determineCrineInfo5(List<Object> products,
        List<Integer> changes, int x, int y) {
        // nothing
    }

    /**
     * Coordinates outside the grid add nothing, which is how border cells lose targets.
     */
    private void determineCrineInfoCoord(List<Object> products,
        List<Integer> changes, int x, int y) {
        if ((x >= 0) & (y >= 0) & (x < xCount) & (y < yCount)) {
            products.add("W" + cellId(x, y));
            changes.add(aC);
        }
    }

    public int getXCount() {
        return xCount;
    }

    public int getYCount() {
        return yCount;
    }
}
