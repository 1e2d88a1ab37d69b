/*
 * Appends "time,timeStep" lines to time_interval.csv inside the chosen directory, sampling roughly
 * every timeOffset time units. setOutputDirectory must be called before the first sampled update,
 * because the path is built as dir + "/" + fileName. The file is opened in append mode for each
 * write, so earlier contents are kept.
 */
package simulator.srs.ssa.nsm.observer;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import org.dormelix.core.observe.Observer;

import simulator.srs.ssa.nsm.NSMProcessorState;

public class NSMTimeIntervalObserver extends Observer<NSMProcessorState> {
	private static final long serialVersionUID = -4706955042443017171L;

	private String fileName = null;

	private static String nl = System.getProperty("line.separator");

	private double time = 0;

	private double currentTime = 0;

	/**
	 * Sampling interval in simulation time units.
	 */
	private double timeOffset = 0.0005;

	private String dir = null;

	public NSMTimeIntervalObserver() {
		this.fileName = "time_interval.csv";
	}

	@Override
	public void update(NSMProcessorState entity) {
		NSMProcessorState state = entity;
		this.time = state.getTime();

		// The first update at time 0 or later always writes, since the mark starts at 0.
		if (this.time >= this.currentTime) {
			this.writeData(state.getTimeStep());
			// The mark advances by only one interval per write, so after a jump across several
			// marks each following update writes until the mark catches up.
			currentTime += timeOffset;
		}
	}

	public void setOutputDirectory(String directory) {
		this.dir = directory;
	}

	private void writeData(double timeStep) {
		StringBuilder builder = new StringBuilder();

		builder.append(this.time).append(",").append(timeStep).append(nl);

		try (Writer writer = new BufferedWriter(new FileWriter(dir + "/" + this.fileName, true))) {
			writer.write(builder.toString());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
