/*
 * Draws simulation events as points inside a cube whose sides map the simulation grid, optionally
 * with one species' volume drawn over it, and lets the user pick an event to see its details.
 * renderScatterplot sets the viewport and a projection that already holds the camera, then
 * rotateScale rebuilds the model view from rotation state kept in ConfigData and calls
 * drawScatterplot. drawScatterplot tests events against the last mouse pick, records the winner in
 * nearestEvent and draws every event. Back in renderScatterplot the volume is drawn and the picked
 * event's dialog shown, after which nearestEvent is cleared.
 */
package visualization.srs.nsm.viones.visualization;

import com.sun.opengl.util.GLUT;

import java.util.Vector;

import javax.media.opengl.GL;
import javax.media.opengl.glu.GLU;

import visualization.srs.nsm.viones.datastructures.EventVisPoint;
import visualization.srs.nsm.viones.datastructures.EventVisQueue;
import visualization.srs.nsm.viones.linking.CubeBorder;
import visualization.srs.nsm.viones.mapping.EventMapping;
import visualization.srs.nsm.viones.mathematic.Vec;

/**
 * Handle the display of the scatterplot/phase space plot
 * 
 *
 */
public class Scatterplot3D {

	private GLScatterplotViewListener visListener;
	private ConfigData config;
	private EventVisQueue eventQueue;
	/**
	 * Queue index of the picked event, or -1; set by drawScatterplot and consumed once by
	 * renderScatterplot.
	 */
	private int nearestEvent;

	Scatterplot3D(GLScatterplotViewListener visListener) {
		this.visListener = visListener;
		config = visListener.getConfig();
		eventQueue = config.getEventQue();
		nearestEvent = -1;
		
		config.setRotateScatplot(false);
	}

	public void renderScatterplot(GL gl, GLU glu, GLUT glut, int startX,
			int startY, int width, int height) {
		// viewport and projection
		gl.glViewport(startX, startY, width, height);
		gl.glMatrixMode(GL.GL_PROJECTION);
		gl.glLoadIdentity();
		glu.gluPerspective(45.0, (double) width / (double) height, 2.0, 500.0);

		// gluLookAt is applied while the projection matrix is current, so the camera lives there
		// and rotateScale can reset the modelview to identity.
		glu.gluLookAt(0, 0, config.getgLink().getDistanceToEye(), 0, 0, 0, 0,
				1, 0);
		rotateScale(gl, glu, glut);

		// direct volume
		if (config.isEventsAndVolume() && config.getVolumeForEventView() != -1) {
			
			// lighting off for the volume rendering
			gl.glDisable(GL.GL_LIGHTING);
			gl.glDisable(GL.GL_LIGHT0);
			gl.glDisable(GL.GL_COLOR_MATERIAL);
			
			visListener.getDirectVolVis().setActuellSpecies(config.getVolumeForEventView());

			// index of the selected volume among the shown volumes
			int shaderNr = 0;
			// Counts the shown volumes that come before the selected one; with showVolume [true,
			// false, true, true] and volume 2 selected, shaderNr is 1 and the G program is used. A
			// count of 3 or more falls to A.
			for (int i = 0; i < config.getSmax(); i++) {
				if (config.getgLink().getShowVolume()[i]) {
					if (i == config.getVolumeForEventView()) {
						break;
					}
					shaderNr++;
				}
			}

			// direct volume painter
			int shader = 0;
			if (shaderNr == 0) {
				shader = config.getShaderProgramR();
			} else if (shaderNr == 1) {
				shader = config.getShaderProgramG();
			} else if (shaderNr == 2) {
				shader = config.getShaderProgramB();
			} else {
				shader = config.getShaderProgramA();
			}
			System.out.println(shader);
			visListener.getDirectVolVis().renderViewPort(startX, startY, width,
					height, gl, glu, glut, shader, -1, false);
		}

		// events
		if (nearestEvent != -1) {
			EventVisPoint tempEvent = eventQueue.getElement(nearestEvent);
			// Event type 1 opens the diffusion dialog and hides the reaction dialog; any other
			// type does the reverse.
			if (tempEvent.event == 1) {
				config.getMainFrame().getDialogReactionInfo().setVisible(false);
				config.getMainFrame().getDialogDiffusionInfo().showInfo(
						tempEvent);
			} else {
				config.getMainFrame().getDialogDiffusionInfo().setVisible(
						false);
				config.getMainFrame().getDialogReactionInfo().showInfo(
						tempEvent);
			}
			// Cleared so each pick shows its dialog once.
			nearestEvent = -1;

		}
	}

	/**
	 * This method rotates the scatterplot and moves it in the model view matrix
	 * 
	 * @param gl
	 * @param glu
	 * @param glut
	 */
	public void rotateScale(GL gl, GLU glu, GLUT glut) {
		gl.glMatrixMode(GL.GL_MODELVIEW);
		gl.glPushMatrix();
		gl.glLoadIdentity();

		// rotate cube
		if (config.isRotateScatplot()) {
			// The new rotation, alpha about y then beta about x, is built from identity and read
			// back; the stored modelview's translation entries 12 to 14 are zeroed, and
			// multiplying the stored matrix after the rotation below folds this step into the kept
			// orientation.
			gl.glRotatef(config.getAlpha(), 0, 1, 0);
			gl.glRotatef(config.getBeta(), 1, 0, 0);
			gl.glGetFloatv(GL.GL_MODELVIEW_MATRIX, config.getgLink()
					.getRotatedMatrix(), 0);
			config.getgLink().getModelViewMatrix()[12] = 0.0f;
			config.getgLink().getModelViewMatrix()[13] = 0.0f;
			config.getgLink().getModelViewMatrix()[14] = 0.0f;

			// apply the rotation only once
			config.setRotateScatplot(false);
			gl.glLoadIdentity();
			gl.glMultMatrixf(config.getgLink().getRotatedMatrix(), 0);

		}
		// modelView
		gl.glMultMatrixf(config.getgLink().getModelViewMatrix(), 0);
		// The product is saved back, so the stored matrix carries every rotation applied so far.
		gl.glGetFloatv(GL.GL_MODELVIEW_MATRIX, config.getgLink()
				.getModelViewMatrix(), 0);

		// center cube
		gl.glTranslatef(-config.getCubeSizeX() / 2f, 0, 0);
		// Shifting by minus half of each cube side puts the cube's centre at the origin, so
		// rotation turns it about its centre.
		gl.glTranslatef(0, -config.getCubeSizeY() / 2f, 0);
		gl.glTranslatef(0, 0, -config.getCubeSizeZ() / 2f);

		drawScatterplot(gl, glu, glut);

		gl.glPopMatrix();
	}

	/**
	 * Painter for the scatterplots
	 * 
	 * @param gl
	 * @param glu
	 * @param glut
	 */
	public void drawScatterplot(GL gl, GLU glu, GLUT glut) {
		// 3D texturing is switched off so texture state left by the volume pass does not apply to
		// the border and events.
		gl.glDisable(GL.GL_TEXTURE_3D);
		// render cube border
		CubeBorder.drawCubeBorder(gl, glut, new float[] { 1, 1, 1 });

		gl.glPushMatrix();
		// events
		gl.glEnable(GL.GL_LIGHTING);
		gl.glEnable(GL.GL_LIGHT0);
		gl.glEnable(GL.GL_COLOR_MATERIAL);
		
		Vector<PickedEvent> vecPickedEvents = new Vector<PickedEvent>();

		// picking
		if (config.isPickingEvent()) {
			for (int i = 0; i < eventQueue.getCurrentEventAmount(); i++) {
				try {
					// A failing getElement throws before the matrix push, so a skipped event
					// leaves the matrix stack balanced.
					EventVisPoint tempEvent = eventQueue.getElement(i);

					// move to the right position
					gl.glPushMatrix();
					// new position in relation to the scatterplot dimension
					gl.glTranslatef(
							(float) tempEvent.u / (config.getSizeX() * 1f)
									* config.getCubeSizeX(),
							(float) tempEvent.v / (config.getSizeY() * 1f)
									* config.getCubeSizeY(),
							(float) tempEvent.w / (config.getSizeZ() * 1f)
									* config.getCubeSizeZ());

					int viewport[] = new int[4];
					double mvmatrix[] = new double[16];
					double projmatrix[] = new double[16];
					gl.glGetIntegerv(GL.GL_VIEWPORT, viewport, 0);
					gl.glGetDoublev(GL.GL_MODELVIEW_MATRIX, mvmatrix, 0);
					gl.glGetDoublev(GL.GL_PROJECTION_MATRIX, projmatrix, 0);
					/*
					 * note viewport[3] is height of window in pixels
					 */
					double windowCoord[] = new double[3];
					// Projecting the local origin gives the event's window position; y is flipped
					// with the viewport height, so with height 500 a window y of 300 gives realy
					// 199, and the event counts as hit when the mouse lies within 10 pixels of it
					// on both axes.
					glu.gluProject(0, 0, 0, mvmatrix, 0, projmatrix,
							0, viewport, 0, windowCoord, 0);

					int realy = viewport[3] - (int) windowCoord[1] - 1;
					if ((windowCoord[0] - 10) < config.getMousePickX()
							&& (config.getMousePickX() < windowCoord[0] + 10)
							&& realy - 10 < config.getMousePickY()
							&& config.getMousePickY() < realy + 10) {

						vecPickedEvents.add(new PickedEvent(i,windowCoord[0],
								windowCoord[1]));
					}
					gl.glPopMatrix();
					
				} catch (ArrayIndexOutOfBoundsException exe) {
				}

			}
			// The pick position is reset to -1 after one pass so the same click is not handled
			// again.
			config.setMousePickX(-1);
			config.setMousePickY(-1);

			nearestEvent = -1;
			double tempLength = 99999f;
			// Among the hits, the one whose projected window position is shortest as a vector from
			// the window origin wins; with no hits nearestEvent stays -1.
			for (int i = 0; i < vecPickedEvents.size(); i++) {
				double []vec = new double[3];
				PickedEvent pe = vecPickedEvents.elementAt(i);
				vec[0] = pe.getWindowPosX();
				vec[1]= pe.getWindowPosY();
				vec[2]=0;
				if(tempLength>Vec.length(vec)){
					tempLength = Vec.length(vec);
					nearestEvent = pe.getEventQueuePos();
				}
			}
		}

		// Every event is drawn each frame, with nearestEvent and its own index passed to
		// EventMapping.
		for (int i = 0; i < config.getEventQue().getCurrentEventAmount(); i++) {
			try {
				EventVisPoint tempEvent = config.getEventQue().getElement(i);
				// Each event sits at its grid coordinate scaled to the cube; u = 50 on a grid of
				// sizeX 100 with cubeSizeX 2 gives x = 1.0.
				gl.glPushMatrix();

				// new position in relation to the scatterplot dimension
				gl.glTranslatef(
						(float) tempEvent.u / (config.getSizeX() * 1f)
								* config.getCubeSizeX(),
						(float) tempEvent.v / (config.getSizeY() * 1f)
								* config.getCubeSizeY(),
						(float) tempEvent.w / (config.getSizeZ() * 1f)
								* config.getCubeSizeZ());

				// render event
				EventMapping.mapEvent(gl, tempEvent, nearestEvent, i, config);

				gl.glPopMatrix();
			} catch (ArrayIndexOutOfBoundsException exe) {
			}
		}
		// Matches the push made before lighting was enabled.
		gl.glPopMatrix();
		
		
	}
}
