/*
 * Builds a process holding one receive action on channel r_, whose successor is a new P1, so the
 * process repeats after each receive.
 */
package examples.stopi.concurrent;

import examples.stopi.concurrent.actions.Receive_r_1;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class P1 extends PiSummation{
  private static final long serialVersionUID = -423554784483554617L;
  Map<String,Object> params;
  IPiChannel r_;

 
  public P1(Map<String,Object> params) {
    // The (double) cast unboxes, so a missing "r" entry throws NullPointerException and a
    // non-Double value throws ClassCastException.
    this(params, (IBasicConstruct) (params.get("parent")), new StoPiChannel("r", (double) params.get("r")));
  }
  
  public P1(Map<String,Object> params, IBasicConstruct parent, IPiChannel r_) {
    super(new Object[1],new Object[0]);
    setParent(parent);
    setName("P1");
    this.params = params;
    this.r_ = r_;
    getParameters()[0] = r_;

    getActions().add(new Receive_r_1(params, this, r_));
  }
  /**
   * The copy shares params and the same channel object but has no parent.
   */
  public IPiProcess getCopy() { return new P1(this.params,null, this.r_); }
}
