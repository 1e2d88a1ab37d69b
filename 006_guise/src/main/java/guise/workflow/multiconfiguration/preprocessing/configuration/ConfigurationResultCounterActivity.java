/*
 * Counts collected configuration results across repeated firings of the workflow. create reads the
 * running counter (default 0) and the scheduled total (default -1) and hands them to a task. The
 * task raises the counter, sets a flag telling whether more results are still outstanding, and
 * resets the counter to zero once the round is done. All three values go out as outputs, so the
 * workflow can feed the counter and total back in on the next firing.
 */
package guise.workflow.multiconfiguration.preprocessing.configuration;

import java.util.List;
import java.util.Map;

import org.dormelix.worms.core.model.AbstractActivity;
import org.dormelix.worms.core.model.AbstractWFTask;
import org.dormelix.worms.core.model.IActivity;
import org.dormelix.worms.core.model.IWFTask;

/**
 * Activity class that counts the collected configuration results and reports
 * whether further configurations are still outstanding.
 *
 */
public class ConfigurationResultCounterActivity extends AbstractActivity {

  public ConfigurationResultCounterActivity() {
    // The default of -1 means no schedule is known: internalRun then neither counts nor sets the
    // flag, so configurationSkipped stays false and the counter is reset to 0.
    addInput("scheduledConfigurationsCount", Integer.class, -1);
    addInput("configurationCounter", Integer.class, 0);

    addOutput("configurationSkipped", Boolean.class);
    addOutput("configurationCounter", Integer.class);
    addOutput("scheduledConfigurationsCount", Integer.class);
  }

  @Override
  protected IWFTask create(List<Map<String, Object>> input) {
    Integer counter = (Integer) getValueForInput("configurationCounter", input);
    Integer scheduledConfigs =
        (Integer) getValueForInput("scheduledConfigurationsCount", input);

    return new ConfigurationResultCounterTask(this, counter, scheduledConfigs);
  }

  /**
   * Workflow task that counts configuration results.
   * 
   */
  static class ConfigurationResultCounterTask extends AbstractWFTask {

    /**
     * The number of configuration results counted so far.
     */
    private Integer configCounter;

    /**
     * The number of configurations that are scheduled and have to be collected.
     */
    private Integer scheduledConfigs;

    /**
     * Starts false, so a task whose schedule is negative reports that nothing is outstanding.
     */
    private Boolean skipConfiguration = false;

    public ConfigurationResultCounterTask(IActivity parent, Integer counter,
        Integer scheduledConfigs) {
      super(parent, "Configuration Result Collector Task");
      this.configCounter = counter;
      this.scheduledConfigs = scheduledConfigs;
    }

    @Override
    public void cancel() {
    }

    @Override
    public boolean isCanceled() {
      return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <E> E getOutputValue(int datasetIndex, String name, Class<E> type) {
      // These names match the outputs declared in the activity constructor; any other name yields
      // null.
      if ("configurationCounter".equals(name)) {
        return (E) this.configCounter;
      } else if ("scheduledConfigurationsCount".equals(name)) {
        return (E) this.scheduledConfigs;
      } else if ("configurationSkipped".equals(name)) {
        return (E) this.skipConfiguration;
      }
      return null;
    }

    @Override
    public float getProgress() {
      return 0;
    }

    @Override
    public String getTaskInfo() {
      return null;
    }

    @Override
    protected void internalRun() {
      // Example with 3 scheduled: counter 0 becomes 1 and the flag is true, 1 becomes 2 and the
      // flag is true, 2 becomes 3 and the flag is false. With 0 scheduled the counter becomes 1, 0
      // > 1 is false, and the counter resets at once.
      if (scheduledConfigs >= 0) {
        configCounter++;
        skipConfiguration = scheduledConfigs > configCounter;
      }

      // once all scheduled configurations are counted, start over
      if (!skipConfiguration) {
        configCounter = 0;
      }
    }

  }

}
