/*
 * Models a receive on channel d1_ that, once performed, registers a new Na process over the same
 * four channels as its successor, with a multiplicity taken from params.
 */
package examples.stopi.kNa2Cl.actions;

import examples.stopi.kNa2Cl.Na;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

public class Receive_d1_2 extends PiReceive {

  private static final long serialVersionUID = -5615295842855320491L;

  private Map<String, Object> params;

  private IPiChannel d1_;
  private IPiChannel i1_;
  private IPiChannel i2_;
  private IPiChannel d2_;

  public Receive_d1_2(Map<String, Object> params, IBasicConstruct parent,
      IPiChannel d1_, IPiChannel i1_, IPiChannel i2_, IPiChannel d2_) {

    // Four parameter slots are allocated here and filled below, slot 0 holding the receiving
    // channel d1_.
    super(new IPiChannel[4], d1_, new IPiChannel[] {});
    setParent(parent);
    setName("Receive_d1_2");

    this.params = params;
    this.d1_ = d1_;
    setParameter(0, d1_);
    this.i1_ = i1_;
    setParameter(1, i1_);
    this.i2_ = i2_;
    setParameter(2, i2_);
    this.d2_ = d2_;
    setParameter(3, d2_);
  }

  protected void initSuccessors()
  {
    super.initSuccessors();

    // Successor multiplicity comes from the parameters, defaulting to 1
    Integer NaCount = (Integer) params.get("?d1_2.Na(i1,i2,d1,d2)");
    if (NaCount != null) {
      // Na takes the channels as i1_, i2_, d1_, d2_, not in the constructor's d1_-first order.
      getSuccessors().put(new Na(params, this, i1_, i2_, d1_, d2_), NaCount);
    }
    else {
      getSuccessors().put(new Na(params, this, i1_, i2_, d1_, d2_), 1);
    }
  }

  public IPiChannel[] perform(IPiChannel[] values) {
    // The incoming values are ignored, and the returned array is always empty.
    initSuccessors();
    return new IPiChannel[] {};
  }
}
