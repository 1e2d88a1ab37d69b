package simulator.srs.ssa.spatialtau;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicIntegerArray;

import model.sr.ISRReaction;
import model.sr.IState;
import model.srs.ISubvolume;

import org.dormelix.core.math.BinomialCoefficient;
import org.dormelix.core.math.random.distributions.ExponentialDistribution;
import org.dormelix.core.math.random.distributions.PoissonDistribution;
import org.dormelix.core.math.random.generators.IRandom;

/**
 * This class encompasses all the information that are shared between the {@link SpatialTauProcessor},
 * which manages a subset of subvolumes, and the associated several {@link SpatialTauSubvolumeProcessor},
 * each of which manages a single subvolume.
 */
public class SharedResources {

	/**
	 * A list of of all subvolumes for a {@link SpatialTauProcessor}.
	 **/
	protected List<ISubvolume> subvolumes = null;

	/**
	 * This map contains the diffusion rate for each species (object) from each
	 * subvolume.
	 **/
	protected Map<Object, Double> objectDiffusionMap = null;

	/**
	 * Given a subvolume this map keeps track all its neighbours.
	 **/
	protected Map<ISubvolume, List<ISubvolume>> connMap = null;

	/**
	 * This map contains the propensity for each reaction of a subvolume,
	 * followed by the diffusion propensity of each species.
	 *                   reactions             species
	 * index =   0      1     2     3      4      5
	 *        |r (0) | r (1)| r (2)| r (3)| s (0)| s (1) |
	 *        --------------------------------------------------
	 */
	protected Map<ISubvolume, double[]> subvolumePropMap = null;

	/**
	 * This list contains all the reactions for a subvolume. Note that, all
	 * subvolumes (inside a SRS model) share the same reactions.
	 **/
	protected List<ISRReaction> reactions = null;

	/**
	 * This maps contains the mapping of the species (object) and their index.
	 * 
	 *        index = 0      1      2
	 * 	       |   a     |    b   |     c   |
	 *        --------------------------------
	 **/
	protected Map<Object, Integer> objectMapping = null;
	
	/**
	 * The error tolerance. 
	 */
	protected double epsilon = 0.03;
	
	/**
	 * Threshold on the number of possible firings below which a reaction is
	 * considered critical.
	 */
	protected int criticalReactionMin = 2;
	
	/**
	 * Poisson distribution.
	 */
	protected PoissonDistribution poissonDistribution = null;

	/**
	 * Exponential distribution.
	 */
	protected ExponentialDistribution exponentialDistribution = null;

	/**
	 * Number of neighbours a subvolume has (which is equals to the number of diffusion
	 * reactions for each species).
	 */
	protected int numNeighbors = 0;

	/**
	 * HOR (highest order of reactions) for each species. This vector is multi-purposed 
	 * -- used during the calculation of tau and the calculation of g_i of a species.
	 **/
	protected int[] speciesHOR = null;
	
	/**
	 * Species update flag map.
	 */
	protected Map<ISubvolume, Boolean[]> speciesUpdateFlagMap = null;
	
	/**
	 *  A map which for each subvolume keeps track of the reactions that can trigger
	 *  critical events.
	 **/
	protected Map<ISubvolume, List<Integer>> svCriticalEventsMap = null;
	
	/**
	 *  A map which keeps track of the reactions that can trigger non critical
	 *  events.
	 **/
	protected Map<ISubvolume, List<Integer>> svNonCriticalEventsMap = null;
	
	/**
	 * This map contains species update vectors for each subvolume.
	 * <p>
	 * Species update vectors keep track species updates by individual reactions.
	 */
	protected Map<ISubvolume, AtomicIntegerArray> speciesUpdateVectorMap = null;
	
	/**
	 * This map contains the sum of the expected change in propensity due to the
	 * firing of the reactions in its dependency graph.
	 **/
	protected Map<ISubvolume, double[]> muMap = null;
	
	/**
	 * This map contains the sum of the expected square of change in propensity due to the
	 * firing of the reactions in its dependency graph.
	 **/
	protected Map<ISubvolume, double[]> rateSumMap = null;
	
	/**
	 * Stores the current iteration for each subvolume.
	 **/
	protected Map<ISubvolume, Integer> iterationMap = null;
		
	/**
	 * Stores the number of subvolumes.
	 **/
	protected int numSV = 0;
	
	/**
	 * Stores the number of reactions and the number of diffusion reactions (i.e., numReactions + numSpecies).
	 **/
	protected int numRates = 0;
	
	/**
	 * Stores the number of reactions.
	 **/
	protected int numReactions = 0;
	
	/**
	 * Stores the number of species (objects used in the simulation).
	 **/
	protected int numSpecies = 0;
	
	/**
	 * A random generator -- shared between this {@link SpatialTauProcessor} and several
	 * {@link SpatialTauSubvolumeProcessor}s.
	 **/
	protected IRandom random = null;
	
	/**
	 * NSM threshold factor.
	 */
	protected double nsmThresholdFactor = 10;
	
	/**
	 * Empty array.
	 */
	protected double[] emptyArray = null;

	/**
	 *  Constructs the shared resources.
	 * 
	 * @param random a {@link IRandom} instance
	 * @param subvolumes list of subvolumes
	 * @param objectDiffusionMap object diffusion map
	 * @param connMap connection map
	 */
	public SharedResources(IRandom random, List<ISubvolume> subvolumes, Map<Object, Double> objectDiffusionMap,
			Map<ISubvolume, List<ISubvolume>> connMap) {
		// All fields set here are shared by reference with the owning processor and each subvolume
		// processor, so a replacement made later through setRandom does not reach the two
		// distributions created below.
		this.random = random;
		this.subvolumes = subvolumes;
		this.objectDiffusionMap = objectDiffusionMap;
		this.connMap = connMap;
		// The map capacities use numSV so that one entry per subvolume fits without rehashing.
		numSV = this.subvolumes.size();
		subvolumePropMap = new HashMap<ISubvolume, double[]>(numSV);
		speciesUpdateFlagMap = new HashMap<ISubvolume, Boolean[]>(numSV);
		speciesUpdateVectorMap = new HashMap<ISubvolume, AtomicIntegerArray>(numSV);
		svCriticalEventsMap = new HashMap<ISubvolume, List<Integer>>();
		svNonCriticalEventsMap = new HashMap<ISubvolume, List<Integer>>();
		muMap = new HashMap<ISubvolume, double[]>();
		rateSumMap = new HashMap<ISubvolume, double[]>();
		iterationMap = new HashMap<ISubvolume, Integer>();
		
		poissonDistribution = new PoissonDistribution(this.random);
		exponentialDistribution = new ExponentialDistribution(this.random);
		
		// Reaction list, species mapping and neighbour count are taken from the first subvolume
		// only, which assumes every subvolume has the same reactions, species and number of
		// neighbours; an empty subvolume list fails here with an index exception.
		ISubvolume firstSV = this.subvolumes.get(0);
		reactions = firstSV.getReactions();
		objectMapping = firstSV.getObjectMapping();
		numNeighbors = this.connMap.get(firstSV).size();
		numReactions = reactions.size();
		numSpecies = objectMapping.size();
		// Each propensity vector holds the reactions first and then one diffusion slot per
		// species, e.g. 4 reactions and 2 species give numRates 6 with diffusion at indices 4 and
		// 5.
		numRates = numReactions + numSpecies;
		speciesHOR = new int[numSpecies];
		// Every species starts with a highest reaction order of 1 until the tau calculation raises
		// it.
		Arrays.fill(speciesHOR, 1);
		// The zero vector has the same numRates length as a propensity vector, so it can stand for
		// a subvolume with no activity.
		emptyArray = new double[numRates];
		Arrays.fill(emptyArray, 0.0);		
	}

	/**
	 * @return the subvolumes
	 */
	public List<ISubvolume> getSubvolumes() {
		return subvolumes;
	}
	
	/**
	 * @return the connMap
	 */
	public Map<ISubvolume, List<ISubvolume>> getConnMap() {
		return connMap;
	}

	/**
	 * @return the subvolumePropMap
	 */
	public Map<ISubvolume, double[]> getSubvolumePropMap() {
		return subvolumePropMap;
	}

	/**
	 * @return the reactions
	 */
	public List<ISRReaction> getReactions() {
		return reactions;
	}

	/**
	 * @return the objectMapping
	 */
	public Map<Object, Integer> getObjectMapping() {
		return objectMapping;
	}

	/**
	 * @return the poissonDistribution
	 */
	public PoissonDistribution getPoissonDistribution() {
		return poissonDistribution;
	}

	/**
	 * @return the exponentialDistribution
	 */
	public ExponentialDistribution getExponentialDistribution() {
		return exponentialDistribution;
	}

	/**
	 * @return the numNeighbors
	 */
	public int getNumNeighbors() {
		return numNeighbors;
	}

	/**
	 * @return the speciesHOR
	 */
	public int[] getSpeciesHOR() {
		return speciesHOR;
	}
	
	/**
	 * @return speciesUpdateFlagMap
	 */
	public Map<ISubvolume, Boolean[]> getSpeciesUpdateFlagMap() {
		return speciesUpdateFlagMap;
	}
	
	/**
	 * @return the svCriticalEventsMap
	 */
	public Map<ISubvolume, List<Integer>> getSvCriticalEventsMap() {
		return svCriticalEventsMap;
	}
	
	/**
	 * @return the svNonCriticalEventsMap
	 */
	public Map<ISubvolume, List<Integer>> getSvNonCriticalEventsMap() {
		return svNonCriticalEventsMap;
	}
	
	/**
	 * @return the speciesUpdateVectorMap
	 */
	public Map<ISubvolume, AtomicIntegerArray> getSpeciesUpdateVectorMap() {
		return speciesUpdateVectorMap;
	}
	
	/**
	 * @return the muMap
	 */
	public Map<ISubvolume, double[]> getMuMap() {
		return muMap;
	}		
	
	/**
	 * @return the rateSumMap
	 */
	public Map<ISubvolume, double[]> getRateSumMap() {
		return rateSumMap;
	}
	
	/**
	 * @return the iterationMap
	 */
	public Map<ISubvolume, Integer> getIterationMap() {
		return iterationMap;
	}
	
	/**
	 * @return the numSV
	 */
	public int getNumSV() {
		return numSV;
	}
	
	/**
	 * @return the numRates
	 */
	public int getNumRates() {
		return numRates;
	}	
	
	/**
	 * @return the numReactions
	 */
	public int getNumReactions() {
		return numReactions;
	}

	/**
	 * @return the numSpecies
	 */
	public int getNumSpecies() {
		return numSpecies;
	}

	/**
	 * 
	 * @return the random
	 */
	public IRandom getRandom() {
		return random;
	}

	/**
	 * @return the emptyArray
	 */
	public double[] getEmptyArray() {
		return emptyArray;
	}	

	/**
	 * @return the epsilon
	 */
	public double getEpsilon() {
		return epsilon;
	}

	/**
	 * @return the criticalReactionMin
	 */
	public int getCriticalReactionMin() {
		return criticalReactionMin;
	}	

	/**
	 * @return the nsmThresholdFactor
	 */
	public double getNsmThresholdFactor() {
		return nsmThresholdFactor;
	}

	/**
	 * Calculates the propensity of a reaction based on mass action kinetics.
	 * 
	 * @param reaction
	 *            a reaction object
	 * @param currentState
	 *            the state
	 * @return the propensity and whether the reaction is critical
	 */
	public Pair<Double, Boolean> calculatePropensity(ISRReaction reaction, IState currentState) {

		Object[] reactants = reaction.getReactants();
		int[] stateChangeVector = reaction.getStateChangeVector();
		// h starts at 1 so that a reaction with no reactants keeps the bare rate constant as its
		// propensity.
		double h = 1.0;
		int stateChange;
		
		// min tracks the smallest number of whole firings allowed by any reactant, e.g. counts 7
		// and 3 with stoichiometries 2 and 1 give 3 and 3, so min is 3.
		float min = Float.MAX_VALUE, maxFirings;
		boolean isCritical = false;
		
		for (int i = 0; i < reactants.length; i++) {
			Object o = reactants[i];
			stateChange = -stateChangeVector[i];
			long count = currentState.get(objectMapping.get(o));
			// One empty reactant makes the propensity zero; the reaction cannot fire, so it is not
			// reported as critical and the remaining reactants are skipped.
			if (count == 0) {
				h = 0.0;
				isCritical = false;
				break;
			}
			// whole number of firings the reactant count allows
			maxFirings = count / stateChange;
			
			// Once a reaction is critical, min is no longer updated, because nothing further can
			// change the result.
			if (!isCritical && maxFirings < min) {
				min = maxFirings;
				// With the default threshold of 2, a reactant allowing only one whole firing marks
				// the reaction critical.
				if (min < criticalReactionMin)
					isCritical = true;
			}

			// Mass action counts the distinct reactant combinations, e.g. count 5 with
			// stoichiometry 2 gives C(5,2) = 10.
			h *= BinomialCoefficient.binomialQuick(count, stateChange);			
		}
		
		// The propensity is the rate constant times the product of the binomial terms over all
		// reactants.
		return Pair.create(reaction.getRateConstant() * h, isCritical);
	}
	
	/**
	 * Calculates the diffusion rate of a species in a subvolume.
	 * 
	 * @param species the species in question
	 * @param count the count for the species
	 * @return the diffusion propensity of the species from a subvolume
	 */
	public double calculateDiffusionRate(Object species, long count) {
		double diffusionRate = 0.0;
		// unit subvolume length
		double length = 1; 
		// With unit length the division leaves the species diffusion constant unchanged; a species
		// missing from the diffusion map fails here when the null is unboxed.
		double speciesDiffusionRate = objectDiffusionMap.get(species)/(length*length);
		diffusionRate = (count * speciesDiffusionRate);		
		// The species can leave toward every neighbour, so the per-direction rate is multiplied by
		// the neighbour count, e.g. count 4, rate 0.5 and 6 neighbours give 12.
		return (numNeighbors * diffusionRate);
	}

	/**
	 * @param epsilon the epsilon to set
	 */
	public void setEpsilon(double epsilon) {
		this.epsilon = epsilon;
	}

	/**
	 * @param criticalReactionMin the criticalReactionMin to set
	 */
	public void setCriticalReactionMin(int criticalReactionMin) {
		this.criticalReactionMin = criticalReactionMin;
	}	

	/**
	 * @param random the random to set
	 */
	public void setRandom(IRandom random) {
		this.random = random;
	}

	/**
	 * @param nsmThresholdFactor the nsmThresholdFactor to set
	 */
	public void setNsmThresholdFactor(double nsmThresholdFactor) {
		this.nsmThresholdFactor = nsmThresholdFactor;
	}
	
}
