/*
 * Models a send on channel i1_ that registers a new NaPlus process over the same four channels as
 * its successor, with a multiplicity taken from params and defaulting to 1.
 */
package examples.stopi.kNa2Cl.actions;

import examples.stopi.kNa2Cl.NaPlus;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

public class Send_i1_1 extends PiSend {

  private static final long serialVersionUID = -3178307698966027549L;

  private Map<String, Object> params;

  private IPiChannel i1_;
  private IPiChannel i2_;
  private IPiChannel d1_;
  private IPiChannel d2_;

  public Send_i1_1(Map<String, Object> params, IBasicConstruct parent,
      IPiChannel i1_, IPiChannel i2_, IPiChannel d1_, IPiChannel d2_) {

    // Four parameter slots are allocated here and filled below in constructor order, with i1_ in
    // slot 0.
    super(new IPiChannel[4], i1_, new IPiChannel[] {});
    setParent(parent);
    setName("Send_i1_1");

    this.params = params;
    this.i1_ = i1_;
    setParameter(0, i1_);
    this.i2_ = i2_;
    setParameter(1, i2_);
    this.d1_ = d1_;
    setParameter(2, d1_);
    this.d2_ = d2_;
    setParameter(3, d2_);
  }

  protected void initSuccessors()
  {
    super.initSuccessors();

    // Successor multiplicity comes from the parameters, defaulting to 1
    Integer NaPlusCount = (Integer) params.get("!i1_1.NaPlus(i1,i2,d1,d2)");
    if (NaPlusCount != null) {
      // The successor's channel order matches the slot order here.
      getSuccessors().put(new NaPlus(params, this, i1_, i2_, d1_, d2_), NaPlusCount);
    }
    else {
      getSuccessors().put(new NaPlus(params, this, i1_, i2_, d1_, d2_), 1);
    }
  }
}
