package visualization.srs.nsm.viones.mapping;

import javax.media.opengl.GL;

import visualization.srs.nsm.viones.datastructures.EventVisPoint;
import visualization.srs.nsm.viones.visualization.ConfigData;

public final class EventMapping {
	/**
	 * 
	 * @param gl
	 * @param event - eventVisPoint wich stores event in position
	 * @param selectEvent - queue index of the selected event
	 * @param queuePos - event index in queue
	 * @param config
	 */
	public static final void mapEvent(final GL gl, final EventVisPoint event, final int selectEvent,
									final int queuePos, final ConfigData config) {
		// map events to an object
		
		// check if event is diffusion
		if (event.event == 1) {
			// Rotation and scale build on the caller's matrix; the caller is expected to push and
			// pop around each event.
			mapDiffusionDirection(gl, event);
		}
		
		// scale event to right size
		gl.glScalef(0.75f, 0.75f, 0.75f); 
		
		// get amount of events in history queue current position
		int j = (config.getEventQue().getCurrentEventAmount() - queuePos);
		
		// select current event
		if (queuePos == selectEvent){
			// The selected event is drawn white with no color or visibility checks.
			EventMapping.mapEventOnShape(gl, event, 1, null, true);
		}else{
			// draw event
			EventMapping.mapEventOnColor(gl, event, j, config);
		}
	}

	
	/**
	 * Rotate the arrow into the direction of the diffusion
	 * 
	 * @param gl
	 * @param event
	 */
	public static final void mapDiffusionDirection(GL gl, final EventVisPoint event) {

		int[] tmp = new int[3];
		// Assumes one grid step along one axis. A step along -Z, or no change at all, gets no
		// rotation, so the arrow keeps its default -Z heading.
		tmp[0] = event.u - event.p; // origin minus target: the diffusion step reversed
		tmp[1] = event.v - event.q;
		tmp[2] = event.w - event.r;

		if (tmp[0] == 1) { //right
			gl.glRotatef(90, 0, 1, 0);
		} else if (tmp[0] == -1) { //left
			gl.glRotatef(-90, 0, 1, 0);
		} else if (tmp[1] == 1) { //up
			gl.glRotatef(-90, 1, 0, 0);
		} else if (tmp[1] == -1) { //down
			gl.glRotatef(90, 1, 0, 0);
		} else if (tmp[2] == -1) { //back
			// Turns the -Z pyramid around so it points along +Z.
			gl.glRotatef(180, 1, 0, 0);
		}
	}

	/**
	 * 
	 * @param gl
	 * @param event
	 * @param queuePos
	 * @param config
	 */
	public static final void mapEventOnColor(final GL gl, final EventVisPoint event,
									final int queuePos, final ConfigData config) {
		
		// Alpha value in relation of queue position, last event have lowest value.
		// (Outer Que Window Length - Position) / Outer Que Max size
		float queueAlpha = (float) (config.getEventQue().getMaxSize() - queuePos) / (float) (config.getEventQue().getMaxSize());

		//default color
		float[] color = new float[3];
		color[0] = 1.0f;
		color[1] = 1.0f;
		color[2] = 1.0f;

		// Searching matching diffusion event
		if (event.event == 1 && config.isDiffusionOn()) {

			// use diffusion color for all species or own color
			if (config.isDiffusionSameColor()) { //same color

				color[0] = (float) (config.getgLink().getDiffusionColorAll().getRed()) / 255.0f;
				color[1] = (float) (config.getgLink().getDiffusionColorAll().getGreen()) / 255.0f;
				color[2] = (float) (config.getgLink().getDiffusionColorAll().getBlue()) / 255.0f;

			} else { //get own species color

				// eventID indexes the species colors here, so for diffusion it must be below the
				// species color array length.
				color[0] = (float) (config.getgLink().getSpeciesColor()[event.eventID].getRed()) / 255.0f;
				color[1] = (float) (config.getgLink().getSpeciesColor()[event.eventID].getGreen()) / 255.0f;
				color[2] = (float) (config.getgLink().getSpeciesColor()[event.eventID].getBlue()) / 255.0f;

			}

			// Check configuration list if species is on and draw event
			for (int k = 0; k < config.getSmax(); k++) {

				// The loop only checks index eventID; an eventID outside 0..smax-1 draws nothing.
				if (k == event.eventID && config.getDiffusionsShow()[k]) {
					EventMapping.mapEventOnShape(gl, event, queueAlpha,	color, false);
					return; //if mapped, return
				}

			}
			
			// Searching matching reaction event
		} else if (event.event == 0 && config.isReactionOn()) {

			// use reaction color for all reactions or own color
			if (config.isReactionSameColor()) { //same color

				color[0] = (float) (config.getgLink().getReactionColorAll().getRed()) / 255.0f;
				color[1] = (float) (config.getgLink().getReactionColorAll().getGreen()) / 255.0f;
				color[2] = (float) (config.getgLink().getReactionColorAll().getBlue()) / 255.0f;

			} else { //get own reaction color

				// For reactions, eventID indexes the reaction color array.
				color[0] = (float) (config.getgLink().getReactionColor()[event.eventID].getRed()) / 255.0f;
				color[1] = (float) (config.getgLink().getReactionColor()[event.eventID].getGreen()) / 255.0f;
				color[2] = (float) (config.getgLink().getReactionColor()[event.eventID].getBlue()) / 255.0f;
			}

			// Check configuration list if reaction is on and draw event
			for (int k = 0; k < config.getRmax(); k++) {

				// A reaction that is switched off, or an event type that is neither 0 nor 1, falls
				// through and draws nothing.
				if (k == event.eventID && config.getReactionsShow()[k]) {

					EventMapping.mapEventOnShape(gl, event, queueAlpha,	color, false);
					return; //if mapped, return
				}
			}

		}
	}
	

	/**
	 * Draw objects in the jogl canvas
	 * 
	 * @param gl
	 * @param event
	 * @param colorAlpha
	 * @param color
	 * @param selected
	 */
	public static final void mapEventOnShape(final GL gl,
			final EventVisPoint event, final float colorAlpha, 
				final float[] color, final boolean selected) {

		// Both branches rely on the display lists already built under ids 1 and 2 in this context;
		// color is used only when not selected and may be null otherwise.
		if (!selected){
			if (event.event == 1) { //if arrow (diffusion)
				gl.glColor4f(color[0], color[1], color[2], colorAlpha);
				gl.glCallList(EventDisplayLists.DL_ARROW);
				
			} else { // is reaction
				gl.glColor4f(color[0], color[1], color[2], colorAlpha);
				gl.glCallList(EventDisplayLists.DL_CUBE);
			}
		} else { //object is selected
			if (event.event == 1) { //if arrow (diffusion)
	
				gl.glColor3f(1, 1, 1); //white             
				gl.glCallList(EventDisplayLists.DL_ARROW);

			} else { // is reaction

				gl.glColor3f(1, 1, 1); //white
				gl.glCallList(EventDisplayLists.DL_CUBE);
			}
		}
	}

}
