/*
 * Builds the top-level parallel composition of the model. Ten channels, a1 to a10, are created
 * once here and handed to every species process, and seven process kinds are each stored with a
 * population count. Each channel's value and each count can be overridden through params;
 * otherwise hard-coded fallbacks apply. Because every process gets the same channel objects, they
 * all act on shared channels. Within this package the unqualified name System refers to this
 * class, not java.lang.System.
 */
package examples.stopi.simplifiedMapkCascade;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiParallel;
import model.stopi.StoPiChannel;

public class System extends PiParallel {

    private Map<String,Object> params;
    private IPiChannel a10_;
    private IPiChannel a9_;
    private IPiChannel a8_;
    private IPiChannel a7_;
    private IPiChannel a6_;
    private IPiChannel a5_;
    private IPiChannel a4_;
    private IPiChannel a3_;
    private IPiChannel a2_;
    private IPiChannel a1_;

    /**
     * The ten bound-object slots are filled in reverse channel order: index 0 holds a10 and index
     * 9 holds a1. Each process below still receives its arguments in ascending order a1 to a10.
     */
    public System(Map<String,Object> params,IBasicConstruct parent) {
        super(new Object[] {},new Object[10]);
        this.setParent(parent);
        this.setName("System");
        this.params=params;
        this.setIsUnique(true);
        // Example: if params maps System_a10 to 0.2, the channel is built with 0.2. If the key is
        // missing or maps to null, the channel gets 0.05. A non-Double value fails the cast.
        Double a10rate_=(Double)params.get("System_a10");
        if (a10rate_!=null) {
            a10_=new StoPiChannel("a10",a10rate_);
        } else {
            a10_=new StoPiChannel("a10",0.05);
        }
        this.setBoundObject(0, a10_);
        Double a9rate_=(Double)params.get("System_a9");
        if (a9rate_!=null) {
            a9_=new StoPiChannel("a9",a9rate_);
        } else {
            a9_=new StoPiChannel("a9",0.05);
        }
        this.setBoundObject(1, a9_);
        Double a8rate_=(Double)params.get("System_a8");
        if (a8rate_!=null) {
            a8_=new StoPiChannel("a8",a8rate_);
        } else {
            a8_=new StoPiChannel("a8",0.05);
        }
        this.setBoundObject(2, a8_);
        Double a7rate_=(Double)params.get("System_a7");
        if (a7rate_!=null) {
            a7_=new StoPiChannel("a7",a7rate_);
        } else {
            a7_=new StoPiChannel("a7",0.05);
        }
        this.setBoundObject(3, a7_);
        Double a6rate_=(Double)params.get("System_a6");
        if (a6rate_!=null) {
            a6_=new StoPiChannel("a6",a6rate_);
        } else {
            a6_=new StoPiChannel("a6",0.05);
        }
        this.setBoundObject(4, a6_);
        Double a5rate_=(Double)params.get("System_a5");
        if (a5rate_!=null) {
            a5_=new StoPiChannel("a5",a5rate_);
        } else {
            a5_=new StoPiChannel("a5",0.05);
        }
        this.setBoundObject(5, a5_);
        Double a4rate_=(Double)params.get("System_a4");
        if (a4rate_!=null) {
            a4_=new StoPiChannel("a4",a4rate_);
        } else {
            a4_=new StoPiChannel("a4",0.05);
        }
        this.setBoundObject(6, a4_);
        Double a3rate_=(Double)params.get("System_a3");
        if (a3rate_!=null) {
            a3_=new StoPiChannel("a3",a3rate_);
        } else {
            a3_=new StoPiChannel("a3",0.05);
        }
        this.setBoundObject(7, a3_);
        Double a2rate_=(Double)params.get("System_a2");
        if (a2rate_!=null) {
            a2_=new StoPiChannel("a2",a2rate_);
        } else {
            a2_=new StoPiChannel("a2",0.05);
        }
        this.setBoundObject(8, a2_);
        Double a1rate_=(Double)params.get("System_a1");
        if (a1rate_!=null) {
            a1_=new StoPiChannel("a1",a1rate_);
        } else {
            a1_=new StoPiChannel("a1",0.05);
        }
        this.setBoundObject(9, a1_);
        // Each count key is "System_" followed by the process term with its full argument list.
        // When the key is absent, a hard-coded default count is used instead. A non-Integer value
        // throws ClassCastException.
        Integer KPase1Count=(Integer)params.get("System_KPase(a1,a2,a3,a4,a5,a6,a7,a8,a9,a10)");
        if (KPase1Count!=null)
            this.getProcesses().put(new KPase(params, this,a1_,a2_,a3_,a4_,a5_,a6_,a7_,a8_,a9_,a10_),KPase1Count);
        else
            this.getProcesses().put(new KPase(params, this,a1_,a2_,a3_,a4_,a5_,a6_,a7_,a8_,a9_,a10_),1);
        Integer KKPase1Count=(Integer)params.get("System_KKPase(a1,a2,a3,a4,a5,a6,a7,a8,a9,a10)");
        if (KKPase1Count!=null)
            this.getProcesses().put(new KKPase(params, this,a1_,a2_,a3_,a4_,a5_,a6_,a7_,a8_,a9_,a10_),KKPase1Count);
        else
            this.getProcesses().put(new KKPase(params, this,a1_,a2_,a3_,a4_,a5_,a6_,a7_,a8_,a9_,a10_),1);
        // KKK falls back to 10 copies, where KPase, KKPase, E2 and E1 fall back to 1.
        Integer KKK1Count=(Integer)params.get("System_KKK(a1,a2,a3,a4,a5,a6,a7,a8,a9,a10)");
        if (KKK1Count!=null)
            this.getProcesses().put(new KKK(params, this,a1_,a2_,a3_,a4_,a5_,a6_,a7_,a8_,a9_,a10_),KKK1Count);
        else
            this.getProcesses().put(new KKK(params, this,a1_,a2_,a3_,a4_,a5_,a6_,a7_,a8_,a9_,a10_),10);
        Integer E21Count=(Integer)params.get("System_E2(a1,a2,a3,a4,a5,a6,a7,a8,a9,a10)");
        if (E21Count!=null)
            this.getProcesses().put(new E2(params, this,a1_,a2_,a3_,a4_,a5_,a6_,a7_,a8_,a9_,a10_),E21Count);
        else
            this.getProcesses().put(new E2(params, this,a1_,a2_,a3_,a4_,a5_,a6_,a7_,a8_,a9_,a10_),1);
        // KK falls back to 100 copies.
        Integer KK1Count=(Integer)params.get("System_KK(a1,a2,a3,a4,a5,a6,a7,a8,a9,a10)");
        if (KK1Count!=null)
            this.getProcesses().put(new KK(params, this,a1_,a2_,a3_,a4_,a5_,a6_,a7_,a8_,a9_,a10_),KK1Count);
        else
            this.getProcesses().put(new KK(params, this,a1_,a2_,a3_,a4_,a5_,a6_,a7_,a8_,a9_,a10_),100);
        Integer E11Count=(Integer)params.get("System_E1(a1,a2,a3,a4,a5,a6,a7,a8,a9,a10)");
        if (E11Count!=null)
            this.getProcesses().put(new E1(params, this,a1_,a2_,a3_,a4_,a5_,a6_,a7_,a8_,a9_,a10_),E11Count);
        else
            this.getProcesses().put(new E1(params, this,a1_,a2_,a3_,a4_,a5_,a6_,a7_,a8_,a9_,a10_),1);
        // K falls back to 100 copies, the same as KK.
        Integer K1Count=(Integer)params.get("System_K(a1,a2,a3,a4,a5,a6,a7,a8,a9,a10)");
        if (K1Count!=null)
            this.getProcesses().put(new K(params, this,a1_,a2_,a3_,a4_,a5_,a6_,a7_,a8_,a9_,a10_),K1Count);
        else
            this.getProcesses().put(new K(params, this,a1_,a2_,a3_,a4_,a5_,a6_,a7_,a8_,a9_,a10_),100);
    }
    /**
     * The parent is taken from params under the key "parent"; if that key is missing, the parent
     * is null.
     */
    public System(Map<String, Object> params) {
        this(params, (IBasicConstruct)params.get("parent"));
    }
    @Override
	public IPiProcess getCopy() {
		// The copy re-runs the full constructor from params, so it gets ten new channel objects
		// and new child processes. It shares no channels with the original, and its parent is
		// null.
		return new System(params, null);
	}
}
