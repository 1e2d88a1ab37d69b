/*
 * Models a receive on channel i1_ that, once performed, registers a new ClMinus process over the
 * same four channels as its successor, with a multiplicity taken from params and defaulting to 1.
 */
package examples.stopi.kNa2Cl.actions;

import examples.stopi.kNa2Cl.ClMinus;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

public class Receive_i1_5 extends PiReceive {

  private static final long serialVersionUID = -4701496903277826779L;

  private Map<String, Object> params;

  private IPiChannel i1_;
  private IPiChannel i2_;
  private IPiChannel d1_;
  private IPiChannel d2_;

  public Receive_i1_5(Map<String, Object> params, IBasicConstruct parent,
      IPiChannel i1_, IPiChannel i2_, IPiChannel d1_, IPiChannel d2_) {

    // Four parameter slots are allocated here and filled below in constructor order, slot 0
    // holding the receiving channel i1_.
    super(new IPiChannel[4], i1_, new IPiChannel[] {});
    setParent(parent);
    setName("Receive_i1_5");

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
    Integer ClMinusCount = (Integer) params.get("?i1_5.ClMinus(i1,i2,d1,d2)");
    if (ClMinusCount != null) {
      // Here the successor's channel order i1_, i2_, d1_, d2_ matches the constructor's.
      getSuccessors().put(new ClMinus(params, this, i1_, i2_, d1_, d2_), ClMinusCount);
    }
    else {
      getSuccessors().put(new ClMinus(params, this, i1_, i2_, d1_, d2_), 1);
    }
  }

  public IPiChannel[] perform(IPiChannel[] values) {
    // The incoming values are ignored, and the returned array is always empty.
    initSuccessors();
    return new IPiChannel[] {};
  }
}
