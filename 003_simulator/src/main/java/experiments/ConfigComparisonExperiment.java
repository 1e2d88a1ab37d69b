package experiments;

import experiments.instrumenter.EventTimeInstrumenterFactory;
import experiments.instrumenter.EventTimeObserver;
import experiments.util.Util;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

import org.dormelix.core.experiments.BaseExperiment;
import org.dormelix.core.experiments.taskrunner.parallel.ParallelComputationTaskRunnerFactory;
import org.dormelix.core.experiments.util.TaskRuntimeInformationListener;
import org.dormelix.core.observe.IObserver;
import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.parameters.ParameterizedFactory;
import org.dormelix.core.util.misc.CSVWriter;

/**
 * {@link BaseExperiment}s with different model configurations are executed. All {@link BaseExperiment}s are executed
 * sequentially and parallel with REPLICATIONS replications. A configurated {@link EventTimeInstrumenter} is used and
 * after each {@link BaseExperiment} the data is stored in the base data directory dir.
 * 
 */
public abstract class ConfigComparisonExperiment {
	/**
	 * The number of replications.
	 */
	private final int REPLICATIONS;
	/**
	 * The number of simulation steps.
	 */
	private final int SIM_END_STEPS;
	/**
	 * The simulation end time.
	 */
	private final double SIM_END_TIME;
	/**
	 * The duration of one block.
	 */
	private final int STEPS;
	/**
	 * The number of cores on which the {@link BaseExperiment} is executed in parallel.
	 */
	private final int CORES;
	/**
	 * Base data directory.
	 */
	private final String DIR;
	/**
	 * The name of the files.
	 */
	private final String FILENAME;
	/**
	 * The location of the model file.
	 */
	private final URI MODEL_LOCATION;

	/**
	 * The {@link ProcessorFactory} configurations which are to be compared.
	 * 
	 * @return the configurations
	 */
	protected abstract List<ParameterBlock> getConfigurations();

	/**
	 * Creates a {@link EventTimeInstrumenterFactory} which will produce a fitting {@link EventTimeInstrumenter} to the
	 * chosen {@link ProcessorFactory}.
	 * 
	 * @return the {@link EventTimeInstrumenterFactory} which will produce a fitting {@link EventTimeInstrumenter} to
	 *         the chosen {@link ProcessorFactory}
	 */
	protected abstract EventTimeInstrumenterFactory<?> getEventTimeInstrumenterFactory();

	/**
	 * Returns the {@link BaseExperiment} for a given {@link ProcessorFactory} configuration.
	 * 
	 * @param params
	 *          the given {@link ProcessorFactory} configuration
	 * @return the corresponding {@link BaseExperiment}
	 * @throws URISyntaxException
	 *           is thrown if the model location or the data directory is a wrong URI
	 */
	protected BaseExperiment getBaseExperiment(ParameterBlock params) throws URISyntaxException {
		BaseExperiment exp = new BaseExperiment();
		exp.setModelLocation(MODEL_LOCATION);
		// The default stop time is set to infinity so that only the criteria added by
		// Util.addStopCriteria end a run.
		exp.setDefaultSimStopTime(Double.POSITIVE_INFINITY);
		exp.setProcessorFactoryParameters(params);
		exp.setTaskRunnerFactory(new ParameterizedFactory(new ParallelComputationTaskRunnerFactory(), new ParameterBlock()
				.addSubBl("Number of used cores", CORES)));
		exp.setModelInstrumenterFactory(new ParameterizedFactory(this.getEventTimeInstrumenterFactory(),
				new ParameterBlock().addSubBl("length", STEPS)));
		exp.setRepeatRuns(REPLICATIONS);
		Util.addStopCriteria(exp, SIM_END_STEPS, SIM_END_TIME);

		return exp;
	}

	/**
	 * Executes all {@link BaseExperiment}s to all {@link ProcessorFactory} configurations of the subclasses (returned
	 * by the method getConfigurations()). Thereby the configurations and the results are stored properly.
	 * 
	 * @throws URISyntaxException
	 *           if the model location or the data directory is a wrong URI
	 * @throws IOException
	 *           if the results or the configurations cannot be written
	 */
	public void execute() throws URISyntaxException, IOException {
		List<ParameterBlock> configurations = getConfigurations();
		for (int i = 0; i < configurations.size(); i++) {

			BaseExperiment exp = getBaseExperiment(configurations.get(i));

			TaskRuntimeInformationListener taskRTIListener = new TaskRuntimeInformationListener();
			exp.getExecutionController().addExecutionListener(taskRTIListener);
			exp.execute();

			// There is one row per model observer. Rows for observers that are not
			// EventTimeObservers stay null.
			Object[][] results = new Object[taskRTIListener.getAllModelObservers().size()][];
			for (int j = 0; j < taskRTIListener.getAllModelObservers().size(); j++) {
				IObserver<?> observer = taskRTIListener.getAllModelObservers().get(j);

				if (observer instanceof EventTimeObserver) {
					EventTimeObserver<?> eventTimeObserver = (EventTimeObserver<?>) observer;

					results[j] = eventTimeObserver.getRuntimes().toArray();
					// The runtimes are cleared after copying, so the same observer never carries
					// values over into a later read.
					eventTimeObserver.getRuntimes().clear();
				}
			}
			CSVWriter.writeResult(results, this.DIR + "/" + FILENAME + "_" + i);
		}
		// All configurations are written after all experiments, one toString line each, in the
		// same order as the result file indices.
		FileWriter file = new FileWriter(this.DIR + "/" + FILENAME + "_" + "configs");
		BufferedWriter buffer = new BufferedWriter(file);
		for (ParameterBlock config : configurations) {
			buffer.write(config.toString());
			buffer.newLine();
		}
		buffer.close();
		file.close();
	}

	/**
	 * Instantiates a new {@link ConfigComparisonExperiment}.
	 * 
	 * @param args
	 *          the main args
	 * @throws URISyntaxException
	 *           if the model location or the data directory is a wrong URI
	 */
	public ConfigComparisonExperiment(String[] args) throws URISyntaxException {
		// Argument order: dir, file name, model URI, replications, end time, end steps, block
		// length, cores. Any other count throws IllegalStateException.
		if (args.length != 8) {
			throw new IllegalStateException("The number of arguments must be eight!");
		}

		this.DIR = args[0];
		File file = new File(DIR);
		file.mkdirs();

		this.FILENAME = args[1];
		this.MODEL_LOCATION = new URI(args[2]);

		this.REPLICATIONS = Integer.valueOf(args[3]);
		this.SIM_END_TIME = Double.valueOf(args[4]);
		this.SIM_END_STEPS = Integer.valueOf(args[5]);
		this.STEPS = Integer.valueOf(args[6]);
		this.CORES = Integer.valueOf(args[7]);
	}

	protected int getREPLICATIONS() {
		return REPLICATIONS;
	}

	protected int getSIM_END_STEPS() {
		return SIM_END_STEPS;
	}

	protected double getSIM_END_TIME() {
		return SIM_END_TIME;
	}

	protected int getSTEPS() {
		return STEPS;
	}

	protected int getCORES() {
		return CORES;
	}

	protected String getDIR() {
		return DIR;
	}

	protected String getFILENAME() {
		return FILENAME;
	}

}
