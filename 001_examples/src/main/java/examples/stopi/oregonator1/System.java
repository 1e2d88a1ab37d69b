/*
 * Builds the top-level parallel composition of the model. It first creates five stochastic
 * channels, c1 to c5, each with a rate from the parameters map or a built-in default. It then
 * registers six process templates with an integer count each, and all of them share those same
 * channel objects. The channels must exist before any process is built, because every process
 * constructor receives them.
 */
package examples.stopi.oregonator1;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiParallel;
import model.stopi.StoPiChannel;

public class System extends PiParallel {

  private static final long serialVersionUID = 5337698129958124729L;

  Map<String, Object> parameters;

  public System(final Map<String, Object> parameters) {
    // Takes the parent from the map's "parent" key. A missing key gives a null parent, and a value
    // that is not an IBasicConstruct throws ClassCastException.
    this(parameters, (IBasicConstruct) parameters.get("parent"));
  }

  public System(final Map<String, Object> parameters, final IBasicConstruct parent) {
    // This gives five bound-object slots and no parameters. The slots are filled below in the
    // order c5, c4, c3, c2, c1, so index 0 holds c5 and index 4 holds c1.
    super(new Object[] {}, new Object[5]);
    setParent(parent);
    setName("System");
    this.parameters = parameters;
    setIsUnique(true);

    // Rate overrides use the keys "System_c1" to "System_c5". The value must be stored as a
    // Double, since an Integer would throw ClassCastException. An absent or null entry falls back
    // to the default, e.g. with no "System_c5" the rate is 26.
    final Double c5Rate = (Double) parameters.get("System_c5");
    if (c5Rate != null) {
      this.c5_ = new StoPiChannel("c5", c5Rate);
    } else {
      this.c5_ = new StoPiChannel("c5", 26);
    }
    getBoundObjects()[0] = this.c5_;

    final Double c4Rate = (Double) parameters.get("System_c4");
    if (c4Rate != null) {
      this.c4_ = new StoPiChannel("c4", c4Rate);
    } else {
      this.c4_ = new StoPiChannel("c4", .008);
    }
    getBoundObjects()[1] = this.c4_;

    final Double c3Rate = (Double) parameters.get("System_c3");
    if (c3Rate != null) {
      this.c3_ = new StoPiChannel("c3", c3Rate);
    } else {
      this.c3_ = new StoPiChannel("c3", 104);
    }
    getBoundObjects()[2] = this.c3_;

    final Double c2Rate = (Double) parameters.get("System_c2");
    if (c2Rate != null) {
      this.c2_ = new StoPiChannel("c2", c2Rate);
    } else {
      this.c2_ = new StoPiChannel("c2", .1);
    }
    getBoundObjects()[3] = this.c2_;

    final Double c1Rate = (Double) parameters.get("System_c1");
    if (c1Rate != null) {
      this.c1_ = new StoPiChannel("c1", c1Rate);
    } else {
      this.c1_ = new StoPiChannel("c1", 2);
    }
    getBoundObjects()[4] = this.c1_;

    // Count keys spell out the process signature, e.g. "System_Y3(c1,c2,c3,c4,c5)". When a key is
    // absent, Y3 gets 2000, Y1 500, Y2 1000 and each X process 1.
    Integer y3Count = (Integer) parameters.get("System_Y3(c1,c2,c3,c4,c5)");
    if (y3Count == null) {
      y3Count = 2000;
    }

    getProcesses().put(new Y3(parameters, this, this.c1_, this.c2_, this.c3_, this.c4_, this.c5_),
        y3Count);

    Integer x1Count = (Integer) parameters.get("System_X1(c1,c2,c3,c4,c5)");
    if (x1Count == null) {
      x1Count = 1;
    }

    getProcesses().put(new X1(parameters, this, this.c1_, this.c2_, this.c3_, this.c4_, this.c5_),
        x1Count);

    Integer y1Count = (Integer) parameters.get("System_Y1(c1,c2,c3,c4,c5)");
    if (y1Count == null) {
      y1Count = 500;
    }

    getProcesses().put(new Y1(parameters, this, this.c1_, this.c2_, this.c3_, this.c4_, this.c5_),
        y1Count);

    Integer x2Count = (Integer) parameters.get("System_X2(c1,c2,c3,c4,c5)");
    if (x2Count == null) {
      x2Count = 1;
    }

    getProcesses().put(new X2(parameters, this, this.c1_, this.c2_, this.c3_, this.c4_, this.c5_),
        x2Count);

    Integer y2Count = (Integer) parameters.get("System_Y2(c1,c2,c3,c4,c5)");
    if (y2Count == null) {
      y2Count = 1000;
    }

    getProcesses().put(new Y2(parameters, this, this.c1_, this.c2_, this.c3_, this.c4_, this.c5_),
        y2Count);

    Integer x3Count = (Integer) parameters.get("System_X3(c1,c2,c3,c4,c5)");
    if (x3Count == null) {
      x3Count = 1;
    }

    getProcesses().put(new X3(parameters, this, this.c1_, this.c2_, this.c3_, this.c4_, this.c5_),
        x3Count);

  }

  @Override
  public IPiProcess getCopy() {
    return new System(parameters, null);
  }

  IPiChannel c5_;

  IPiChannel c4_;

  IPiChannel c3_;

  IPiChannel c2_;

  IPiChannel c1_;
}
