/*
 * A light source fixed at one gradient level: its only action, Send_ups_3, sends on moves[level],
 * where the cell at that same level listens through Receive_ups_1. Each send rebuilds the light at
 * the same level.
 */
package examples.stopi.euglenaEff;

import examples.stopi.euglenaEff.actions.Send_ups_3;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiProcess;
import model.pi.PiSummation;

public class Light extends PiSummation {
	
	private static final long serialVersionUID = -2589190542187293407L;
	
	Map<String, Object> params;
	
	public int level;
	

	public Light(Map<String, Object> params, IBasicConstruct parent, int level) {
		super(new Object[1], new Object[0]);
		this.setParent(parent);	
		this.setName("Light");
		this.params = params;
		this.level = level;
		this.getParameters()[0] = level;
		// The action casts this object to Light to read its level, which is why level is set
		// before this line.
		this.getActions().add(new Send_ups_3(params, (IBasicConstruct)this));
	}	
	
	public IPiProcess getCopy() {
		return new Light(this.params, null, level);
	}
}
