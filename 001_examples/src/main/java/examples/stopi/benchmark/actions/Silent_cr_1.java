/*
 * Defines a silent action on a stochastic channel named "cr". The channel's rate is read from the
 * params map before the channel is handed to the superclass.
 */
package examples.stopi.benchmark.actions;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSilent;
import model.stopi.StoPiChannel;

public class Silent_cr_1 extends PiSilent {
	private static final long serialVersionUID = -1182475617575344471L;
	Map <String, Object> params;
	IPiChannel cr_;
	
	public Silent_cr_1( Map <String, Object> params, IBasicConstruct parent_ ) {
		super(new IPiChannel[]{});
		setParent(parent_);
		setName("Silent_cr_1");
		this.params = params;
		
		Double crRate = (Double)params.get("Silent_cr_1_cr");
		// Without a "Silent_cr_1_cr" entry the rate is 1.0, and a value that is not a Double fails
		// the cast.
		if( crRate != null )
			this.cr_ = new StoPiChannel( "cr", crRate );
		else
			this.cr_ = new StoPiChannel( "cr", 1.0 );
		setChannel(cr_);
		
		
	}

	@Override
	protected void initSuccessors(){
		super.initSuccessors();
	}
}
