/*
 * Wraps the single channel pos_ and one Receive_pos_13 action built on it, with pos_ stored in
 * parameter slot 0.
 */
package examples.stopi.dining;

import examples.stopi.dining.actions.Receive_pos_13;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class Release extends PiSummation{
  private static final long serialVersionUID = -7346747268762472239L;
  Map<String,Object> params;
  IPiChannel pos_;
  
  public Release(Map<String,Object> params) {
    // The (double) cast unboxes the "pos" entry, so an absent key throws NullPointerException and
    // a non-Double throws ClassCastException.
    this(params, (IBasicConstruct) (params.get("parent")), new StoPiChannel("pos", (double) params.get("pos")));
  }
  
  public Release(Map<String,Object> params, IBasicConstruct parent, IPiChannel pos_) {
    super(new Object[1],new Object[0]);
    setParent(parent);
    setName("Release");
    this.params = params;
    this.pos_ = pos_;
    getParameters()[0] = pos_;

    getActions().add(new Receive_pos_13(params, this, pos_));
  }
  /**
   * The copy shares pos_ and params and sets no parent.
   */
  public IPiProcess getCopy() { return new Release(this.params,null, this.pos_); }
}
