package examples.stopi.lotka;

import examples.stopi.lotka.actions.Send_catch_1;
import examples.stopi.lotka.actions.Silent_die_2;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.IPiProcess;
import model.pi.PiSummation;
import model.stopi.StoPiChannel;

/**
 * Summation for a wolf: it either sends on catch, which yields two wolves by default, or dies
 * through a silent step.
 */
public class Wolf extends PiSummation {
	private static final long	serialVersionUID	= -6396872559252337660L;
	Map<String, Object>		params;
	IPiChannel				catch_;
	
	/**
	 * Generate a new process, needed for copying.
	 */
	public IPiProcess getCopy() {
		// The copy keeps the same catch channel, so it still hunts the same sheep.
		return new Wolf(params, null, catch_);
	}
	
	/**
	 * Constructor using parameter list wrapper.
	 * 
	 * @param params , the parameter list
	 */
	public Wolf(Map<String, Object> params) {
		// Throws if "catch" is missing or not a Double.
		this(params,(IBasicConstruct) params.get("parent"),new StoPiChannel("catch", ((Double) params.get("catch")).doubleValue()));
	}
	
	/**
	 * Constructor using parameter list and another process as parent.
	 * 
	 * @param params , the parameter list
	 * @param parent , the parent process
	 * @param catch_ , the catch channel
	 */
	public Wolf(Map<String, Object> params, IBasicConstruct parent, IPiChannel catch_) {
		super(new Object[1], new Object[0]);
		setParent(parent);
		setName("Wolf");
		this.params = params;
		this.catch_ = catch_;
		getParameters()[0] = catch_;
		// Silent_die_2 needs no channel argument because it builds its own die channel from
		// params.
		getActions().add(new Send_catch_1(params, this, catch_));
		getActions().add(new Silent_die_2(params, this));
	}
}
