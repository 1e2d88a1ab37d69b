/*
 * Feeds a plotting component, through IPlotableObserver, one series pairing each distinct distance
 * from the grid center with the mean summed count of mapped species per subvolume at that
 * distance. The first handleUpdate fixes the center and the rings via prepareData, which also
 * creates one Pair per ring. Each handleUpdate then overwrites the second value of those same
 * pairs in place. Every update prints the per-subvolume totals and each ring's values to stdout.
 */
package model.srs.observer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.sr.IState;
import model.srs.GridPoint;
import model.srs.ISRSModel;
import model.srs.ISubvolume;

import org.dormelix.core.observe.NotifyingObserver;
import org.dormelix.core.util.misc.Pair;
import org.dormelix.gui.visualization.chart.plotter.IPlotableObserver;

public class SRSRadialConcentrationVisObserver extends NotifyingObserver<ISRSModel>
		implements IPlotableObserver<ISRSModel> {
	
	private static final long serialVersionUID = 41824925615582036L;

	private ISRSModel observedModel = null;
	private double time = -1;

	private List<Pair<? extends Number, ? extends Number>> values = new ArrayList<>();
	private Map<ISubvolume, Integer> svMap = new HashMap<>();
	private double[] factors = null;
	private List<Double> rList = new ArrayList<>();

	private Map<Object, Integer> objectMapping = null;
	private List<ISubvolume> svs = null;

	private int numSV = 0;
	private GridPoint center = null;
	private GridPoint gridDimension = null;
	
	@Override
	public String[] getAxisNames() {
		return new String[] { "Radius", "Concentration" };
	}

	@Override
	public String[] getAxisUnits() {
		return new String[] { "m", "" };
	}

	@Override
	public ISRSModel getModel() {
		return observedModel;
	}

	@Override
	public String getPlotTitle() {
		return "SRS: Concentration gradient from center";
	}

	@Override
	public List<String> getVariableNames() {
		ArrayList<String> variableNames = new ArrayList<String>();
		variableNames.add("Total species concentration");

		return variableNames;
	}

	@Override
	public void handleUpdate(ISRSModel entity) {
		observedModel = entity;

		if (objectMapping == null) {
			objectMapping = observedModel.getSubvolumeModels().get(0).getObjectMapping();
			gridDimension = observedModel.getGridDimension();
			// Integer division on each axis chooses the center cell. For example, dimensions
			// (4,4,1) give (2,2,0).
			center = new GridPoint(gridDimension.getX()/2, gridDimension.getY()/2, gridDimension.getZ()/2);
			
			svs = observedModel.getSubvolumeModels();
			numSV = svs.size();
			System.out.println("CENTER: " + center);
			
			prepareData();
		}
		
		updateData();
	}

	@Override
	public List<Pair<? extends Number, ? extends Number>> getVariableData(String varName) {
		// The same live list is returned for any name, so callers see later updates without asking
		// again.
		return values;
	}
	
	private void prepareData() {
		Map<Double, List<ISubvolume>> rSVMap = new HashMap<>();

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
			
			if (!rList.contains(r)) {
				rList.add(r);
			}
		}
		
		Collections.sort(rList);
		
		factors = new double[rList.size()];

		for (int i = 0; i < rList.size(); i++) {
			double d = rList.get(i);
			
			// Pairs are added in sorted distance order, so index i in values, rList and factors
			// always refers to the same ring.
			values.add(new Pair<Double, Double>(d, 0.0));
			
			List<ISubvolume> l = rSVMap.get(d);
			for (ISubvolume sv : l) {
				svMap.put(sv, i);
			}
			factors[i] = 1.0 / l.size();
		}

	}

	private void updateData() {
		int[] data = new int[values.size()];
		
		for (int i = 0; i < numSV; i++) {
			ISubvolume sv = svs.get(i);
			int index = svMap.get(sv);
			IState state = sv.getState();
			int totalC = 0;
			// Sums only the state indices that are values in the first subvolume's object mapping,
			// rather than the whole state. The sum is an int.
			for (int ix : objectMapping.values()) {
				totalC += state.get(ix);
			}
			System.out.println(totalC);
			data[index] += totalC;
		}
		
		for (int i = 0; i < values.size(); i++) {
			double d = rList.get(i);
			// The factor turns a ring's sum into a per-subvolume mean. For example, 8 subvolumes
			// at distance 1.0 summing to 40 give 5.0.
			double val = factors[i] * data[i];
			System.out.printf("d:%g, v:%g, data:%d, factors:%g\n", d, val, data[i], factors[i]);
			values.get(i).setSecondValue(val);
		}
	}
	
	private double distance(GridPoint g1, GridPoint g2) {
		return Math.sqrt(Math.pow(g1.getX() - g2.getX(), 2) + Math.pow(g1.getY() - g2.getY(), 2)
				+ Math.pow(g1.getZ() - g2.getZ(), 2));
	}
}
