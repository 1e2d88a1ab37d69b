/*
 * Appends each model time that advances past the previous recorded one, along with the step from
 * that time, to ./tmp/srs_time_interval.csv.
 */
package model.srs.observer;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import model.srs.ISRSModel;

import org.dormelix.SimSystem;
import org.dormelix.core.observe.Observer;

public class SRSTimeIntervalObserver extends Observer<ISRSModel> {

	private static final long serialVersionUID = 1707802652404989970L;

	private ISRSModel model = null;

	private String outputDir = "./tmp/";
	private String outputFilename = "srs_time_interval";

	private double lastTime = 0;

	@Override
	public void update(ISRSModel entity) {
		model = entity;

		double time = model.getTime();

		writeTimeData(time);
	}

	private void writeTimeData(double time) {
		// Updates at a time not later than the last recorded one write nothing, so repeated
		// notifications at the same time add no rows.
		if (Double.compare(time, lastTime) > 0) {
			StringBuilder builder = new StringBuilder();
			String nl = System.getProperty("line.separator");

			File file = new File(outputDir + outputFilename + ".csv");

			// A lastTime of 0 means nothing has been recorded yet, so an old file is removed
			// before the first row. For example, times 0.5 then 1.5 write "0.5,0.5" then
			// "1.5,1.0".
			if (Double.compare(lastTime, 0.0) == 0 && file.exists()) {
				file.delete();
			}

			builder.append(time + "," + (time - lastTime)).append(nl);

			lastTime = time;

			try (BufferedWriter writer = new BufferedWriter(new FileWriter(file, true))) {
				writer.write(builder.toString());
			} catch (IOException e) {
				SimSystem.report(e);
			}
		}
	}
}
