package model.srs.observer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import model.sr.IState;
import model.srs.ISRSModel;
import model.srs.ISubvolume;

import org.dormelix.core.data.runtime.IWriteReadDataStorage;
import org.dormelix.core.observe.IStoringObserver;
import org.dormelix.core.util.id.IUniqueID;
import org.dormelix.core.util.id.UniqueIDGenerator;
import org.dormelix.core.util.misc.Strings;

/**
 * Stores the full state vector of every subvolume at each requested snapshot time; the times must
 * be ascending, else store() throws on reaching the out-of-order entry.
 */
public class SRSSnapshotObserver implements IStoringObserver<ISRSModel, IWriteReadDataStorage> {

	private static final long serialVersionUID = -1661815856078399698L;
	
	private IWriteReadDataStorage storage = null;

	private final double[] snapshotTimes;

	private int currentTimeStampIndex = 0;

	private Serializable eID;
	private Serializable sID;

	private List<long[]> lastState = null;
	private List<ISubvolume> svList = null;
	private double lastTime = -1;
	private boolean finished = false;
	private boolean init = true;
	
	private double time = 0;
	private int size = 0;
	
	private static AtomicInteger globalSimID = new AtomicInteger(0);
	private final IUniqueID simID;
	
	private double EPSILON = 0.1;

	/**
	 * The array is kept as given, not copied.
	 */
	public SRSSnapshotObserver(final double[] timesForSnapshot) {
		simID = UniqueIDGenerator.createUniqueID();
		this.snapshotTimes = timesForSnapshot;
	}

	@Override
	public void update(ISRSModel entity) {
		ISRSModel model = entity;

		time = model.getTime();

		if (svList == null) {
			svList = model.getSubvolumeModels();
			size = svList.size();
		}

		storeState();

	}

	@Override
	public void update(ISRSModel entity, Object hint) {
		update(entity);
	}

	/**
	 * Stores the state to the specified storage at all time stamps and
	 * end time.
	 */
	protected void storeState() {
		if (finished) {
			return;
		}

		if (init) {
			// On the first update, skips snapshot times already passed; if all passed, nothing is
			// ever stored.
			while (currentTimeStampIndex < snapshotTimes.length && snapshotTimes[currentTimeStampIndex] < time) {
				currentTimeStampIndex++;
			}
			if (currentTimeStampIndex == snapshotTimes.length) {
				finished = true;
				return;
			} else {
				init = false;
				lastState = new ArrayList<>(svList.size());
			}
		}
		
		// Within EPSILON (0.1) before the next snapshot time the state starts being recorded, so a
		// later step can still write the last state seen before that time.
		if (time <= snapshotTimes[currentTimeStampIndex] - EPSILON) {
			// no yet reached next points for storing snapshots, skip
			return;
		}

		// Time has passed the targets: stores the copy from the previous step, taken before this
		// step overwrote it, under each target time passed; a target met exactly, or passed before
		// any copy exists, is stored below with this step's state.
		while (!finished && !lastState.isEmpty() && Double.compare(snapshotTimes[currentTimeStampIndex], time) < 0) {
			store();
		}
		
		// Copies the counts so later model changes do not alter the stored snapshot.
		lastState.clear();

		for (ISubvolume sv : svList) {
			IState state = sv.getState();
			
			long[] stateCopy = new long[state.size()];
			for (int i = 0; i < state.size(); i++) {
				stateCopy[i] = state.get(i);
			}
			
			lastState.add(stateCopy);
		}
		
		lastTime = time;
		

		// handle time stamps and end time
		while (!finished && snapshotTimes[currentTimeStampIndex] <= time) {
			store();
		}
	}

	protected void store() {
		long[][] data = new long[size][];
		for (int i = 0; i < size; i++) {
			data[i] = lastState.get(i);
		}
		// Fails with a NullPointerException unless setDataStorage ran first.
		storage.writeData(0L, "state_vector", snapshotTimes[currentTimeStampIndex], data);
		currentTimeStampIndex++;
		// Reaching the end of the times turns all later updates into no-ops.
		finished = (currentTimeStampIndex == snapshotTimes.length);

		// snapshot times have to be in ascending order
		if (!finished) {
			if (snapshotTimes[currentTimeStampIndex - 1] > snapshotTimes[currentTimeStampIndex]) {
				throw new RuntimeException("Snapshot times " + Strings.dispArray(snapshotTimes)
						+ "are not ordered properly!");
			}
		}
	}

	@Override
	public IWriteReadDataStorage getDataStorage() {
		return storage;
	}

	@Override
	public void setDataStorage(IWriteReadDataStorage dataStorage) {
		this.storage = dataStorage;
		// Sets fresh experiment and task IDs on the storage each time it is attached.
		this.eID = storage.setExperimentID(UniqueIDGenerator.createUniqueID());
		this.sID = storage.setComputationTaskID(null, UniqueIDGenerator.createUniqueID(), simID);
	}
}
