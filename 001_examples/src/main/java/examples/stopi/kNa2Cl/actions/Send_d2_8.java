/*
 * Models a send on channel d2_ that registers a new Cl process over the same four channels as its
 * successor, with a multiplicity taken from params and defaulting to 1.
 */
package examples.stopi.kNa2Cl.actions;

import examples.stopi.kNa2Cl.Cl;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

public class Send_d2_8 extends PiSend {

  private static final long serialVersionUID = -2419741291618560940L;

  private Map<String, Object> params;

  private IPiChannel d2_;
  private IPiChannel i1_;
  private IPiChannel i2_;
  private IPiChannel d1_;

  public Send_d2_8(Map<String, Object> params, IBasicConstruct parent,
      IPiChannel d2_, IPiChannel i1_, IPiChannel i2_, IPiChannel d1_) {

    // Four parameter slots are allocated here and filled below with d2_ in slot 0.
    super(new IPiChannel[4], d2_, new IPiChannel[] {});
    setParent(parent);
    setName("Send_d2_8");

    this.params = params;
    this.d2_ = d2_;
    setParameter(0, d2_);
    this.i1_ = i1_;
    setParameter(1, i1_);
    this.i2_ = i2_;
    setParameter(2, i2_);
    this.d1_ = d1_;
    setParameter(3, d1_);
  }

  protected void initSuccessors()
  {
    super.initSuccessors();

    // Successor multiplicity comes from the parameters, defaulting to 1
    Integer ClCount = (Integer) params.get("!d2_8.Cl(i1,i2,d1,d2)");
    if (ClCount != null) {
      // Cl takes the channels as i1_, i2_, d1_, d2_, not in the slot order set above.
      getSuccessors().put(new Cl(params, this, i1_, i2_, d1_, d2_), ClCount);
    }
    else {
      getSuccessors().put(new Cl(params, this, i1_, i2_, d1_, d2_), 1);
    }
  }
}
