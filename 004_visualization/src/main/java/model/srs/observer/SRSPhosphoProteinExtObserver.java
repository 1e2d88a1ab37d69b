/*
 * Draws the counts of the species mapped as "PP" (red) and "P" (blue) as bars over each
 * subvolume's x position in a Swing window. The first update reads the object mapping from the
 * first subvolume, takes the subvolume list, fixes the axis and opens the frame. Every update then
 * redraws both traces from the current states of that same list.
 */
package model.srs.observer;

import info.monitorenter.gui.chart.Chart2D;
import info.monitorenter.gui.chart.ITrace2D;
import info.monitorenter.gui.chart.labelformatters.LabelFormatterNumber;
import info.monitorenter.gui.chart.rangepolicies.RangePolicyFixedViewport;
import info.monitorenter.gui.chart.traces.Trace2DSimple;
import info.monitorenter.util.Range;

import java.awt.Color;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;

import model.sr.IState;
import model.srs.ISRSModel;
import model.srs.ISubvolume;

import org.dormelix.core.observe.Observer;

public class SRSPhosphoProteinExtObserver extends Observer<ISRSModel> {
	
	private static final long serialVersionUID = 41824925615582036L;

	private ISRSModel observedModel = null;
	private double time = -1;
	private List<Long> svsList = new ArrayList<>();
	private Map<Object, Integer> objectMapping = null;
	private List<ISubvolume> svs = null;

	private int numSV = 0;
	
	private Chart2D chart = new Chart2D();
	private ITrace2D[] traces = new ITrace2D[]{new Trace2DSimple(), new Trace2DSimple()};
	private Object[] traceObjs = new Object[]{"PP", "P"};
	private int[] objIx = new int[]{-1, -1};

	@Override
	public void update(ISRSModel entity) {
		observedModel = entity;

		if (objectMapping == null) {
			objectMapping  = observedModel.getSubvolumeModels().get(0).getObjectMapping();
			// Both keys must be in the mapping. A missing key yields null, and unboxing it into
			// the int array throws a NullPointerException.
			objIx[0] = objectMapping.get(traceObjs[0]);
			objIx[1] = objectMapping.get(traceObjs[1]);
			
			svs = observedModel.getSubvolumeModels();
			numSV = svs.size();
			for (int i = 0; i < numSV; i++) {
				svsList.add(0l);
			}
			
			traces[0].setColor(Color.RED);
			traces[1].setColor(Color.BLUE);
			
			chart.addTrace(traces[0]);
			chart.addTrace(traces[1]);

			chart.getAxisY().setFormatter(new LabelFormatterNumber(new DecimalFormat("#")));
			// The x viewport is fixed from 0 to numSV - 1. For example, 10 subvolumes give 0 to 9.
			chart.getAxisX().setRangePolicy(new RangePolicyFixedViewport(new Range(0.0, numSV - 1)));
			
			JFrame frame = new JFrame("Plot");
			frame.getContentPane().add(chart);
			// Closing the plot window ends the whole JVM, not just this frame.
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			frame.setSize(800, 600);
			frame.setVisible(true);
		}

		updateData();

	}

	private void updateData() {
		// Points are cleared first so each redraw shows only the current state instead of piling
		// onto earlier ones.
		traces[0].removeAllPoints();
		traces[1].removeAllPoints();
		for (int i = 0; i < numSV; i++) {
			ISubvolume sv = svs.get(i);
			IState state = sv.getState();
			int x = sv.getPosition().getX();

			// Four points trace a bar one unit wide: up at x, across at the count, down at x+1.
			// For example, x=3 with count 7 gives (3,0), (3,7), (4,7), (4,0). Only the x
			// coordinate of the position is used.
			traces[0].addPoint(x, 0);
			traces[0].addPoint(x, state.get(objIx[0]));
			traces[0].addPoint(x + 1, state.get(objIx[0]));
			traces[0].addPoint(x + 1, 0);

			traces[1].addPoint(x, 0);
			traces[1].addPoint(x, state.get(objIx[1]));
			traces[1].addPoint(x + 1, state.get(objIx[1]));
			traces[1].addPoint(x + 1, 0);

		}
	}
}
