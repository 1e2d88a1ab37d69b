/*
 * Receive action on channel r_ that takes in no values and, once performed, continues as a new P1
 * on the same channel.
 */
package examples.stopi.concurrent.actions;

import examples.stopi.concurrent.P1;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

public class Receive_r_1 extends PiReceive{
  private static final long serialVersionUID = 1716472058005037771L;
  Map<String,Object> params;
  IPiChannel r_;

  public Receive_r_1(Map<String,Object> params, IBasicConstruct parent, IPiChannel r_) { 
    super(new IPiChannel[1],r_,new IPiChannel[0]);
    setParent(parent);
    setName("Receive_r_1");
    this.params = params;
    this.r_ = r_;
	this.getParameters()[0] = this.r_;
  }

  @Override
  public IPiChannel[] perform(IPiChannel[] values) {
    // Successors are rebuilt on every perform; the incoming values are ignored and an empty array
    // is returned.
    this.initSuccessors();
  	IPiChannel[] set = {};
	return set;
  }

  @Override
  protected void initSuccessors() {
    super.initSuccessors();

    // Multiplicity of the P1 successor, 1 when "?r_1.P1(r_)" is absent; the successor's parent is
    // this action.
    Integer P1Count = (Integer) this.params.get("?r_1.P1(r_)");
	if (P1Count != null) { 
      this.getSuccessors().put(new P1(this.params, this, this.r_), P1Count);
    } else { 
      this.getSuccessors().put(new P1(this.params, this, this.r_), 1); 
    }
	}

}
