package simulator.srs.ssa.spatialtau;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicIntegerArray;

import model.sr.ISRReaction;
import model.sr.IState;
import model.srs.ISRSModel;
import model.srs.ISubvolume;

import org.dormelix.SimSystem;
import org.dormelix.core.math.random.generators.IRandom;
import org.dormelix.core.processor.Processor;
import org.dormelix.core.util.Hook;
import org.dormelix.core.util.eventset.IEventQueue;
import org.dormelix.core.util.eventset.SimpleEventQueue;

import simulator.srs.ssa.nsm.NSMProcessor;
import simulator.srs.ssa.nsm.NSMProcessorFR;
import simulator.srs.ssa.nsm.SRSProcessorState;
import simulator.srs.ssa.spatialtau.callables.StateUpdater;
import simulator.srs.ssa.spatialtau.callables.TauCalculator;

/**
 * Spatial tau leaping with parallel tau leaping and state updates.
 */
public class SpatialTauProcessorP extends NSMProcessor
{

  /**
   * Serial UID
   */
  protected static final long serialVersionUID = 9062569731369687258L;

  /**
   * Shared resources
   */
  protected SharedResources sr = null;

  /**
   * True after first subvolume state has been initialized
   */
  protected boolean firstSVInitialized = false;

  /**
   * NSM Simulation algorithm.
   */
  protected NSMProcessor nsmProcessor = null;

  /**
   * Number of NSM steps to run before switching back to spatial tau leaping.
   */
  protected int numNSMSteps = 10;

  /**
   * The number of NSM steps left.
   */
  protected int nsmStepsLeft = 0;

  /**
   * The NSM threshold factor.
   */
  protected double nsmThresholdFactor = 10d;

  /**
   * True for when running NSM
   */
  protected boolean isRunningNSM = false;

  /**
   * True after NSM processor is initialized
   */
  protected boolean isNSMInitialized = false;

  /**
   * List of calculate tau callables.
   */
  protected List<Callable<Double[]>> tauCallables = null;

  /**
   * List of update state callables.
   */
  protected List<Callable<Double>> stateCallables = null;

  /**
   * The thread pool running the callables.
   */
  protected ExecutorService es = null;

  /**
   * The completion service for the tau calculation callables.
   */
  protected ExecutorCompletionService<Double[]> ecsD = null;

  /**
   * The completion service for the state update callables.
   */
  protected ExecutorCompletionService<Double> ecsB = null;

  /**
   * The number of threads to use.
   */
  protected int nThreads = 1;

  /**
   * Simulation times handed in by the factory; by default a single entry holding the estimated end
   * time.
   */
  protected double[] checkPoints = null;


  protected int currentCheckPointIx = 0;

  /**
   * True iff we are logging
   */
  public static boolean LOG = false;

  /**
   * Tau epsilon value
   */
  protected double epsilon = 0.03d;

  /**
   * Minimum number of reactions to consider for a critical reaction
   */
  protected int criticalReactionMin = 2;

  /**
   * @param model
   *          The model to apply the algorithm to
   */
  public SpatialTauProcessorP(ISRSModel model)
  {
    // Defaults to two worker threads and no hook.
    this(model, SimSystem.getRNGGenerator().getNextRNG(), null, 2);
  }

  public SpatialTauProcessorP(ISRSModel model, Hook<Processor> hook)
  {
    this(model, SimSystem.getRNGGenerator().getNextRNG(), hook, 2);
  }

  /**
   * @param model
   */
  @SuppressWarnings("unchecked")
  public SpatialTauProcessorP(ISRSModel model, IRandom random,
      Hook<Processor> hook, int threads)
  {
    // The superclass is built before the shared resources exist, so anything it calls during
    // construction cannot use sr.
    super(model, hook);

    this.nThreads = threads;

    sr =
        new SharedResources(random, model.getSubvolumeModels(),
            model.getObjectDiffusionMap(), model.getConnectivityMap());

    // A separate NSM processor on the same model and random generator, used for the exact steps
    // taken when tau gets too small.
    nsmProcessor =
        new NSMProcessorFR(model, (IEventQueue) new SimpleEventQueue(),
            random, null);

    // The pool size is fixed here, so setNumThreads after construction does not change the number
    // of worker threads.
    es = Executors.newFixedThreadPool(nThreads);

    ecsD = new ExecutorCompletionService<Double[]>(es);
    // Both completion services share one pool, so the tau and state phases must not overlap;
    // doEvent waits for each phase to finish before starting the next.
    ecsB = new ExecutorCompletionService<Double>(es);

    tauCallables = new ArrayList<Callable<Double[]>>(nThreads);
    stateCallables = new ArrayList<Callable<Double>>(nThreads);

    System.err.println("NUM THREADS: " + nThreads);

    System.err.println("MODEL: " + model.getName());
  }

  @Override
  public void initProcessor()
  {
    // create the blocks for different threads, i.e., assign blocks of
    // subvolumes to different threads
    int numSVPerThread = (int) Math.ceil((float) sr.getNumSV() / nThreads);

    System.out.println("sv per thread:" + numSVPerThread);

    List<Integer> svIndices = new ArrayList<Integer>();

    for (int svIx = 0; svIx < sr.getNumSV(); ++svIx)
    {
      ISubvolume sv = sr.getSubvolumes().get(svIx);
      IState currentState = sv.getState();
      // propensities of all reactions followed by the diffusion rates of all
      // species
      double[] propList = new double[sr.getNumRates()];

      // Lists are registered in the maps before they are filled, so the maps hold the same list
      // objects that are filled below and later cleared by recalculatePropensities.
      List<Integer> criticalEvents =
          new ArrayList<Integer>(sr.getNumReactions() + sr.getNumSpecies());
      List<Integer> nonCriticalEvents =
          new ArrayList<Integer>(sr.getNumReactions() + sr.getNumSpecies());

      sr.getSvCriticalEventsMap().put(sv, criticalEvents);
      sr.getSvNonCriticalEventsMap().put(sv, nonCriticalEvents);

      double rateSumCritical = 0d;
      double rateSumNonCritical = 0d;

      for (int i = 0; i < sr.getNumReactions(); i++)
      {
        // calculate all reaction propenities
        ISRReaction r = sr.getReactions().get(i);
        Pair<Double, Boolean> p = sr.calculatePropensity(r, currentState);
        propList[i] = p.getLeft();
        if (p.getRight())
        {
          criticalEvents.add(i);
          rateSumCritical += p.getLeft();
        }
        else
        {
          nonCriticalEvents.add(i);
          rateSumNonCritical += p.getLeft();
        }
        // Highest reaction orders depend only on the reactions, not on the state, so they are
        // built from the first subvolume alone.
        if (!firstSVInitialized)
        {
          initSpeciesHOR(r);
        }
      }
      boolean hasParticles = false;
      double[] mu = new double[sr.getNumSpecies()];
      // iterate over all different state variables
      for (Map.Entry<Object, Integer> e : sr.getObjectMapping().entrySet())
      {
        // calculate the diffusion rate for each state variable
        int index = e.getValue();
        long state = currentState.get(index);
        // Becomes true once any species in this subvolume has particles.
        hasParticles = hasParticles || state > 0L;
        double diffusionRate =
            sr.calculateDiffusionRate(e.getKey(), (long) state);
        int prop_list_index = sr.getNumReactions() + index;
        /*
         * the state variables start after all reactions in the rate vector the
         * rate for a state variable is given by the rate times #particles ( as
         * given by the state vector)
         */
        propList[prop_list_index] = diffusionRate;
        // Per-neighbour share of the diffusion rate, e.g. rate 6 with 6 neighbours gives 1 per
        // neighbour.
        mu[index] = diffusionRate / sr.getNumNeighbors();

      }
      sr.getMuMap().put(sv, mu);

      sr.getRateSumMap().put(sv,
          new double[] {rateSumCritical, rateSumNonCritical});

      // initialize the species update vector
      sr.getSpeciesUpdateVectorMap().put(sv,
          new AtomicIntegerArray(sr.getNumSpecies()));
      firstSVInitialized = true;
      sr.getSubvolumePropMap().put(sv, propList);
      sr.getIterationMap().put(sv, 1);

      // create first entry of this flag map
      sr.getSpeciesUpdateFlagMap().put(sv,
          new Boolean[] {false, true, hasParticles});

      svIndices.add(svIx);

      // the block is full or all SVs are covered
      if (svIndices.size() == numSVPerThread || svIx == sr.getNumSV() - 1)
      {
        Callable<Double[]> tauCallable = new TauCalculator(sr, svIndices);
        Callable<Double> stateCallable = new StateUpdater(sr, svIndices);

        tauCallables.add(tauCallable);
        stateCallables.add(stateCallable);

        // A fresh list is needed because the callables just created keep the old one.
        svIndices = new ArrayList<Integer>();
      }
    }

  }

  @Override
  public void doEvent()
  {
    if (!isRunningNSM)
    {
      // Each tau callable returns [min critical tau, min non-critical tau, index of its critical
      // subvolume, non-critical rate sum, critical rate sum of that subvolume, elapsed time].
      double tau = Double.MAX_VALUE;

      double minTauC = Double.POSITIVE_INFINITY;
      double minTauNC = Double.POSITIVE_INFINITY;

      double rateSumNonCritical = 0d;
      double rateSumCriticalSV = 0d; // sum of rates of critical events in the
                                     // critical SV

      ISubvolume criticalSV = null;

      for (Callable<Double[]> tauCallable : tauCallables)
      {
        ecsD.submit(tauCallable);
      }

      for (int cIx = 0; cIx < tauCallables.size(); ++cIx)
      {
        Double[] res = null;
        try
        {
          // If a task fails, res stays null and the following dereference throws.
          res = ecsD.take().get();
        } catch (Exception e)
        {
          e.printStackTrace();
        }

        // Only a strictly smaller critical tau replaces the chosen subvolume, so on ties the first
        // result to arrive wins.
        if (res[0] < minTauC)
        {
          minTauC = res[0];
          criticalSV = sr.getSubvolumes().get(res[2].intValue());
          rateSumCriticalSV = res[4];
        }
        minTauNC = Math.min(minTauNC, res[1]);
        rateSumNonCritical += res[3];

        ((StauProcessorState) getState()).addTauTime(res[5]);
      }

      if (minTauC == Double.POSITIVE_INFINITY && rateSumNonCritical == 0)
      {
        noEventLeft();
        return;
      }

      boolean isTauAccepted = true;

      int numTrials = 1;
      List<Future<Double>> futures = new ArrayList<Future<Double>>(nThreads);

      do
      {

        ((StauProcessorState) getState()).getStateTimes().clear();

        isTauAccepted = true;
        // A critical event fires only when its tau is strictly below the non-critical one.
        if (Double.compare(minTauC, minTauNC) < 0)
        {
          tau = minTauC;
        }
        else
        {
          tau = minTauNC;
          // If the leap is shorter than nsmThresholdFactor mean waiting times of the non-critical
          // events, e.g. factor 10 and rate sum 100 gives 0.1, exact NSM steps run instead; time
          // is not advanced here.
          criticalSV = null; // to ensure that no critical event from a random
                             // critical SV gets selected

          if (tau < nsmThresholdFactor / rateSumNonCritical)
          {
            // let's do some NSM steps
            nsmStepsLeft = numNSMSteps;
            isRunningNSM = true;
            ((StauProcessorState) getState()).setStauRunning(false);
            return;
          }
        }

        for (Callable<Double> stateCallable : stateCallables)
        {
          ((StateUpdater) stateCallable).setParameters(criticalSV,
              rateSumCriticalSV, tau, numTrials);
          // Every block updates its own subvolumes in parallel with the same tau and critical
          // subvolume.
          futures.add(ecsB.submit(stateCallable)); // let's go
        }

        int returned = 0;
        while (returned < stateCallables.size())
        {
          try
          {
            Future<Double> t = ecsB.take(); // wait until next result is ready
            Double ret = t.get();
            // A negative return marks a negative population in some block, which rejects the whole
            // leap.
            if (ret != null && ret < 0d)
            {
              isTauAccepted = false;
              break;
            }
            else
            {
              ++returned;
              ((StauProcessorState) getState()).addStateTime(ret);
            }
          } catch (Exception ee)
          {
            ee.printStackTrace();
            // Any failure while waiting for a state update ends the whole simulation run.
            SimSystem.shutDown(1);
          }
        }

        // reject if any negative state
        if (!isTauAccepted)
        {
          ++numTrials;
          // Only the non-critical tau is halved, so after repeated rejections the critical tau can
          // become the smaller one and be chosen.
          minTauNC /= 2d; // try with a smaller tau value
          // cancel all other running tasks
          for (Future<Double> f : futures)
          {
            f.cancel(true);
          }

          futures.clear();
          // A new completion service drops results of cancelled tasks that would otherwise be
          // taken in the next trial.
          ecsB = new ExecutorCompletionService<>(es); // create a new ECS
        }
      } while (!isTauAccepted);

      ((StauProcessorState) getState()).setStauRunning(true);
      // Time advances only once every block has accepted the same tau.
      setCurrentTime(getCurrentTime() + tau);

    }
    else
    {
      if (!isNSMInitialized)
      {
        ((StauProcessorState) getState()).setStauRunning(false);
        nsmStepsLeft = numNSMSteps;
        // The NSM processor restarts from the current time so its clock continues from the
        // tau-leaping clock; it takes this run's end time.
        nsmProcessor.setComputationTask(getComputationTask());
        nsmProcessor.init(getCurrentTime(), false);
        isNSMInitialized = true;
      }

      nsmProcessor.nextStep();
      setCurrentTime(nsmProcessor.getTime());
      ((SRSProcessorState) getState()).setEndTime(
          ((SRSProcessorState) nsmProcessor.getState()).getEndTime());
      nsmStepsLeft--;

      // After the NSM steps, the stored propensities no longer match the states, so every
      // subvolume is recomputed before tau leaping resumes.
      if (nsmStepsLeft == 0)
      {
        isRunningNSM = false;
        isNSMInitialized = false;
        for (ISubvolume sv : getSubvolumes())
        {
          recalculatePropensities(sv);
        }
      }

    }

  }

  @Override
  public void postEvent()
  {
    super.postEvent();
  }

  @Override
  public void preEvent()
  {
    ((StauProcessorState) getState()).reset();
  }

  /**
   * Update the highest reaction order for each species depending on the given
   * reaction
   *
   * @param reaction
   *          The current reaction
   */
  protected void initSpeciesHOR(ISRReaction reaction)
  {
    Object[] reactants = reaction.getReactants();
    int[] stateChange = reaction.getStateChangeVector();

    // determine order of the reaction
    int order = 0;
    // The order is the number of reactant molecules consumed, e.g. A + A -> B with change -2 gives
    // order 2.
    for (int i = 0; i < stateChange.length; ++i)
    {
      if (stateChange[i] <= 0)
      {
        order -= stateChange[i];
      }
    }

    // for each reactant, update the highest order of reaction
    for (int i = 0; i < reactants.length; i++)
    {
      int index = sr.getObjectMapping().get(reactants[i]);
      int g = order;

      // Negative codes mark species consumed more than once; a larger absolute value wins, so
      // multi-molecule consumption outranks plain order.
      switch (-stateChange[i])
      {
      case 2: // the reactant appears twice in the reaction
        if (order == 2)
        {
          g = -2;
        }
        else
        {
          g = -3;
        }
        break;
      case 3: // the reactant appears three times in the reaction
        g = -4;
        break;
      }

      int current_g = sr.getSpeciesHOR()[index];
      if (Math.abs(g) > Math.abs(current_g))
      {
        sr.getSpeciesHOR()[index] = g;
      }
    }
  }

  /**
   * Adds firings times stoichiometry for each participant into stateChange; the state change
   * vector is indexed reactants first, then products.
   */
  protected void executeReaction(ISRReaction reaction, int firings,
      int[] stateChange)
  {
    Object[] reactants = reaction.getReactants();
    Object[] products = reaction.getProducts();
    int[] stateChangeVector = reaction.getStateChangeVector();

    int reactants_length = (reactants == null ? 0 : reactants.length);
    int products_length = (products == null ? 0 : products.length);

    for (int j = 0; j < reactants_length + products_length; j++)
    {
      Object obj = null;
      int stoichiometry = stateChangeVector[j];

      if (j < reactants_length)
      {
        obj = reactants[j];
      }
      else
      {
        obj = products[j - reactants_length];
      }

      int index = sr.getObjectMapping().get(obj);
      int change = firings * stoichiometry;
      stateChange[index] += change;
    }
  }

  /**
   * Recalculate the propensities for a given subvolume.
   *
   * @param sv
   *          The given subvolume.
   */
  protected void recalculatePropensities(ISubvolume sv)
  {
    IState state = sv.getState();
    double[] propList = sr.getSubvolumePropMap().get(sv);
    double[] mu = sr.getMuMap().get(sv);
    double[] rateSums = sr.getRateSumMap().get(sv);
    double rateSumCritical = 0;
    double rateSumNonCritical = 0;

    List<Integer> nonCriticalEvents =
        sr.getSvNonCriticalEventsMap().get(sv);
    // Cleared in place because the same list objects are held by the shared maps.
    nonCriticalEvents.clear();
    List<Integer> criticalEvents =
        sr.getSvCriticalEventsMap().get(sv);
    criticalEvents.clear();
    boolean isActive = false;
    boolean hasParticles = false;
    // iterate over all different state variables
    for (Map.Entry<Object, Integer> e : sr.getObjectMapping().entrySet())
    {
      long s = state.get(e.getValue());
      hasParticles = hasParticles || s > 0L;
      int index = e.getValue();
      // calculate the diffusion rate for each state variable
      double diffusionRate =
          sr.calculateDiffusionRate(e.getKey(), state.get(e.getValue()));

      int prop_list_index = sr.getNumReactions() + index;
      /*
       * the state variables start after all reactions in the rate vector
       * the rate for a state variable is given by the rate times
       * #particles ( as given by the state vector)
       */
      propList[prop_list_index] = diffusionRate;
      mu[index] = diffusionRate / sr.getNumNeighbors();
      // A subvolume counts as active if any species can diffuse or any reaction has positive
      // propensity.
      isActive = isActive || diffusionRate > 0d;
    }

    for (int i = 0; i < sr.getNumReactions(); i++)
    {
      // calculate all reaction propenities
      ISRReaction r = sr.getReactions().get(i);
      Pair<Double, Boolean> p = sr.calculatePropensity(r, state);
      propList[i] = p.getLeft();
      if (p.getRight())
      {
        criticalEvents.add(i);
        rateSumCritical += p.getLeft();
      }
      else
      {
        nonCriticalEvents.add(i);
        rateSumNonCritical += p.getLeft();
      }

    }

    isActive = isActive || rateSumCritical > 0d || rateSumNonCritical > 0d;

    rateSums[0] = rateSumCritical;
    rateSums[1] = rateSumNonCritical;

    // Resets the iteration count and marks the subvolume as not yet updated, matching a freshly
    // initialized entry.
    sr.getIterationMap().put(sv, 1);
    sr.getSpeciesUpdateFlagMap().put(sv,
        new Boolean[] {false, isActive, hasParticles});

  }

  @Override
  public void cleanUp()
  {
    super.cleanUp();
    // Lets the pool threads finish so they do not keep the program alive.
    es.shutdown();
  }

  public void setCriticalReactionThreshold(int threshold)
  {
    System.err.println("SET threshold to:" + threshold);
    sr.setCriticalReactionMin(threshold);
  }

  public void setEpsilon(double epsilon)
  {
    System.err.println("SET epsilon to:" + epsilon);
    sr.setEpsilon(epsilon);
  }

  public void setNsmThresholdFactor(double nsmThresholdFactor)
  {
    sr.setNsmThresholdFactor(nsmThresholdFactor);
    this.nsmThresholdFactor = nsmThresholdFactor;
  }

  public void setCheckPoints(double[] checkPoints)
  {
    this.checkPoints = checkPoints;
  }

  /**
   * Only effective before the constructor builds the pool and blocks; later calls change the field
   * alone.
   */
  public void setNumThreads(int nThreads)
  {
    System.err.println("SET number of threads to:" + nThreads);
    this.nThreads = nThreads;
  }

  @Override
  public SRSProcessorState getProcessorState()
  {
    return new StauProcessorState();
  }
}
