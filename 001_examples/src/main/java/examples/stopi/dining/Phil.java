/*
 * Holds a single Silent_think_1 action that receives both channels in (left_, right_) order,
 * matching parameter slots 0 and 1.
 */
package examples.stopi.dining;

import examples.stopi.dining.actions.Silent_think_1;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

// Philosopher process
public class Phil extends PiSummation{
  private static final long serialVersionUID = -6419418988794090936L;
  Map<String,Object> params;
  IPiChannel left_;
  IPiChannel right_;

  public Phil(Map<String,Object> params) {
    // Channel rates come from the "left" and "right" params; either one missing throws
    // NullPointerException on unboxing, and a non-Double throws ClassCastException.
    this(params, (IBasicConstruct) (params.get("parent")), new StoPiChannel("left", (double) params.get("left")), new StoPiChannel("right", (double) params.get("right")));
  }

  public Phil(Map<String,Object> params, IBasicConstruct parent, IPiChannel left_, IPiChannel right_) {
    super(new Object[2],new Object[0]);
    setParent(parent);
    setName("Phil");
    this.params = params;
    this.left_ = left_;
    getParameters()[0] = left_;
    this.right_ = right_;
    getParameters()[1] = right_;

    getActions().add(new Silent_think_1(params, this, left_, right_));
  }
  /**
   * The copy passes the same two channel objects in the same order, so it keeps the slot layout,
   * but has no parent.
   */
  public IPiProcess getCopy() { return new Phil(this.params,null, this.left_, this.right_); }
}
