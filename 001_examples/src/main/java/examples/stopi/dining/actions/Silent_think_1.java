/*
 * Defines a silent step that owns a think channel and, once its successors are initialised, passes
 * the left and right channels it was given on to a new EatProcess whose parent is this step.
 */
package examples.stopi.dining.actions;

import examples.stopi.dining.EatProcess;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSilent;
import model.stopi.StoPiChannel;

public class Silent_think_1 extends PiSilent {

	 
	private static final long serialVersionUID = 6895215797842912842L;

	Map<String,Object> params;
	IPiChannel think_;
	IPiChannel left_;
	IPiChannel right_;
    


	public Silent_think_1(Map<String,Object> params, IBasicConstruct parent
		      , IPiChannel left_, IPiChannel right_) {
		super(new IPiChannel[2]);
		this.setParent(parent);
		this.setName("Silent_think_1");
		this.params=params;
		// If this key is absent the think channel is created with 1.0 instead.
		Double think__rate = (Double) params.get("Silent_think_1_think");
		if (think__rate!=null) 
			this.think_=(IPiChannel)(new StoPiChannel("think", think__rate));
		else
			this.think_=(IPiChannel)(new StoPiChannel("think", 1.0));	
		this.setChannel(this.think_);
		this.left_  	 = left_;
		this.getParameters()[0]=left_;
		this.right_  	 = right_;
		this.getParameters()[1]=right_;
        
	}

	@Override
	protected void initSuccessors(){
		super.initSuccessors();
		// The count comes from this exact key, or 1 when absent, and is stored as the map value
		// for the new EatProcess, which reuses params, left_ and right_.
		Integer successors_Count = (Integer) params.get("~think_1.EatProcess(left,right)");
		if (successors_Count!=null)
			this.getSuccessors().put(new EatProcess(this.params,this,this.left_,this.right_), successors_Count);
		else 
			this.getSuccessors().put(new EatProcess(this.params,this,this.left_,this.right_), 1);
	}
}
