/*
 * Models a receive on channel d2_ that, once performed, registers a new K process over the same
 * four channels as its successor, with a multiplicity taken from params.
 */
package examples.stopi.kNa2Cl.actions;

import examples.stopi.kNa2Cl.K;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

public class Receive_d2_4 extends PiReceive {

  private static final long serialVersionUID = -3779830647194842520L;

  private Map<String, Object> params;

  private IPiChannel d2_;
  private IPiChannel i1_;
  private IPiChannel i2_;
  private IPiChannel d1_;

  public Receive_d2_4(Map<String, Object> params, IBasicConstruct parent,
      IPiChannel d2_, IPiChannel i1_, IPiChannel i2_, IPiChannel d1_) {

    // Four parameter slots are allocated here and filled below, slot 0 holding the receiving
    // channel d2_.
    super(new IPiChannel[4], d2_, new IPiChannel[] {});
    setParent(parent);
    setName("Receive_d2_4");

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
    Integer KCount = (Integer) params.get("?d2_4.K(i1,i2,d1,d2)");
    if (KCount != null) {
      // K takes the channels as i1_, i2_, d1_, d2_, not in the constructor's d2_-first order.
      getSuccessors().put(new K(params, this, i1_, i2_, d1_, d2_), KCount);
    }
    else {
      getSuccessors().put(new K(params, this, i1_, i2_, d1_, d2_), 1);
    }
  }

  public IPiChannel[] perform(IPiChannel[] values) {
    // The incoming values are ignored, and the returned array is always empty.
    initSuccessors();
    return new IPiChannel[] {};
  }
}
