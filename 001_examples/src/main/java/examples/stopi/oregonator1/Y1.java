/*
 * Defines a summation process with five channel parameters and four alternative actions. By their
 * class names these are sends on c2, c3 and c4 and a receive on c4. Only the c3 send is given
 * every channel, and the other three get their single channel. getCopy keeps the shared channel
 * objects and drops only the parent.
 */
package examples.stopi.oregonator1;

import examples.stopi.oregonator1.actions.Receive_c4_4;
import examples.stopi.oregonator1.actions.Send_c2_6;
import examples.stopi.oregonator1.actions.Send_c3_7;
import examples.stopi.oregonator1.actions.Send_c4_5;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

public class Y1 extends PiSummation {

  private static final long serialVersionUID = -2734894919159687414L;

  Map<String, Object> parameters;

  IPiChannel c1_;

  IPiChannel c2_;

  IPiChannel c3_;

  IPiChannel c4_;

  IPiChannel c5_;

  public Y1(final Map<String, Object> parameters) {
    // This standalone entry point builds unshared channels from the plain keys "c1" to "c5" rather
    // than System's "System_" keys.
    this(parameters, (IBasicConstruct) parameters.get("parent"),
        new StoPiChannel("c1", (Double) parameters.get("c1")),
        new StoPiChannel("c2", (Double) parameters.get("c2")),
        new StoPiChannel("c3", (Double) parameters.get("c3")),
        new StoPiChannel("c4", (Double) parameters.get("c4")),
        new StoPiChannel("c5", (Double) parameters.get("c5")));
  }

  public Y1(final Map<String, Object> parameters, final IBasicConstruct parent,
      final IPiChannel c1_, final IPiChannel c2_, final IPiChannel c3_, final IPiChannel c4_,
      final IPiChannel c5_) {
    super(new Object[5], new Object[] {});
    setParent(parent);
    setName("Y1");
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

    // Each action gets only the channels it is constructed with. This send receives just c2, while
    // the next one gets c3 first followed by c1, c2, c4, c5.
    getActions().add(new Send_c2_6(parameters, this, c2_));

    getActions().add(new Send_c3_7(parameters, this, c3_, c1_, c2_, c4_, c5_));

    // A send and a receive on c4 are both offered here, so the same process holds both ends of
    // that channel.
    getActions().add(new Send_c4_5(parameters, this, c4_));

    getActions().add(new Receive_c4_4(parameters, this, c4_));

  }

  @Override
  public IPiProcess getCopy() {
    return new Y1(parameters, null, c1_, c2_, c3_, c4_, c5_);
  }
}
