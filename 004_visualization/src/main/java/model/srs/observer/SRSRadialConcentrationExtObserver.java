/*
 * Plots, in a Swing window, the mean total molecule count per subvolume against distance from the
 * grid center. It also prints once how long the run took until the counts were nearly uniform. The
 * first update fixes the center and groups subvolumes into rings of equal distance through
 * prepareData, then opens the frame and starts the clock. Each update calls updateData, which sums
 * every subvolume's whole state, puts the ring averages on the trace and compares the spread of
 * the totals with a threshold derived from the initial mean.
 */
package model.srs.observer;

import info.monitorenter.gui.chart.Chart2D;
import info.monitorenter.gui.chart.ITrace2D;
import info.monitorenter.gui.chart.labelformatters.LabelFormatterNumber;
import info.monitorenter.gui.chart.rangepolicies.RangePolicyFixedViewport;
import info.monitorenter.gui.chart.traces.Trace2DSimple;
import info.monitorenter.util.Range;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;

import model.sr.IState;
import model.srs.GridPoint;
import model.srs.ISRSModel;
import model.srs.ISubvolume;

import org.dormelix.core.observe.Observer;

public class SRSRadialConcentrationExtObserver extends Observer<ISRSModel> {

	private static final long serialVersionUID = 41824925615582036L;

	private ISRSModel observedModel = null;
	private double time = -1;
	private Map<ISubvolume, Integer> svMap = new HashMap<>();
	private double[] factors = null;
	private List<Double> rList = new ArrayList<>();
	private Map<Object, Integer> objectMapping = null;
	private List<ISubvolume> svs = null;

	private int numSV = 0;
	private GridPoint center = null;
	private GridPoint gridDimension = null;

	private Chart2D chart = new Chart2D();
	private ITrace2D trace = new Trace2DSimple();
	private long startTime = 0;
	private double mean = 0;
	private double validVar = 0.1;
	private double validStd = 0;
	private boolean stdReached = false;

	@Override
	public void update(ISRSModel entity) {
		observedModel = entity;

		if (objectMapping == null) {
			objectMapping = observedModel.getSubvolumeModels().get(0).getObjectMapping();
			gridDimension = observedModel.getGridDimension();
			// Integer division picks the center cell. For example, a 5x5x1 grid gives (2,2,0).
			center = new GridPoint(gridDimension.getX() / 2, gridDimension.getY() / 2, gridDimension.getZ() / 2);

			svs = observedModel.getSubvolumeModels();
			numSV = svs.size();
			prepareData();

			chart.addTrace(trace);

			chart.getAxisY().setFormatter(new LabelFormatterNumber(new DecimalFormat("#")));
			// rList is already sorted by prepareData, so the viewport spans the smallest to the
			// largest distance.
			chart.getAxisX().setRangePolicy(
					new RangePolicyFixedViewport(new Range(rList.get(0), rList.get(rList.size() - 1))));

			JFrame frame = new JFrame("Plot");
			frame.getContentPane().add(chart);
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			frame.setSize(800, 600);
			frame.setVisible(true);
			
			startTime = System.currentTimeMillis();
		}

		boolean reached = updateData();
		if (reached && !stdReached) {
			long duration = System.currentTimeMillis() - startTime;
			// Prints whole seconds and the leftover milliseconds without zero padding. For
			// example, 2345 ms gives "Run tool 2s.345" and 2045 ms gives "Run tool 2s.45".
			System.out.printf("Run tool %ds.%d\n", 
					TimeUnit.MILLISECONDS.toSeconds(duration), duration - TimeUnit.SECONDS.toMillis(TimeUnit.MILLISECONDS.toSeconds(duration)));
			stdReached = true;
		}

	}

	private void prepareData() {
		// Rings are keyed by the exact double distance, so only subvolumes with identical computed
		// distances share a ring.
		Map<Double, List<ISubvolume>> rSVMap = new HashMap<>();
		long totalState = 0;

		for (int i = 0; i < numSV; i++) {
			ISubvolume sv = svs.get(i);
			GridPoint gp = sv.getPosition();

			double r = distance(gp, center);

			List<ISubvolume> l = rSVMap.get(r);
			if (l == null) {
				l = new ArrayList<>();
			}
			l.add(sv);
			rSVMap.put(r, l);

			// rList keeps each distinct distance once, in first-seen order, until it is sorted
			// below.
			if (!rList.contains(r)) {
				rList.add(r);
			}

			IState state = sv.getState();
			for (int j = 0; j < state.size(); j++) {
				totalState += state.get(j);
			}
		}

		// The division is on longs before widening, so totals of 25 over 10 subvolumes give a mean
		// of 2.0, not 2.5. Zero subvolumes throw an ArithmeticException. The threshold is 10% of
		// this initial mean.
		mean = totalState / numSV;
		validStd = mean * validVar;

		Collections.sort(rList);

		factors = new double[rList.size()];

		for (int i = 0; i < rList.size(); i++) {
			double d = rList.get(i);

			List<ISubvolume> l = rSVMap.get(d);
			for (ISubvolume sv : l) {
				svMap.put(sv, i);
			}
			// Multiplying a ring's summed total by this factor gives the mean per subvolume. For
			// example, 4 subvolumes at distance 1.0 totalling 20 plot at 5.0.
			factors[i] = 1.0 / l.size();
		}

	}

	private boolean updateData() {
		long[] data = new long[rList.size()];
		boolean reached = false;
		
		double std = 0.0;
		
		for (int i = 0; i < numSV; i++) {
			ISubvolume sv = svs.get(i);
			// Every subvolume was given a ring index in prepareData. A subvolume absent from svMap
			// would unbox null here.
			int index = svMap.get(sv);
			IState state = sv.getState();
			long totalC = 0;
			for (int j = 0; j < state.size(); j++) {
				totalC += state.get(j);
			}
			// Deviations are measured against the mean fixed at the first update, not the current
			// mean. For example, a mean of 5 with totals 4 and 6 gives std 1.0.
			std += Math.pow(totalC - mean, 2);
			data[index] += totalC;
		}
		
		std = Math.sqrt(std / numSV);
		
		if (std < validStd) {
			reached = true;
		}

		trace.removeAllPoints();
		for (int i = 0; i < rList.size(); i++) {
			double d = rList.get(i);
			double val = factors[i] * data[i];
			trace.addPoint(d, val);
		}
		
		return reached;
	}

	private double distance(GridPoint g1, GridPoint g2) {
		return Math.sqrt(Math.pow(g1.getX() - g2.getX(), 2) + Math.pow(g1.getY() - g2.getY(), 2)
				+ Math.pow(g1.getZ() - g2.getZ(), 2));
	}
}
