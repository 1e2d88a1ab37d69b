/*
 * Send action on channel r_ that carries no values and continues as a new Ress on the same
 * channel; perform is inherited from PiSend.
 */
package examples.stopi.concurrent.actions;

import examples.stopi.concurrent.Ress;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

public class Send_r_3 extends PiSend{
  private static final long serialVersionUID = -5907147357875458579L;
  Map<String,Object> params;
  IPiChannel r_;

  public Send_r_3(Map<String,Object> params, IBasicConstruct parent, IPiChannel r_) { 
    super(new IPiChannel[1],r_,new IPiChannel[0]);
    setParent(parent);
    setName("Send_r_3");
    this.params = params;
    this.r_ = r_;
	this.getParameters()[0] = this.r_;
  }

  @Override
  protected void initSuccessors() {
    super.initSuccessors();

    // Multiplicity of the Ress successor, 1 when "!r_3.Ress(r_)" is missing; a non-Integer value
    // throws ClassCastException.
    Integer RessCount = (Integer) this.params.get("!r_3.Ress(r_)");
	if (RessCount != null) { 
      this.getSuccessors().put(new Ress(this.params, this, this.r_), RessCount);
    } else { 
      this.getSuccessors().put(new Ress(this.params, this, this.r_), 1); 
    }
	}

}
