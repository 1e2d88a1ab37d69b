package examples.stopi.lotka.actions;

import examples.stopi.lotka.Sheep;

import java.util.Map;

import model.construct.IBasicConstruct;
import model.pi.IPiChannel;
import model.pi.PiSend;

/**
 * A sheep's send on feed; when it meets a grass's receive, the sheep is replaced by its
 * successors.
 */
public class Send_feed_4 extends PiSend {
	private static final long	serialVersionUID	= 6359127980763102029L;
	Map<String, Object>		params;
	IPiChannel				feed_;
	IPiChannel				catch_;
	
	/**
	 * Constructor using parameter list and another process as parent.
	 * 
	 * @param params , the parameter list
	 * @param parent , the parent process
	 * @param feed_ , the feed channel
	 * @param catch_ , the catch channel
	 */
	public Send_feed_4(Map<String, Object> params, IBasicConstruct parent, IPiChannel feed_,IPiChannel catch_) {
		// Two parameter slots, feed then catch, because the new sheep need both channels.
		super(new IPiChannel[2], feed_, new IPiChannel[0]);
		setParent(parent);
		setName("Send_feed_4");
		this.params = params;
		this.feed_ = feed_;
		getParameters()[0] = feed_;
		this.catch_ = catch_;
		getParameters()[1] = catch_;
	}
	
	/**
	 * Initialize the successor processes.
	 */
	protected void initSuccessors() {
		super.initSuccessors();
		// When the key is absent, two sheep replace one, so each feeding adds a sheep.
		Integer Sheep1 = (Integer) params.get("!feed_4.Sheep(catch,feed)");
		if (Sheep1 != null) {
			// Sheep takes catch before feed, the reverse of the field order here.
			getSuccessors().put(new Sheep(params, this, catch_, feed_), Sheep1);
		} else {
			getSuccessors().put(new Sheep(params, this, catch_, feed_), 2);
		}
	}
}
