/*
 * Defines a summation process that holds five channel parameters and offers one action. By its
 * class name that action is a receive on c3. System normally passes the channels in so they are
 * shared with the other processes. getCopy keeps the same channel objects and drops only the
 * parent.
 */
package examples.stopi.oregonator1;

import examples.stopi.oregonator1.actions.Receive_c3_2;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class X2 extends PiSummation {

  private static final long serialVersionUID = -4846619000267846142L;

  Map<String, Object> parameters;

  IPiChannel c1_;

  IPiChannel c2_;

  IPiChannel c3_;

  IPiChannel c4_;

  IPiChannel c5_;

  public X2(final Map<String, Object> parameters) {
    // This standalone entry point builds unshared channels from the plain keys "c1" to "c5" rather
    // than System's "System_" keys.
    this(parameters, (IBasicConstruct) parameters.get("parent"),
        new StoPiChannel("c1", (Double) parameters.get("c1")),
        new StoPiChannel("c2", (Double) parameters.get("c2")),
        new StoPiChannel("c3", (Double) parameters.get("c3")),
        new StoPiChannel("c4", (Double) parameters.get("c4")),
        new StoPiChannel("c5", (Double) parameters.get("c5")));
  }

  public X2(final Map<String, Object> parameters, final IBasicConstruct parent,
      final IPiChannel c1_, final IPiChannel c2_, final IPiChannel c3_, final IPiChannel c4_,
      final IPiChannel c5_) {
    super(new Object[5], new Object[] {});
    setParent(parent);
    setName("X2");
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

    // The receive is handed c3 first and then the rest in order: c1, c2, c4, c5. The parameter
    // slots below still hold c1 to c5 in their natural order.
    getActions().add(new Receive_c3_2(parameters, this, c3_, c1_, c2_, c4_, c5_));

  }

  @Override
  public IPiProcess getCopy() {
    return new X2(parameters, null, c1_, c2_, c3_, c4_, c5_);
  }
}
