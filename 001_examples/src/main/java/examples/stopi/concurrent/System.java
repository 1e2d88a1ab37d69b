/*
 * Assembles the top-level parallel composition: one channel r_ is created from params and handed
 * to a P1, a Ress and a P2, each registered with a multiplicity. Inside this package the simple
 * name System refers to this class, not java.lang.System.
 */
package examples.stopi.concurrent;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiParallel;
import model.stopi.StoPiChannel;

public class System extends PiParallel{
  private static final long serialVersionUID = -4967130416590764748L;
  Map<String,Object> params;
  IPiChannel r_;

 
  public System(Map<String,Object> params) {
    this(params, (IBasicConstruct) (params.get("parent")));
  }
  
  public System(Map<String,Object> params, IBasicConstruct parent) {
    super(new Object[0],new Object[1]);
    setParent(parent);
    setName("System");
    this.params = params;
    this.setIsUnique(true);

    // The value must be a Double; an Integer stored under "System_r" throws ClassCastException.
    Double rRate = (Double) params.get("System_r"); // rate of channel r, infinite if not given
	if (rRate != null) { this.r_ = new StoPiChannel("r", rRate); }
	else { this.r_ = new StoPiChannel("r", Double.POSITIVE_INFINITY); }
    this.getBoundObjects()[0] = this.r_;

    // Each count defaults to 1 when its key is absent; for example params {"System_P1(r_)": 3}
    // yields three P1, one Ress and one P2, all on the same channel object.
    Integer P11Count = (Integer) params.get("System_P1(r_)");
    if (P11Count == null) { P11Count = 1; }
    this.getProcesses().put(new P1(params, this, this.r_), P11Count);

    Integer Ress1Count = (Integer) params.get("System_Ress(r_)");
    if (Ress1Count == null) { Ress1Count = 1; }
    this.getProcesses().put(new Ress(params, this, this.r_), Ress1Count);

    Integer P21Count = (Integer) params.get("System_P2(r_)");
    if (P21Count == null) { P21Count = 1; }
    this.getProcesses().put(new P2(params, this, this.r_), P21Count);

  }
  /**
   * The copy re-reads params, so it builds its own new channel rather than sharing r_.
   */
  public IPiProcess getCopy() { return new System(this.params,null); }
}
