/*
 * Defines a summation process with five channel parameters and two alternative actions. By their
 * class names these are a send on c1, which is given every channel, and a receive on c2, which
 * gets only c2. getCopy keeps the shared channel objects and drops only the parent.
 */
package examples.stopi.oregonator1;

import examples.stopi.oregonator1.actions.Receive_c2_9;
import examples.stopi.oregonator1.actions.Send_c1_8;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class Y2 extends PiSummation {

  private static final long serialVersionUID = -7964913203079628664L;

  Map<String, Object> parameters;

  IPiChannel c1_;

  IPiChannel c2_;

  IPiChannel c3_;

  IPiChannel c4_;

  IPiChannel c5_;

  public Y2(final Map<String, Object> parameters) {
    // This standalone entry point builds unshared channels from the plain keys "c1" to "c5" rather
    // than System's "System_" keys.
    this(parameters, (IBasicConstruct) parameters.get("parent"),
        new StoPiChannel("c1", (Double) parameters.get("c1")),
        new StoPiChannel("c2", (Double) parameters.get("c2")),
        new StoPiChannel("c3", (Double) parameters.get("c3")),
        new StoPiChannel("c4", (Double) parameters.get("c4")),
        new StoPiChannel("c5", (Double) parameters.get("c5")));
  }

  public Y2(final Map<String, Object> parameters, final IBasicConstruct parent,
      final IPiChannel c1_, final IPiChannel c2_, final IPiChannel c3_, final IPiChannel c4_,
      final IPiChannel c5_) {
    super(new Object[5], new Object[] {});
    setParent(parent);
    setName("Y2");
    this.parameters = parameters;
    this.c1_ = c1_;
    getParameters()[0] = c1_;
    this.c2_ = c2_;
    getParameters()[1] = c2_;
    this.c3_ = c3_;
    getParameters()[2] = c3_;
    this.c4_ = c4_;
    getParameters()[3] = c4_;
    this.c5_ = c5_;
    getParameters()[4] = c5_;

    // The send is handed c1 first and then c2 to c5, which is the same order as the parameter
    // slots.
    getActions().add(new Send_c1_8(parameters, this, c1_, c2_, c3_, c4_, c5_));

    getActions().add(new Receive_c2_9(parameters, this, c2_));

  }

  @Override
  public IPiProcess getCopy() {
    return new Y2(parameters, null, c1_, c2_, c3_, c4_, c5_);
  }
}
