/*
 * Holds one pick hit from the scatterplot: the event's index in the event queue and the window x
 * and y that its position projected to. Scatterplot3D collects these during picking and chooses
 * nearestEvent from them.
 */
package visualization.srs.nsm.viones.visualization;

/**
 * Object for picking events in the scatterplot rendering
 *
 */
public class PickedEvent {
	private int eventQueuePos;
	private double windowPosX;
	private double windowPosY;
	
	
	public PickedEvent(int eventQueuePos, double windowPosX,
			double windowPosY) {
		super();
		this.eventQueuePos = eventQueuePos;
		this.windowPosX = windowPosX;
		this.windowPosY = windowPosY;
	}
	
	
	public double getWindowPosX() {
		return windowPosX;
	}
	public void setWindowPosX(double windowPosX) {
		this.windowPosX = windowPosX;
	}
	public double getWindowPosY() {
		return windowPosY;
	}
	public void setWindowPosY(double windowPosY) {
		this.windowPosY = windowPosY;
	}
	public int getEventQueuePos() {
		return eventQueuePos;
	}
	public void setEventQueuePos(int eventQueuePos) {
		this.eventQueuePos = eventQueuePos;
	}    
	
	

}
