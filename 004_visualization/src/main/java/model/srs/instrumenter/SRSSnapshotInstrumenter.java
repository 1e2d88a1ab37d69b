/*
 * Attaches an SRSSnapshotObserver, built from the configured snapshot times, to a model and
 * records it for the framework. Mediator.create is called on the model before the observer is
 * registered.
 */
package model.srs.instrumenter;

import java.util.ArrayList;
import java.util.List;

import model.srs.observer.SRSSnapshotObserver;

import org.dormelix.core.experiments.IComputationTaskConfiguration;
import org.dormelix.core.experiments.instrumentation.model.IModelInstrumenter;
import org.dormelix.core.model.IModel;
import org.dormelix.core.observe.IObservable;
import org.dormelix.core.observe.IObserver;
import org.dormelix.core.observe.Mediator;

public class SRSSnapshotInstrumenter implements IModelInstrumenter {

	
	private static final long serialVersionUID = -4321555664142808907L;
	
	/**
	 * Created once and reused, so getInstantiatedObservers returns an empty list rather than null
	 * before instrumentation.
	 */
	private List<IObserver<? extends IObservable>> observers = new ArrayList<IObserver<? extends IObservable>>();
	
	/** Time points (during simulation) which should be documented in the trace.  */
	private final double[] snapshotPoints;
	
	private final boolean snapshotsRelativeToSimDuration;
	
	
	public SRSSnapshotInstrumenter(double[] snapshotTimes, boolean snapshotsRelativeToSimDuration) {
		snapshotPoints = snapshotTimes;
		this.snapshotsRelativeToSimDuration = snapshotsRelativeToSimDuration;
	}
	
	@Override
	public void instrumentModel(IModel model, IComputationTaskConfiguration simConfig) {
		
		// The list is cleared rather than replaced, so a reference obtained earlier sees only the
		// newest observer after each call.
		observers.clear();
		
		Mediator.create(model);
		
		// The constructor stores the times array without copying, and that same array is handed to
		// each observer created here.
		SRSSnapshotObserver observer = new SRSSnapshotObserver(snapshotPoints);
		
		model.registerObserver(observer);
		observers.add(observer);
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public List<? extends IObserver<? extends IObservable>> getInstantiatedObservers() {
		return (List<? extends IObserver<? extends IObservable>>) observers;
	}
	
}
