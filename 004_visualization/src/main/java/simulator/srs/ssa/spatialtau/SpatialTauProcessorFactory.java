package simulator.srs.ssa.spatialtau;

import java.util.ArrayList;
import java.util.List;

import model.srs.ISRSModel;

import org.dormelix.SimSystem;
import org.dormelix.core.distributed.partition.Partition;
import org.dormelix.core.experiments.tasks.IComputationTask;
import org.dormelix.core.math.random.generators.IRandom;
import org.dormelix.core.model.IModel;
import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.processor.IProcessor;
import org.dormelix.core.processor.ProcessorInformation;
import org.dormelix.core.processor.plugintype.ProcessorFactory;
import org.dormelix.core.simulationrun.ISimulationRun;
import org.dormelix.core.simulationrun.stoppolicy.ISimulationRunStopPolicySimTime;

import simulator.srs.ssa.nsm.hook.NSMSimulationFinishedHook;

/**
 * Processor Factory for {@link SpatialTauProcessor}.
 */
public class SpatialTauProcessorFactory extends ProcessorFactory {

	/**
	 * Serialisation Id.
	 */
	private static final long serialVersionUID = 6478520743812483767L;
	/**
	 * Event queue class name key.
	 */
	public static final String EVENT_QUEUE = "EventQueue";
	/**
	 * Critical reaction threshold key.
	 */
	public static final String CRITICAL_REACT_THRESHOLD = "CriticalReactionThreshold";
	/**
	 * NSM threshold key.
	 */
	public static final String NSM_THRESHOLD = "NSMThreshold";
	/**
	 * State output file name key.
	 */
	public static final String STATE_OUTPUT_FILENAME = "StateOutputFilename";
	/**
	 * Epsilon key.
	 */
	public static final String EPSILON = "epsilon";	
	/**
	 * Simulation check points key.
	 */
	public static final String CHECK_POINTS = "CheckPoints";	
		
	/**
	 * Threshold on the number of possible firings below which a reaction is
	 * considered critical.
	 */
	private int criticalReactionMin = 2;	
	/**
	 * NSM threshold factor.
	 */
	private double nsmThreshold = 10;
	/**
	 * The error tolerance. 
	 */
	private double epsilon = 0.03;		

	@Override
	public IProcessor create(IModel model, IComputationTask computationTask,
			Partition partition, ParameterBlock params) {
		
		/*
		 * Casting the computation task to a simulation run.
		 */
		ISimulationRun simulation = (ISimulationRun) computationTask;

		/*
		 * Initializing the random generator.
		 */
		IRandom rand = SimSystem.getRNGGenerator().getNextRNG();
		// A seed sub-block makes the run reproducible; without it the generator keeps the seed it
		// was created with.
		if ((params != null) && params.hasSubBlock("seed")) {
			rand.setSeed(params.getSubBlockValueAs("seed", Long.class));
		}
		
		// The cast requires a simulation-time stop policy; the estimated end time becomes the
		// single checkpoint used when none is configured.
		ISimulationRunStopPolicySimTime sp = (ISimulationRunStopPolicySimTime) simulation.getStopPolicy();
		double[] defaultCheckPoints = new double[] { (Double) sp.getEstimatedEndTime() };
		
		/*
		 * Creating the processor.
		 */
		SpatialTauProcessor processor = new SpatialTauProcessor((ISRSModel) model, rand, new NSMSimulationFinishedHook());		
		
		/*
		 * Initializing the processor.
		 */
		processor.setComputationTask(simulation);
		// Initialisation runs before the tuning parameters are set, so anything init derives from
		// epsilon, the critical threshold or the NSM factor sees the defaults.
		processor.init(simulation.getStartTime(), true);
		// A null parameter block uses the factory defaults, as for the seed; each value falls back
		// to the factory default when its key is absent.
		if (params == null) {
			params = new ParameterBlock();
		}
		processor.setCriticalReactionThreshold((Integer) params.getSubBlockValue(CRITICAL_REACT_THRESHOLD, criticalReactionMin));
		processor.setEpsilon((Double) params.getSubBlockValue(EPSILON, epsilon));
		processor.setNsmThresholdFactor((Double) params.getSubBlockValue(NSM_THRESHOLD, nsmThreshold));
		processor.setCheckPoints((double[]) params.getSubBlockValue(CHECK_POINTS, defaultCheckPoints));
		/*
		 * Setting the processor to the created simulation instance.
		 */
		simulation.setProcessorInfo(new ProcessorInformation(processor));
		return processor;
	}

	@Override
	public double getEfficencyIndex() {
		// The efficiency index is the fixed rank this factory reports when processor factories are
		// compared.
		return 101;
	}

	@Override
	public List<Class<?>> getSupportedInterfaces() {
		List<Class<?>> interfaces = new ArrayList<Class<?>>();
		interfaces.add(ISRSModel.class);
		return interfaces;
	}

	@Override
	public boolean supportsSubPartitions() {
		// A single processor handles the whole model, so sub-partitions are not supported.
		return false;
	}
}
