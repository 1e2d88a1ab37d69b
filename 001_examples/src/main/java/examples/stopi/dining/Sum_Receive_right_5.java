/*
 * Wraps a single Receive_right_5 action with right_ in parameter slot 0 and left_ in slot 1; both
 * constructors, the action and the copy all take the channels right-first.
 */
package examples.stopi.dining;

import examples.stopi.dining.actions.Receive_right_5;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class Sum_Receive_right_5 extends PiSummation{
  private static final long serialVersionUID = 1629904055577300611L;
  Map<String,Object> params;
  IPiChannel right_;
  IPiChannel left_;

  public Sum_Receive_right_5(Map<String,Object> params) {
    // The "right" channel is built first to match the (right_, left_) argument order; an absent
    // rate throws NullPointerException when unboxed.
    this(params, (IBasicConstruct) (params.get("parent")), new StoPiChannel("right", (double) params.get("right")), new StoPiChannel("left", (double) params.get("left")));
  }

  public Sum_Receive_right_5(Map<String,Object> params, IBasicConstruct parent, IPiChannel right_, IPiChannel left_) {
    super(new Object[2],new Object[0]);
    setParent(parent);
    setName("Sum_Receive_right_5");
    this.params = params;
    this.right_ = right_;
    getParameters()[0] = right_;
    this.left_ = left_;
    getParameters()[1] = left_;

    getActions().add(new Receive_right_5(params, this, right_, left_));
  }
  /**
   * The copy passes right_ then left_, sharing both channel objects, with no parent.
   */
  public IPiProcess getCopy() { return new Sum_Receive_right_5(this.params,null, this.right_, this.left_); }
}
