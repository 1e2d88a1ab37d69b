/*
 * Receive action on the free channel that, when performed, builds its continuation as a Place on
 * breed and a Willow on free and breed. Each continuation's multiplicity is read from params under
 * a key naming this action and the target, and defaults to 1 when the key is absent; perform
 * returns no channels.
 */
package examples.stopi.lotka2.actions;

import examples.stopi.lotka2.Place;
import examples.stopi.lotka2.Willow;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiReceive;

public class Receive_free_13 extends PiReceive {
	private static final long serialVersionUID = 1805914420747095449L;
	Map<String, Object> params;
	IPiChannel free_;
	IPiChannel breed_;

	public Receive_free_13(Map<String, Object> params, IBasicConstruct parent,
			IPiChannel free_, IPiChannel breed_) {
		super(new IPiChannel[2], free_, new IPiChannel[] {});
		setParent(parent);
		setName("Receive_free_13");
		this.params = params;
		this.free_ = free_;
		this.getParameters()[0] = free_;
		this.breed_ = breed_;
		this.getParameters()[1] = breed_;
	}

	protected void initSuccessors() {
		super.initSuccessors();
		// A value stored under this key must be an Integer or the cast throws ClassCastException;
		// a stored count of 3 maps the new Place to 3.
		Integer PlaceCount = (Integer) params.get("?free_13.Place(breed)");
		if (PlaceCount != null) {
			getSuccessors().put(new Place(params, this, breed_), PlaceCount);
		} else
			getSuccessors().put(new Place(params, this, breed_), 1);
		Integer WillowCount = (Integer) params
				.get("?free_13.Willow(free,breed)");
		if (WillowCount != null) {
			getSuccessors().put(new Willow(params, this, free_, breed_),
					WillowCount);
		} else
			getSuccessors().put(new Willow(params, this, free_, breed_), 1);
	}

	@Override
	public IPiChannel[] perform(IPiChannel[] values) {
		initSuccessors();
		return new IPiChannel[]{};
	}
}
