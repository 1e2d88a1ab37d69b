/*
 * Writes a CSV file named state<N>.csv into the directory given by setOutputDirectory. The first
 * update writes a header of "time" and the mapping keys, truncating any earlier file. After that,
 * on sampled updates, it appends the model time and, for each mapped species, the count summed
 * over all subvolumes. Each write opens and closes the file. setOutputDirectory must be called
 * before the first update, or the path begins with "null/".
 */
package model.srs.observer;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import model.srs.ISRSModel;
import model.srs.ISubvolume;

import org.dormelix.SimSystem;
import org.dormelix.core.observe.Observer;

public class SRSStateObserver extends Observer<ISRSModel> {
	
	private static final long serialVersionUID = 41824925615582036L;

	private ISRSModel observedModel = null;
	private double time = -1;
	private List<ISubvolume> svList = null;
	private Map<Object, Integer> objectMapping = null;
	private String dir = null;
	private static String nl = System.getProperty("line.separator");
	private double timeOffset = 0.005;
	private double currentTime = 0;
	
	private static AtomicInteger simID = new AtomicInteger(0);
	private String fileName = null;

	public SRSStateObserver() {
		// The static counter is shared by all instances, so each observer gets its own file:
		// "state1.csv", then "state2.csv".
		fileName = "state" + simID.incrementAndGet() + ".csv";
	}
	
	@Override
	public void update(ISRSModel entity) {
		observedModel = entity;

		if (objectMapping == null) {
			svList = observedModel.getSubvolumeModels();
			objectMapping = observedModel.getSubvolumeModels().get(0).getObjectMapping();
			writeHeader();
		}

		time = observedModel.getTime();
		
		// currentTime advances one offset per row written, not to the current time. A jump from 0
		// to 0.02 writes one row and leaves the next threshold at 0.005, so the following update
		// writes again.
		if (time >= currentTime) {
			writeState();
			currentTime += timeOffset;
		}
	}

	public void setOutputDirectory(String directory) {
		dir = directory;
	}

	private void writeHeader() {
		StringBuilder builder = new StringBuilder();

		builder.append("time");

		// writeState iterates the same map, so header columns and row values line up as long as
		// the mapping's order does not change.
		for (Map.Entry<Object, Integer> e : objectMapping.entrySet()) {
			builder.append(",").append(e.getKey());
		}

		builder.append(nl);

		try (Writer writer = new BufferedWriter(new FileWriter(dir + "/" + fileName, false))) {
			writer.write(builder.toString());
		} catch (IOException e) {
			SimSystem.report(e);
		}
	}

	private void writeState() {
		StringBuilder builder = new StringBuilder();

		builder.append(time);

		for (Map.Entry<Object, Integer> e : objectMapping.entrySet()) {

			int count = 0;
			int ix = e.getValue();
			for (ISubvolume sv : svList) {
				count += sv.getState().get(ix);
			}
			builder.append(",").append(count);
		}

		builder.append(nl);

		try (Writer writer = new BufferedWriter(new FileWriter(dir + "/" + fileName, true))) {
			writer.write(builder.toString());
		} catch (IOException e) {
			SimSystem.report(e);
		}
	}
}
