/*
 * Models a receive action on channel c1 that carries c1 and c2 as its two parameters. Performing
 * it sets up its successors, which add an X continuation on the same two channels. The
 * continuation's multiplicity comes from the shared parameter map, or is 1 when the map has no
 * entry.
 */
package examples.stopi.malekMansourAndNicolis.actions;

import examples.stopi.malekMansourAndNicolis.X;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

public class Receive_c1_1
	extends PiReceive {

	private static final long serialVersionUID = 7360621314774157764L;
	Map<String, Object> params;
	IPiChannel c1_;
	IPiChannel c2_;
	
	public Receive_c1_1(Map<String, Object> params, IBasicConstruct parent, IPiChannel c1_, IPiChannel c2_) {
		// Two parameter slots are allocated here and filled just below, c1 at index 0 and c2 at
		// index 1.
		super(new IPiChannel[2], c1_, new IPiChannel[0]);
		setParent(parent);
	    setName("Receive_c1_1");
	    this.params = params;
		this.c1_ = c1_;
		getParameters()[0] = c1_;
		this.c2_ = c2_;
		getParameters()[1] = c2_;
	}
	
	protected void initSuccessors() {
		super.initSuccessors();
		// The key pairs this action with its X(c1,c2) continuation; when it is absent the default
		// count of 1 is used.
		Integer XCount = (Integer)this.params.get("?c1_1.X(c1,c2)");
		if(XCount != null)
		      this.getSuccessors().put(new X(this.params, this, this.c1_, this.c2_), XCount);
	    else
	      this.getSuccessors().put(new X(this.params, this, this.c1_, this.c2_), 1);
	}

	public IPiChannel[] perform(IPiChannel[] values) {
	    // Values passed in are ignored, and the result is always an empty array.
	    initSuccessors();
	    return (new IPiChannel[0]);
	}
}
