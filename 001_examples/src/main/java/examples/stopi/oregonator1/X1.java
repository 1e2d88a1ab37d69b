/*
 * Defines a summation process that holds five channel parameters and offers one action. By its
 * class name that action is a receive on c1, and it is handed c1 first, then c2 to c5. System
 * normally passes the channels in so every process shares them. getCopy reuses the same channel
 * objects and drops only the parent.
 */
package examples.stopi.oregonator1;

import examples.stopi.oregonator1.actions.Receive_c1_1;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class X1 extends PiSummation {

  private static final long serialVersionUID = 3451742315735789018L;

  Map<String, Object> parameters;

  IPiChannel c1_;

  IPiChannel c2_;

  IPiChannel c3_;

  IPiChannel c4_;

  IPiChannel c5_;

  public X1(final Map<String, Object> parameters) {
    // This standalone entry point makes its own channels from the plain keys "c1" to "c5", not
    // System's "System_" keys. Those channels are shared with no other process.
    this(parameters, (IBasicConstruct) parameters.get("parent"),
        new StoPiChannel("c1", (Double) parameters.get("c1")),
        new StoPiChannel("c2", (Double) parameters.get("c2")),
        new StoPiChannel("c3", (Double) parameters.get("c3")),
        new StoPiChannel("c4", (Double) parameters.get("c4")),
        new StoPiChannel("c5", (Double) parameters.get("c5")));
  }

  public X1(final Map<String, Object> parameters, final IBasicConstruct parent,
      final IPiChannel c1_, final IPiChannel c2_, final IPiChannel c3_, final IPiChannel c4_,
      final IPiChannel c5_) {
    super(new Object[5], new Object[] {});
    setParent(parent);
    setName("X1");
    this.parameters = parameters;
    this.c1_ = c1_;
    // Parameter slots 0 to 4 hold c1 to c5 in order, the reverse of System's bound-object order.
    getParameters()[0] = c1_;
    this.c2_ = c2_;
    getParameters()[1] = c2_;
    this.c3_ = c3_;
    getParameters()[2] = c3_;
    this.c4_ = c4_;
    getParameters()[3] = c4_;
    this.c5_ = c5_;
    getParameters()[4] = c5_;

    getActions().add(new Receive_c1_1(parameters, this, c1_, c2_, c3_, c4_, c5_));

  }

  @Override
  public IPiProcess getCopy() {
    return new X1(parameters, null, c1_, c2_, c3_, c4_, c5_);
  }
}
