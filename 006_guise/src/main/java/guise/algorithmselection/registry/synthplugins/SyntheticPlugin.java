/*
 * Serializable record of one deployed plugin. It holds its abstract factory, required problem
 * type, synthetic factory class, solver, name, deployment date and an efficiency index. As a
 * parameter filter, it scores a parameter block by checking whether the "problemClass" value is
 * assignable to the required problem type. A static block registers a constructor parameter
 * provider, so serialisation rebuilds instances through the constructor.
 */
package guise.algorithmselection.registry.synthplugins;

import guise.algorithmselection.problemsolver.synthetic.SyntheticProblemSolver;

import java.io.Serializable;
import java.util.Date;

import org.dormelix.core.factories.AbstractFactory;
import org.dormelix.core.factories.IParameterFilterFactory;
import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.core.parameters.ParameterBlocks;
import org.dormelix.core.serialization.IConstructorParameterProvider;
import org.dormelix.core.serialization.SerialisationUtils;
import org.dormelix.core.util.misc.Comparators;

public class SyntheticPlugin implements Serializable, IParameterFilterFactory {

    private static final long serialVersionUID = 9010238613527036344L;

    private final Class<? extends AbstractFactory<?>> abstractFactoryClass;

    private final Class<?> problemType;

    private final
        Class<? extends ISyntheticPluginFactory> syntheticPluginFactoryClass;

    private final SyntheticProblemSolver<?, ?, ?> solver;

    private String name = "unspecified";

    private final Date deploymentDate;

    /**
     * Score that supportsParameters returns on a match. It is not among the constructor values the
     * provider below passes.
     */
    private int efficiencyIndex = 1;

    public SyntheticPlugin(String name,
        Class<? extends AbstractFactory<?>> abstractFClass,
        Class<?> requiredProblemType,
        Class<? extends ISyntheticPluginFactory> synthPluginFactoryClass,
        SyntheticProblemSolver<?, ?, ?> problemSolver, Date deployDate) {
        this.name = name;
        this.abstractFactoryClass = abstractFClass;
        this.problemType = requiredProblemType;
        this.syntheticPluginFactoryClass = synthPluginFactoryClass;
        this.solver = problemSolver;
        // deployDate must not be null. The date is copied here and again in the getter, so changes
        // to either Date object never alter the stored value.
        this.deploymentDate = new Date(deployDate.getTime());
    }

    // Serialisation passes these values to the constructor
    static {
        // The values must stay in the constructor's parameter order: name, abstract factory class,
        // problem type, factory class, solver, date.
        SerialisationUtils.addDelegateForConstructor(SyntheticPlugin.class,
            new IConstructorParameterProvider<SyntheticPlugin>() {
                @Override
                public Object[] getParameters(SyntheticPlugin synthPlugin) {
                    Object[] params = new Object[] {synthPlugin.getName(),
                        synthPlugin.getAbstractFactoryClass(),
                        synthPlugin.getProblemType(),
                        synthPlugin.getSyntheticPluginFactoryClass(),
                        synthPlugin.getSolver(), synthPlugin.getDeploymentDate()};
                    return params;
                }

            });
    }

    @Override
    public int supportsParameters(ParameterBlock parameters) {

        // Example: with problemType Number and problemClass Integer, the efficiency index is
        // returned (1 by default); with problemClass String, 0 is returned.
        if (this.problemType.isAssignableFrom(ParameterBlocks
            .<Class<?>>getSubBlockValue(parameters, "problemClass"))) {
            return this.efficiencyIndex;
        } else {
            return 0;
        }
    }

    /**
     * Compares name, problem type, factory class and the solver's class only, not the abstract
     * factory, date, efficiency index or solver state. Two null solvers count as equal; a single
     * null solver does not. The manager uses this to replace an earlier deployment.
     */
    public boolean deployPropertiesEqual(SyntheticPlugin otherPlugin) {

        return Comparators.equal(this.getName(), otherPlugin.getName())
            && Comparators.equal(this.getProblemType(),
                otherPlugin.getProblemType())
            && Comparators.equal(this.getSyntheticPluginFactoryClass(),
                otherPlugin.getSyntheticPluginFactoryClass())
            && ((this.getSolver() == null
                && otherPlugin.getSolver() == null)
                || (this.getSolver() != null && otherPlugin.getSolver() != null
                    && this.getSolver().getClass()
                    .equals(otherPlugin.getSolver().getClass())));
    }

    public Class<?> getProblemType() {
        return this.problemType;
    }

    public SyntheticProblemSolver<?, ?, ?> getSolver() {
        return this.solver;
    }

    public int getEfficiencyIndex() {
        return efficiencyIndex;
    }

    public void setEfficiencyIndex(int efficiencyIndex) {
        this.efficiencyIndex = efficiencyIndex;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Class<? extends AbstractFactory<?>> getAbstractFactoryClass() {
        return this.abstractFactoryClass;
    }

    public Date getDeploymentDate() {
        return new Date(this.deploymentDate.getTime());
    }

    public Class<? extends ISyntheticPluginFactory>
        getSyntheticPluginFactoryClass() {
        return this.syntheticPluginFactoryClass;
    }

}
