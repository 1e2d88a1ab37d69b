/*
 * Holds two receive actions over the same left_ and right_ channels, one handed them as (right_,
 * left_) and the other as (left_, right_). Parameter slot 0 is left_ and slot 1 is right_.
 */
package examples.stopi.dining;

import examples.stopi.dining.actions.Receive_left_6;
import examples.stopi.dining.actions.Receive_right_11;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

// Eating process
public class EatProcess extends PiSummation{
  private static final long serialVersionUID = -526102086577958225L;
  Map<String,Object> params;
  IPiChannel left_;
  IPiChannel right_;
 
  public EatProcess(Map<String,Object> params) {
    // Both rates come from params through (double) casts, so a missing "left" or "right" key
    // throws NullPointerException.
    this(params, (IBasicConstruct) (params.get("parent")), new StoPiChannel("left", (double) params.get("left")), new StoPiChannel("right", (double) params.get("right")));
  }

  public EatProcess(Map<String,Object> params, IBasicConstruct parent, IPiChannel left_, IPiChannel right_) {
    super(new Object[2],new Object[0]);
    setParent(parent);
    setName("EatProcess");
    this.params = params;
    this.left_ = left_;
    getParameters()[0] = left_;
    this.right_ = right_;
    getParameters()[1] = right_;

    getActions().add(new Receive_right_11(params, this, right_, left_));
    getActions().add(new Receive_left_6(params, this, left_, right_));
  }
  /**
   * The copy shares both channel objects and params, but has no parent.
   */
  public IPiProcess getCopy() { return new EatProcess(this.params,null, this.left_, this.right_); }
}
