package simulator.srs.ssa.nsm.observer;

import java.io.FileWriter;
import java.io.IOException;

import model.srs.ISRSModel;

import org.dormelix.core.observe.NotifyingObserver;
import org.dormelix.core.util.misc.Strings;

import simulator.srs.ssa.nsm.NSMProcessorState;
import simulator.srs.ssa.nsm.NSMVolumeUpdateInfo;

/**
 * Observes {@link NSMProcessorState} updates to forward them to the
 * visualization re-actor. Optionally also writes the observed events to a CSV
 * file.
 */
public class NSMSimulationVisualizationObserver extends
		NotifyingObserver<NSMProcessorState> {
	/**
	 * The CSV file is opened in the constructor, so building a new observer truncates any earlier
	 * output; turning writing off later does not close it.
	 */
	private static final long serialVersionUID = -689257489027867621L;

	private static final String CSV_OUTPUT_FILE = "./observed_events.csv";
	private static final String DELIM = ";";

	/** Number of written events after which the buffer is written to disk. */
	private static final int FLUSH_INTERVAL = 100000;

	private NSMProcessorState processor = null;

	private boolean writingCSVFile = true;
	private FileWriter writer = null;

	private int flushCounter = 0;

	public NSMSimulationVisualizationObserver() {
		try {
			// open file for writing
			if (isWritingCSVFile()) {
				writer = new FileWriter(CSV_OUTPUT_FILE);
			}
		} catch (IOException ex) {
			// Failing to open the file aborts construction, so no observer exists without a writer
			// while writing is on.
			throw new IllegalArgumentException(
					"Could not open CSV output file '" + CSV_OUTPUT_FILE + "'",
					ex);
		}
	}

	@Override
	public void handleUpdate(NSMProcessorState entity) {
		processor = entity;

		if (isWritingCSVFile()) {
			writeEventToFile(processor.getUpdateInfoArray());
		}
	}

	/**
	 * Writes an observed event to a CSV file.
	 * 
	 * @param updateInfoArray
	 *            The affected cells.
	 */
	private void writeEventToFile(NSMVolumeUpdateInfo[] updateInfoArray) {
		try {
			// write csv file
			if (updateInfoArray == null) {
				// a step without a single event (as the last one, at the end time) writes the
				// buffered events out
				writer.flush();
				return;
			}
			// One entry means a reaction, two a diffusion from the first subvolume to the second;
			// any other length is rejected.
			if (updateInfoArray.length < 1 || updateInfoArray.length > 2) {
				throw new IllegalArgumentException(
						"Update info array length is expected to bee in [1,2], but was:"
								+ updateInfoArray.length);
			}

			String eventDescription = null;
			if (updateInfoArray.length == 1) {
				eventDescription = writeReactionEvent(updateInfoArray[0]);
			} else {
				// Only the first entry's species and time are written; the second entry adds just
				// the target position.
				eventDescription = writeDiffuctionEvent(updateInfoArray[0],
						updateInfoArray[1]);
			}

			// write description
			writer.append(eventDescription + "\n");

			// flush file buffer after some time
			if (flushCounter < FLUSH_INTERVAL) {
				flushCounter++;
			} else {
				writer.flush();
				flushCounter = 0;
			}

		} catch (IOException ex) {
			throw new IllegalStateException("Could not access CSV output file '"
					+ CSV_OUTPUT_FILE + "'", ex);
		}
	}

	/**
	 * Representation: <code>t;(x,y,z);Diffusion;species name; target (x,y,z)</code>
	 */
	private String writeDiffuctionEvent(NSMVolumeUpdateInfo from,
			NSMVolumeUpdateInfo to) {

		// A diffusion event must move exactly one species.
		if (from.getSpeciesIds().length != 1) {
			throw new IllegalArgumentException("Only single entities diffuse.");
		}

		StringBuilder s = new StringBuilder();
		s.append(from.getTime()).append(DELIM).append(from.getVolumePosition())
				.append(DELIM).append("Diffusion").append(DELIM)
				.append(from.getSpeciesIds()[0]).append(DELIM)
				.append(to.getVolumePosition());

		return s.toString();
	}

	/**
	 * Representation: <code>t;(x,y,z);Reaction;species names; state change</code>
	 */
	private String writeReactionEvent(NSMVolumeUpdateInfo reactionInfo) {

		StringBuilder s = new StringBuilder();
		s.append(reactionInfo.getTime()).append(DELIM)
				.append(reactionInfo.getVolumePosition()).append(DELIM)
				.append("Reaction").append(DELIM);
		s.append(Strings.dispArray(reactionInfo.getSpeciesIds()));
		s.append(DELIM).append(
				Strings.dispArray(reactionInfo.getSpeciesChangeVector()));

		return s.toString();
	}

	public ISRSModel getModel() {
		// Both accessors return null until the first update has been handled.
		if (processor == null) {
			return null;
		}

		return processor.getModel();
	}

	public NSMVolumeUpdateInfo[] getVolumeUpdateInfoList() {
		if (processor == null) {
			return null;
		}

		return processor.getUpdateInfoArray();
	}

	public boolean isWritingCSVFile() {
		return writingCSVFile;
	}

	public void setWritingCSVFile(boolean writingCSVFile) {
		this.writingCSVFile = writingCSVFile;
	}

}
