/*
 * Wraps a single Send_left_3 action over left_ and right_, with left_ in parameter slot 0 and
 * right_ in slot 1; the single-argument constructor builds both channels from the "left" and
 * "right" params.
 */
package examples.stopi.dining;

import examples.stopi.dining.actions.Send_left_3;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class Sum_Send_left_3 extends PiSummation{
  private static final long serialVersionUID = 2528698193886569849L;
  Map<String,Object> params;
  IPiChannel left_;
  IPiChannel right_;

  public Sum_Send_left_3(Map<String,Object> params) {
    // An absent "left" or "right" key throws NullPointerException when the (double) cast unboxes
    // it.
    this(params, (IBasicConstruct) (params.get("parent")), new StoPiChannel("left", (double) params.get("left")), new StoPiChannel("right", (double) params.get("right")));
  }

  public Sum_Send_left_3(Map<String,Object> params, IBasicConstruct parent, IPiChannel left_, IPiChannel right_) {
    super(new Object[2],new Object[0]);
    setParent(parent);
    setName("Sum_Send_left_3");
    this.params = params;
    this.left_ = left_;
    getParameters()[0] = left_;
    this.right_ = right_;
    getParameters()[1] = right_;

    getActions().add(new Send_left_3(params, this, left_, right_));
  }
  /**
   * The copy keeps the (left_, right_) order and the same channel objects, but has no parent.
   */
  public IPiProcess getCopy() { return new Sum_Send_left_3(this.params,null, this.left_, this.right_); }
}
