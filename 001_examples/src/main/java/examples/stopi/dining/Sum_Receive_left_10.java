/*
 * Wraps a single Receive_left_10 action over left_ and right_, with left_ in parameter slot 0 and
 * right_ in slot 1; the single-argument constructor builds both channels from the "left" and
 * "right" params.
 */
package examples.stopi.dining;

import examples.stopi.dining.actions.Receive_left_10;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class Sum_Receive_left_10 extends PiSummation{
  private static final long serialVersionUID = -2699556841578724196L;
  Map<String,Object> params;
  IPiChannel left_;
  IPiChannel right_;

  public Sum_Receive_left_10(Map<String,Object> params) {
    // Each (double) cast unboxes, so an absent key throws NullPointerException and a non-Double
    // value throws ClassCastException.
    this(params, (IBasicConstruct) (params.get("parent")), new StoPiChannel("left", (double) params.get("left")), new StoPiChannel("right", (double) params.get("right")));
  }

  public Sum_Receive_left_10(Map<String,Object> params, IBasicConstruct parent, IPiChannel left_, IPiChannel right_) {
    super(new Object[2],new Object[0]);
    setParent(parent);
    setName("Sum_Receive_left_10");
    this.params = params;
    this.left_ = left_;
    getParameters()[0] = left_;
    this.right_ = right_;
    getParameters()[1] = right_;

    getActions().add(new Receive_left_10(params, this, left_, right_));
  }
  /**
   * Copying keeps the (left_, right_) order, so the new process has the same parameter layout and
   * shares both channels.
   */
  public IPiProcess getCopy() { return new Sum_Receive_left_10(this.params,null, this.left_, this.right_); }
}
