/*
 * Models a send on channel i2_ that registers a new KPlus process over the same four channels as
 * its successor, with a multiplicity taken from params and defaulting to 1.
 */
package examples.stopi.kNa2Cl.actions;

import examples.stopi.kNa2Cl.KPlus;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

public class Send_i2_3 extends PiSend {

  private static final long serialVersionUID = -1055230142646936972L;

  private Map<String, Object> params;

  private IPiChannel i2_;
  private IPiChannel i1_;
  private IPiChannel d1_;
  private IPiChannel d2_;

  public Send_i2_3(Map<String, Object> params, IBasicConstruct parent,
      IPiChannel i2_, IPiChannel i1_, IPiChannel d1_, IPiChannel d2_) {

    // Four parameter slots are allocated here and filled below with i2_ in slot 0.
    super(new IPiChannel[4], i2_, new IPiChannel[] {});
    setParent(parent);
    setName("Send_i2_3");

    this.params = params;
    this.i2_ = i2_;
    setParameter(0, i2_);
    this.i1_ = i1_;
    setParameter(1, i1_);
    this.d1_ = d1_;
    setParameter(2, d1_);
    this.d2_ = d2_;
    setParameter(3, d2_);
  }

  protected void initSuccessors()
  {
    super.initSuccessors();

    // Successor multiplicity comes from the parameters, defaulting to 1
    Integer KPlusCount = (Integer) params.get("!i2_3.KPlus(i1,i2,d1,d2)");
    if (KPlusCount != null) {
      // KPlus takes the channels as i1_, i2_, d1_, d2_, not in the slot order set above.
      getSuccessors().put(new KPlus(params, this, i1_, i2_, d1_, d2_), KPlusCount);
    }
    else {
      getSuccessors().put(new KPlus(params, this, i1_, i2_, d1_, d2_), 1);
    }
  }
}
