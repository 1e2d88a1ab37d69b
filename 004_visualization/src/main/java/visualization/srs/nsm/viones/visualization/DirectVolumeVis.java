/*
 * Draws one viewport of a 3D volume: a perspective camera, an optional species label and colour
 * legend, an optional black cube outline, slice planes, and a shaded 3D texture rendered as a
 * stack of textured planes. renderViewPort sets the camera and the label, rotateScale builds the
 * model orientation, and drawDirectVol picks the stack that faces the viewer. The orientation is
 * kept across frames in the matrices held by config.getgLink(). setActuellSpecies must run before
 * rendering, because the legend and the texture mapping both read the colour it fills in. The two
 * update methods push changed event positions into the volume mapping's texture.
 */
package visualization.srs.nsm.viones.visualization;

import com.sun.opengl.util.GLUT;

import javax.media.opengl.GL;
import javax.media.opengl.glu.GLU;

import visualization.srs.nsm.viones.datastructures.EventVisPoint;
import visualization.srs.nsm.viones.datastructures.SubVolumes;
import visualization.srs.nsm.viones.linking.CubeBorder;
import visualization.srs.nsm.viones.linking.LinkOverviewAndDetail;
import visualization.srs.nsm.viones.mathematic.Vec;

public class DirectVolumeVis {
	
	private GLVolumeViewListener visListener;
	private ConfigData config;
	private SubVolumes subVolumes;
	/**
	 * RGB values of the current species scaled to 0..1. The legend reads them, and every Texture
	 * mapping call receives them. They stay at zero until setActuellSpecies runs.
	 */
	private float[] currentSpeciesColor;
	private int currentSpecie;
	/**
	 * Program bound while the texture stack is drawn. Each renderViewPort call replaces it, and
	 * drawDirectVol binds it; 0 selects the fixed-function pipeline.
	 */
	private int shaderProgram;
	/**
	 * True when the last renderViewPort was given a volume number. It is passed to the Texture
	 * mapping methods.
	 */
	private boolean volumeView;
	
	public DirectVolumeVis(GLVolumeViewListener visListener) {
		this.visListener = visListener;
		this.config = visListener.getConfig();
		this.subVolumes = visListener.getSubVolumes();
		shaderProgram = 0;
		currentSpeciesColor =  new float[3];
	}
	
	/**
	 * volNr is 1-based, since the label indexes getSpeciesInTexture with volNr-1. A value of -1
	 * skips the label and legend and sets volumeView to false.
	 */
	public void renderViewPort(int startX, int startY, int width, int height, GL gl, GLU glu, GLUT glut, int shaderProgram, int volNr, boolean withCubeBorder) {
		this.shaderProgram = shaderProgram;
		gl.glViewport(startX, startY, width, height);
		gl.glMatrixMode(GL.GL_PROJECTION);
		gl.glLoadIdentity();
		// The aspect ratio comes from the viewport size. The near plane is 2 and the far plane is
		// 500, so getDistanceToEye must fall between them for the cube at the origin to stay
		// visible.
		glu.gluPerspective(45.0, (double) width / (double) height, 2.0, 500.0);
		glu.gluLookAt(0.0, 0.0, config.getgLink().getDistanceToEye(), 0, 0, 0, 0, 1, 0);
		gl.glMatrixMode(GL.GL_MATRIX_MODE);
		if(volNr != -1) {
			// Texturing, lighting and the shader are switched off so that the label and legend
			// draw in plain colour.
			gl.glDisable(GL.GL_TEXTURE_3D);
			gl.glEnable(GL.GL_COLOR_MATERIAL);
			gl.glDisable(GL.GL_LIGHTING);
			gl.glUseProgram(0);
			gl.glColor4f(1, 1, 1, 1);
			String volStr = "(" + getSpeziesChar(volNr) + ")";
			String speciesName = config.getSpeciesNames()[config.getgLink().getSpeciesInTexture()[volNr-1]] + " " + volStr;
			RasterFont.displayFont(speciesName, width, height, startX, startY, gl, glu, glut);
			if(config.isVolumenViewlegend()) {
				drawLegendSubtraction(gl, glu, glut);
			}
			volumeView = true;
		} else {
			volumeView = false;
		}

		gl.glColor4f(1, 1, 1, 1);
		// The colour is reset to white around the volume so the texture modulates against full
		// intensity.
		rotateScale(gl, glut, withCubeBorder);
		gl.glColor4f(1, 1, 1, 1);
	}

	public void rotateScale(GL gl, GLUT glut, boolean withCubeBorder) {
		gl.glMatrixMode(GL.GL_MODELVIEW);
		gl.glPushMatrix(); 	
		gl.glLoadIdentity();
		
		// The rotation flag is consumed here, so alpha and beta are applied once per request
		// rather than once per frame.
		if(config.isRotateDirectVol()) {

			gl.glRotatef(config.getAlpha(), 0, 1, 0);
			gl.glRotatef(config.getBeta(), 1, 0, 0);

			gl.glGetFloatv(GL.GL_MODELVIEW_MATRIX, config.getgLink().getRotatedMatrix(), 0);
			// Set translation Vector to null, because there is not allowed any translation on rotation matrixes.
			config.getgLink().getModelViewMatrix()[12] = 0;
			config.getgLink().getModelViewMatrix()[13] = 0;
			config.getgLink().getModelViewMatrix()[14] = 0;

			// Clearing the flag keeps the next frame from applying the same alpha/beta step a
			// second time.
			config.setRotateDirectVol(false);
			gl.glLoadIdentity();
			gl.glMultMatrixf(config.getgLink().getRotatedMatrix(), 0);
		}

		// The stored model-view matrix is multiplied in and then read back. Each new rotation
		// therefore composes with all the earlier ones, and the result persists between frames.
		gl.glMultMatrixf(config.getgLink().getModelViewMatrix(), 0);
		gl.glGetFloatv(GL.GL_MODELVIEW_MATRIX, config.getgLink().getModelViewMatrix(), 0);

		// The cube occupies 0..size on each axis, so shifting it by half its size puts its centre
		// at the origin, which the camera looks at.
		gl.glTranslatef(-config.getCubeSizeX()/2, 0, 0);
		gl.glTranslatef(0, -config.getCubeSizeY()/2, 0);	
		gl.glTranslatef(0, 0, -config.getCubeSizeZ()/2);


		if(withCubeBorder) {
			float[] rgb = {0, 0, 0};
			CubeBorder.drawCubeBorder(gl, glut, rgb);
		}

		drawDirectVol(gl);
		gl.glPopMatrix(); 	
	}

	public void drawDirectVol(GL gl) {
		
		// Slice planes are drawn first, with lighting and without a shader, before the state
		// switches to textured rendering.
		drawSliceInVolume(gl);

		gl.glDisable(GL.GL_LIGHTING);
		gl.glDisable(GL.GL_LIGHT0);
		gl.glDisable(GL.GL_COLOR_MATERIAL);

		gl.glUseProgram(shaderProgram);
		gl.glEnable(GL.GL_TEXTURE_3D);
		gl.glTexEnvf(GL.GL_TEXTURE_ENV, GL.GL_TEXTURE_ENV_MODE,GL.GL_MODULATE);

		// Columns 0, 4 and 8 of the column-major model-view matrix hold the eye-space directions
		// of the model's x, y and z axes. acos below treats these as unit vectors, which holds
		// while the matrix has no scaling.
		float[] m = new float[16];
		gl.glGetFloatv(GL.GL_MODELVIEW_MATRIX, m, 0);
		float[] xAchse = new float[3];
		float[] yAchse = new float[3];
		float[] zAchse = new float[3];
		
		float[] viewVec = {0, 0, -1};

		xAchse[0] = m[0];
		xAchse[1] = m[1];
		xAchse[2] = m[2];
		yAchse[0] = m[4];
		yAchse[1] = m[5];
		yAchse[2] = m[6];
		zAchse[0] = m[8];
		zAchse[1] = m[9];
		zAchse[2] = m[10];
		
		// With the view vector (0,0,-1), each dot product is just the negated z component of that
		// axis in eye space.
		float sX = Vec.skalar(xAchse, viewVec);
		float sY = Vec.skalar(yAchse, viewVec);
		float sZ = Vec.skalar(zAchse, viewVec);

		double angToX = Math.acos(sX);
		double angToY = Math.acos(sY);
		double angToZ = Math.acos(sZ);

		String Stapel = "";
		
		// Folding each angle into 0..π/2 makes an axis pointing towards or away from the viewer
		// equally close; the sign is taken from sX, sY and sZ afterwards.
		if(angToX > Math.PI/2) {
			angToX = Math.PI - angToX;
		}

		if(angToY > Math.PI/2) {
			angToY = Math.PI - angToY;
		}

		if(angToZ > Math.PI/2) {
			angToZ = Math.PI - angToZ;
		}

		// The axis with the smallest folded angle is the one most nearly along the view. Ties go
		// to y or z. Example with the identity matrix: sZ=-1 gives angToZ=π, folded to 0, while x
		// and y are both at π/2, so "+z" is chosen. A positive dot product means the axis points
		// away from the eye, which selects the negative stack.
		if (angToX < angToY) {
			if (angToX < angToZ) {
				if(sX > 0) {
					Stapel = "-x";
				} else {
					Stapel = "+x";
				}
			} else {
				if(sZ > 0) {
					Stapel = "-z";
				} else {
					Stapel = "+z";
				}
			}
		} else {
			if (angToY < angToZ) {
				if(sY > 0) {
					Stapel = "-y";
				} else {
					Stapel = "+y";
				}
			} else {
				if(sZ > 0) {
					Stapel = "-z";
				} else {
					Stapel = "+z";
				}
			}
		}
		
		
		// Each stack uses the slice count for its own axis.
		switch(Stapel) {
		case "+z":
			Texture.mapTexturePosZ(gl, config.getSizeZ(), volumeView, config, currentSpeciesColor);
			break;
		case "-z":
			Texture.mapTextureNegZ(gl, config.getSizeZ(), volumeView, config, currentSpeciesColor);
			break;
		case "+x":
			Texture.mapTexturePosX(gl, config.getSizeX(), volumeView, config, currentSpeciesColor);
			break;
		case "-x":
			Texture.mapTextureNegX(gl, config.getSizeX(), volumeView, config, currentSpeciesColor);
			break;
		case "+y":
			Texture.mapTexturePosY(gl, config.getSizeY(), volumeView, config, currentSpeciesColor);
			break;
		case "-y":
			Texture.mapTextureNegY(gl, config.getSizeY(), volumeView, config, currentSpeciesColor);
			break;
		}
		
		// Lighting and colour material are restored and the program is unbound, so anything drawn
		// later uses the fixed-function state again.
		gl.glDisable(GL.GL_TEXTURE_3D);
		gl.glEnable(GL.GL_COLOR_MATERIAL);
		gl.glEnable(GL.GL_LIGHTING);
		gl.glEnable(GL.GL_LIGHT0);

		gl.glUseProgram(0);
	}

	public void update3DTexture(GL gl) {
		// Only the newest queued event is applied. Event type 1 carries two positions (u,v,w and
		// p,q,r), and both are refreshed; any other type carries one.
		if(!config.getEventQue().isEmpty()) {
			EventVisPoint event = config.getEventQue().getLastElement();
			if(event.event == 1) {
				config.getMainFrame().getVolMapping().updateData(event.u, event.v, event.w, gl);
				config.getMainFrame().getVolMapping().updateData(event.p, event.q, event.r, gl);
			} else {
				config.getMainFrame().getVolMapping().updateData(event.u, event.v, event.w, gl);
			}
		}
	}

	public void update3DTexturePosition(GL gl) {
		// The empty-queue check guards the call, but the event itself comes from the offline
		// subtraction view, which may return null.
		if(!config.getEventQue().isEmpty()) {
			EventVisPoint event = config.getOffLineVis().getEventSubtraction();
			if(event != null) {
				if(event.event == 1) {
					config.getMainFrame().getVolMapping().updateData(event.u, event.v, event.w, gl);
					config.getMainFrame().getVolMapping().updateData(event.p, event.q, event.r, gl);
				} else {
					config.getMainFrame().getVolMapping().updateData(event.u, event.v, event.w, gl);
				}
			}
		}
	}

	public void drawSliceInVolume(GL gl) {
		gl.glEnable(GL.GL_LIGHTING);
		gl.glEnable(GL.GL_LIGHT0);
		gl.glEnable(GL.GL_COLOR_MATERIAL);
		gl.glUseProgram(0);
		// Axis 1, 2 and 3 select x, y and z. Any other value draws no slice.
		if(config.isSlicing()) {
			if(config.getSliceAxis() == 1) {
				LinkOverviewAndDetail.drawSliceXInOverview(gl, config);
			} else if(config.getSliceAxis() == 2) {
				LinkOverviewAndDetail.drawSliceYInOverview(gl, config);
			} else if(config.getSliceAxis() == 3) {
				LinkOverviewAndDetail.drawSliceZInOverview(gl, config);
			}
		}
	}	

	public void drawLegendSubtraction(GL gl, GLU glu, GLUT glut) {
		boolean subtractionModus = config.isSubtractionModus();
		// The label's maximum comes from the normal sub-volumes, or from the subtraction voxels in
		// subtraction mode.
		int max = subVolumes.maxElements[currentSpecie];
		if(subtractionModus) {
			max = config.getOffLineVis().getSubtractionVoxels().maxElements[currentSpecie];
		}
		gl.glMatrixMode(GL.GL_PROJECTION);
		gl.glPushMatrix();
		gl.glLoadIdentity();
		// A unit orthographic projection lets the legend be placed in fractions of the viewport.
		gl.glOrtho(0.0, 1.0, 0.0, 1.0, -1.0, 1.0);
		gl.glMatrixMode(GL.GL_MODELVIEW);

		float x = 0.02f;
		float y = 0.05f;

		float width = 0.08f;
		float height = 0.3f;

		if(!subtractionModus) {
			height *= 2;
		}

		// The top edge is always at 0.95. In subtraction mode: height 0.3 and y 0.65, so the
		// colour half spans 0.8–0.95 and the complementary half 0.65–0.8. Otherwise: height 0.6
		// and y 0.35, so one gradient spans 0.65–0.95 and 0 is labelled at 0.65.
		y = 1f - height - y;

		// Smooth shading interpolates alpha between the opaque top and the transparent midpoint;
		// flat shading is restored at the end.
		gl.glShadeModel(GL.GL_SMOOTH);
		gl.glBegin(GL.GL_QUADS);
		{
			gl.glColor4f(currentSpeciesColor[0], currentSpeciesColor[1], currentSpeciesColor[2], 1);
			gl.glVertex3f(x, y+height, 0);
			gl.glColor4f(currentSpeciesColor[0], currentSpeciesColor[1], currentSpeciesColor[2], 1);
			gl.glVertex3f(x+width, y+height, 0);
			gl.glColor4f(currentSpeciesColor[0], currentSpeciesColor[1], currentSpeciesColor[2], 0);
			gl.glVertex3f(x+width, y+height/2, 0);
			gl.glColor4f(currentSpeciesColor[0], currentSpeciesColor[1], currentSpeciesColor[2], 0);
			gl.glVertex3f(x, y+height/2, 0);

			// Negative values are shown in the complement of the species colour, fading from the
			// bottom edge up to the midpoint.
			if(subtractionModus) {
				gl.glColor4f(1-currentSpeciesColor[0], 1-currentSpeciesColor[1], 1-currentSpeciesColor[2], 1);
				gl.glVertex3f(x, y, 0);
				gl.glColor4f(1-currentSpeciesColor[0], 1-currentSpeciesColor[1], 1-currentSpeciesColor[2], 1);
				gl.glVertex3f(x+width, y, 0);
				gl.glColor4f(1-currentSpeciesColor[0], 1-currentSpeciesColor[1], 1-currentSpeciesColor[2], 0);
				gl.glVertex3f(x+width, y+height/2, 0);
				gl.glColor4f(1-currentSpeciesColor[0], 1-currentSpeciesColor[1], 1-currentSpeciesColor[2], 0);
				gl.glVertex3f(x, y+height/2, 0);
			}

		}
		gl.glEnd();

		gl.glColor4f(1,1,1,1);
		// The labels sit just right of the bar, at the top (max), the midpoint (0) and, in
		// subtraction mode, the bottom (-max).
		gl.glRasterPos3f(0.1f, y+height, 0);
		glut.glutBitmapString(GLUT.BITMAP_8_BY_13, " " +String.valueOf(max));
		gl.glRasterPos3f(0.1f, y+height/2, 0);
		glut.glutBitmapString(GLUT.BITMAP_8_BY_13, " 0");
		if(subtractionModus) {
			gl.glRasterPos3f(0.1f, y, 0);
			glut.glutBitmapString(GLUT.BITMAP_8_BY_13, "-" +String.valueOf(max));
		}
		gl.glShadeModel(GL.GL_FLAT);

		gl.glMatrixMode(GL.GL_PROJECTION);
		gl.glPopMatrix();
		gl.glMatrixMode(GL.GL_MODELVIEW);
	}

	/**
	 * Colour components are converted from 0..255 to 0..1; for example, 255 becomes 1.0 and 128
	 * becomes about 0.502.
	 */
	public void setActuellSpecies(int specie) {
		currentSpecie = specie;
		currentSpeciesColor[0] = config.getgLink().getSpeciesColor()[specie].getRed() * 1.0f/255;
		currentSpeciesColor[1] = config.getgLink().getSpeciesColor()[specie].getGreen() * 1.0f/255;
		currentSpeciesColor[2] = config.getgLink().getSpeciesColor()[specie].getBlue() * 1.0f/255;
	}

	/**
	 * Finds the species index of the volNr-th visible volume and returns it as a letter. The
	 * letter advances for every species, shown or not. Example: with show flags [false,true,true]
	 * and volNr 2, the result is 'C'. If fewer volumes are visible, the loop runs out and returns
	 * 'A' plus getSmax().
	 */
	public String getSpeziesChar(int volNr) {
		char chr = 'A';
		int counter = 1;
		for(int i = 0; i < config.getSmax(); i++) {
			if(config.getgLink().getShowVolume()[i]) {
				if(counter == volNr) {
					break;
				} else {
					counter++;
				}
			}
			chr++;
		}
		return String.valueOf(chr);
	}
}
