/*
 * Top-level parallel composition that creates one share channel and runs a population of H
 * processes over it. The share rate comes from "System_share" and defaults to 5.0. The H count
 * comes from "System_H(share)" and defaults to 100. With empty params, the system therefore starts
 * as 100 H entries on one share channel at rate 5.0.
 */
package examples.stopi.hh;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiParallel;
import model.stopi.StoPiChannel;

public class System extends PiParallel {

	private static final long serialVersionUID = -3834901658922449315L;

	Map<String, Object> params;
	IPiChannel share_;

	@SuppressWarnings("unchecked")
	public System(Map<String, Object> params) {
		this(params,
				(IBasicConstruct) params.get("parent"));
	}
	
	@SuppressWarnings("unchecked")
	public System(Map<String, Object> params, IBasicConstruct parent) {
		super(new Object[0], new Object[1]);
		this.setParent(parent);
		this.setName("System");
		this.params = params;
		this.setIsUnique(true);
		
		Double shareRate = (Double) params.get("System_share");
		if(shareRate != null) {
			this.share_ = new StoPiChannel("share", shareRate);
		} else {
			this.share_ = new StoPiChannel("share", 5.0);
		}
		this.getBoundObjects()[0] = share_;
		Integer H1Count = (Integer) params.get("System_H(share)");
		if(H1Count == null) {
			H1Count = 100;
		}
		// Every H entry is built with the same share_ object.
		this.getProcesses().put(new H(params, this, share_), H1Count);
	}
	
	@Override
	public IPiProcess getCopy() {
		// A copy is rebuilt from params, so it gets a new share channel rather than this one.
		return new System(this.params, null);
	}

}
