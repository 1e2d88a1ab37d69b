package simulator.srs.ssa.nsm.observer;

import model.srs.GridPoint;

import org.dormelix.core.data.runtime.IWriteReadDataStorage;
import org.dormelix.core.observe.StorageObserver;

import simulator.srs.ssa.nsm.NSMProcessorState;
import simulator.srs.ssa.nsm.NSMVolumeUpdateInfo;

/**
 * This observer writes the executed reactions to the {@link IDataStorage}.
 * 
 * 
 */
public class NSMSimulationStorageObserver extends StorageObserver<NSMProcessorState, IWriteReadDataStorage> {

	/**
	 * Writes time, event id and, for two affected subvolumes, position, species and state change
	 * into the data storage.
	 */
	@Override
	public void update(NSMProcessorState entity) {

		if (getDataStorage() == null) {
			return;
		}

		if (!(entity instanceof NSMProcessorState)) {
			return;
		}

		NSMProcessorState state = (NSMProcessorState) entity;

		NSMVolumeUpdateInfo[] updateInfo = state.getUpdateInfoArray();

		if (updateInfo == null) {
			return;
		}

		// update time
		getDataStorage().writeData(1, "t", state.getTime(), state.getTime());

		// update reaction id
		int reactionID = state.getReactionID();
		getDataStorage().writeData(2, "reactionID", state.getTime(), String.valueOf(reactionID));

		// an event can lead to
		//	(1) either a diffusion event and thus to
		//		(a) one update info that gives the state change in both subvolumes
		//		(b) to two update info objects (performance sampling)
		//  (2) a reaction event that results ine one update info

		// update count of modified subvolumes
		for (int i = 0; i < 2; i++) {

			// TODO setting for color (e.g. use one or entities or more; the same entity or different ones)

			NSMVolumeUpdateInfo info = null;
			// With a single update info, as for a reaction, slot 1 repeats entry 0 so both slots
			// are always filled.
			if (i == updateInfo.length) {
				info = updateInfo[0];
			} else {
				info = updateInfo[i];
			}

			Object[] ids = info.getSpeciesIds();
			int[] stateChange = info.getSpeciesChangeVector();
			GridPoint p = info.getVolumePosition();

			// write subvolume position
			getDataStorage().writeData(2, "pos" + i, state.getTime(), p.getX() + "," + p.getY() + "," + p.getZ());

			// The species and change arrays must be non-empty and of equal length; entries are
			// joined with commas in matching order.
			String idString = ids[0].toString();
			String stateString = String.valueOf(stateChange[0]);

			for (int k = 1; k < ids.length; k++) {
				idString += "," + ids[k].toString();
				stateString += ","
						+ String.valueOf(stateChange[k]);
			}

			// write state change of the modified volume
			getDataStorage().writeData(2, "species" + i, state.getTime(), idString);
			getDataStorage().writeData(2, "stateChange" + i, state.getTime(), stateString);
		}
	}
}
