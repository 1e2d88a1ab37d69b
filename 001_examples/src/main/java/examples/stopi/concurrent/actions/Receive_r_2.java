/*
 * Receive action on channel r_ that takes in no values and, once performed, continues as a new P2
 * on the same channel.
 */
package examples.stopi.concurrent.actions;

import examples.stopi.concurrent.P2;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

public class Receive_r_2 extends PiReceive{
  private static final long serialVersionUID = 3982410671958041469L;
  Map<String,Object> params;
  IPiChannel r_;

  public Receive_r_2(Map<String,Object> params, IBasicConstruct parent, IPiChannel r_) { 
    super(new IPiChannel[1],r_,new IPiChannel[0]);
    setParent(parent);
    setName("Receive_r_2");
    this.params = params;
    this.r_ = r_;
	this.getParameters()[0] = this.r_;
  }

  @Override
  public IPiChannel[] perform(IPiChannel[] values) {
    // Each perform rebuilds the successors; the values passed in are not read and an empty array
    // comes back.
    this.initSuccessors();
  	IPiChannel[] set = {};
	return set;
  }

  @Override
  protected void initSuccessors() {
    super.initSuccessors();

    // Multiplicity of the P2 successor, 1 when "?r_2.P2(r_)" is missing; the new P2 gets this
    // action as its parent.
    Integer P2Count = (Integer) this.params.get("?r_2.P2(r_)");
	if (P2Count != null) { 
      this.getSuccessors().put(new P2(this.params, this, this.r_), P2Count);
    } else { 
      this.getSuccessors().put(new P2(this.params, this, this.r_), 1); 
    }
	}

}
