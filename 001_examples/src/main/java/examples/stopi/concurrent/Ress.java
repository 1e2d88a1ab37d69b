/*
 * Builds a process holding one send action on channel r_ whose successor is a new Ress, so the
 * process offers the send again after each one.
 */
package examples.stopi.concurrent;

import examples.stopi.concurrent.actions.Send_r_3;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class Ress extends PiSummation{
  private static final long serialVersionUID = -1948520120174409535L;
  Map<String,Object> params;
  IPiChannel r_;

 
  public Ress(Map<String,Object> params) {
    // An absent "r" key throws NullPointerException when the (double) cast unboxes it, and a
    // non-Double value throws ClassCastException.
    this(params, (IBasicConstruct) (params.get("parent")), new StoPiChannel("r", (double) params.get("r")));
  }
  
  public Ress(Map<String,Object> params, IBasicConstruct parent, IPiChannel r_) {
    super(new Object[1],new Object[0]);
    setParent(parent);
    setName("Ress");
    this.params = params;
    this.r_ = r_;
    getParameters()[0] = r_;

    getActions().add(new Send_r_3(params, this, r_));
  }
  /**
   * The copy keeps params and the channel object, but leaves the parent null.
   */
  public IPiProcess getCopy() { return new Ress(this.params,null, this.r_); }
}
