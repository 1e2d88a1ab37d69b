/*
 * Records the current tau times and state times of a StauProcessorState on each update, as one
 * comma-separated line in each of two CSV files named after the model. The constructor empties
 * both files. update writes only while the state reports its stau as running. Each write reopens
 * both files in append mode and closes them again, so no file stays open between updates.
 */
package simulator.srs.ssa.spatialtau.observer;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import org.dormelix.core.observe.Observer;
import org.dormelix.core.util.misc.Strings;

import simulator.srs.ssa.spatialtau.StauProcessorState;

public class StauTauAndStateTimeObserver extends Observer<StauProcessorState> {

	private static final long serialVersionUID = -4706955042443017171L;

	private String fileNameTau = null;
	private String fileNameState = null;
	private static String nl = System.getProperty("line.separator");
	private String dir = ".";
	private Writer writerTau = null;
	private Writer writerState = null;
	
	public StauTauAndStateTimeObserver(String modelName) {

		// For a model named cell this gives ./cell_tau_times.csv and ./cell_state_times.csv.
		fileNameTau = dir + "/" + modelName + "_tau_times" + ".csv";
		fileNameState = dir + "/" + modelName + "_state_times" + ".csv";
		// Both files are truncated here against dir and closed again; each update appends its line
		// and closes them. setOutputDirectory after construction does not move them.
		try {
			writerTau = new BufferedWriter(new FileWriter(fileNameTau, false));
			writerState = new BufferedWriter(new FileWriter(fileNameState, false));
			writerTau.close();
			writerState.close();
		} catch (IOException e) { 
			e.printStackTrace();
		}
	}
	
	@Override
	protected void finalize() throws Throwable {
		// The writers are closed already: closing them again does nothing.
		try {
			writerTau.close();
			writerState.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void update(StauProcessorState entity) {
		StauProcessorState state = (StauProcessorState) entity;
		// Updates that arrive while the stau is not running add nothing to either file.
		if (state.isStauRunning()) {
			writeData(state);
		}
	}
	
	public void setOutputDirectory(String dir){
		this.dir = dir;
	}
	
	private void writeData(StauProcessorState state) {
		// Both lines are built before either file is opened, and each ends with the platform line
		// separator.
		String tauS = Strings.getSeparatedList(state.getTauTimes().toArray(), ",") + nl;
		String stateS = Strings.getSeparatedList(state.getStateTimes().toArray(), ",") + nl;
		
		try (Writer tau = new BufferedWriter(new FileWriter(fileNameTau, true));
				Writer stateTimes = new BufferedWriter(new FileWriter(fileNameState, true))) {
			tau.write(tauS);
			stateTimes.write(stateS);
		} catch (IOException e) { 
			e.printStackTrace();
		}
	}

}
