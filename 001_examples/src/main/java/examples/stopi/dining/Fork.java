/*
 * Wraps the single channel pos_ and one Send_pos_12 action built on it, with pos_ stored in
 * parameter slot 0.
 */
package examples.stopi.dining;

import examples.stopi.dining.actions.Send_pos_12;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class Fork extends PiSummation{
  private static final long serialVersionUID = 1435468875020630897L;
  Map<String,Object> params;
  IPiChannel pos_;
 
  public Fork(Map<String,Object> params) {
    // A missing "pos" rate throws NullPointerException when the (double) cast unboxes it.
    this(params, (IBasicConstruct) (params.get("parent")), new StoPiChannel("pos", (double) params.get("pos")));
  }

  public Fork(Map<String,Object> params, IBasicConstruct parent, IPiChannel pos_) {
    super(new Object[1],new Object[0]);
    setParent(parent);
    setName("Fork");
    this.params = params;
    this.pos_ = pos_;
    getParameters()[0] = pos_;

    getActions().add(new Send_pos_12(params, this, pos_));
  }
  /**
   * The copy reuses the same pos_ channel and params, with a null parent.
   */
  public IPiProcess getCopy() { return new Fork(this.params,null, this.pos_); }
}
