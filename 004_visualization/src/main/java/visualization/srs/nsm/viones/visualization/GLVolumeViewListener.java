/*
 * Drives the OpenGL canvas that shows the direct volume rendering of up to four species, each in
 * its own part of the window. init links one shared vertex shader with eight fragment shaders into
 * R, G, B and A programs for normal and subtraction data, and copies the handles into ConfigData
 * so other views can use them. display first services one-shot request flags held in ConfigData
 * for rebuilding, reloading or updating the 3D texture, clearing each flag after its work. It then
 * draws through renderDirectVolMainViewPort, which splits the window by the number of shown
 * volumes and hands each part to the shared DirectVolumeVis. reshape only stores the size used by
 * the next frame.
 */
package visualization.srs.nsm.viones.visualization;

import com.sun.opengl.util.GLUT;

import javax.media.opengl.GL;
import javax.media.opengl.GLAutoDrawable;
import javax.media.opengl.GLEventListener;
import javax.media.opengl.glu.GLU;

import visualization.srs.nsm.viones.datastructures.SubVolumes;
import visualization.srs.nsm.viones.mapping.EventDisplayLists;
import visualization.srs.nsm.viones.shader.ShaderNSM;

/**
 * 3D direct volume rendering
 */
public class GLVolumeViewListener implements GLEventListener {
	/**
	 * Set to 500 by init and replaced by reshape; display uses them as the full area that is split
	 * among the volumes.
	 */
	private int width, height; // window size

	/**
	 * Program handles built in init; each channel program is paired with one species slot when
	 * rendering.
	 */
	private int shaderProgramR, shaderProgramG, shaderProgramB, 
				shaderProgramA;
	private int shaderProgramSubtractionR, shaderProgramSubtractionG,
				shaderProgramSubtractionB, shaderProgramSubtractionA;

	/**
	 * Shared renderer, also handed out through getDirectVolVis so another view can draw a volume
	 * with it.
	 */
	private DirectVolumeVis directVolVis;

	private SubVolumes subVolumes;

	private ConfigData config;

	/**
	 * Reassigned at the start of each display call so rendering uses the drawable's current GL.
	 */
	private GL gl;
	private GLU glu;
	private GLUT glut;

	public GLVolumeViewListener(SubVolumes subVolumes, ConfigData config) {
		this.subVolumes = subVolumes;
		// config is assigned before DirectVolumeVis is built with this listener, and the rotate
		// flag starts off so no rotation is applied before one is requested.
		this.config = config;
		config.setRotateDirectVol(false);
		directVolVis = new DirectVolumeVis(this);
	}

	/**
	 * init OpenGL
	 */
	@Override
	public void init(GLAutoDrawable drawable) {
		// Rotation angles start at zero each time the context is initialised.
		config.setAlpha(0);
		config.setBeta(0);
		width = 500;
		height = 500;

		gl = drawable.getGL();
		glu = new GLU();
		glut = new GLUT();
		// The display lists are built here because they need a live GL context; their size comes
		// from the configured object size.
		config.setDisplayList(new EventDisplayLists(gl, config.getObjectSize()));
		// opengl functions
		gl.glClear(GL.GL_COLOR_BUFFER_BIT | GL.GL_DEPTH_BUFFER_BIT);
		gl.glClearColor(0.3f, 0.3f, 0.3f, 0.0f);
		gl.glEnable(GL.GL_DEPTH_TEST);
		gl.glEnable(GL.GL_BLEND);
		gl.glBlendFunc(GL.GL_SRC_ALPHA, GL.GL_ONE_MINUS_SRC_ALPHA);
		gl.glShadeModel(GL.GL_FLAT);

		// load shader
		int shaderV = ShaderNSM.loadShader(GL.GL_VERTEX_SHADER, "vertexTex", gl);
		// The single vertex shader loaded above is linked into all eight programs; only the
		// fragment shader differs per channel and mode.
		int shaderFR = ShaderNSM.loadShader(GL.GL_FRAGMENT_SHADER, "fragmentTexR",gl);
		int shaderFG = ShaderNSM.loadShader(GL.GL_FRAGMENT_SHADER, "fragmentTexG",gl);
		int shaderFB = ShaderNSM.loadShader(GL.GL_FRAGMENT_SHADER, "fragmentTexB",gl);
		int shaderFA = ShaderNSM.loadShader(GL.GL_FRAGMENT_SHADER, "fragmentTexA",gl);
		
		int shaderFagmentSubtractionR = ShaderNSM.loadShader(GL.GL_FRAGMENT_SHADER, "fragmentTexSubtractionR",gl);
		int shaderFagmentSubtractionG = ShaderNSM.loadShader(GL.GL_FRAGMENT_SHADER, "fragmentTexSubtractionG",gl);
		int shaderFagmentSubtractionB = ShaderNSM.loadShader(GL.GL_FRAGMENT_SHADER, "fragmentTexSubtractionB",gl);
		int shaderFagmentSubtractionA = ShaderNSM.loadShader(GL.GL_FRAGMENT_SHADER, "fragmentTexSubtractionA",gl);
		
		shaderProgramR= ShaderNSM.createProgram(gl, shaderV, shaderFR);
		shaderProgramG= ShaderNSM.createProgram(gl, shaderV, shaderFG);
		shaderProgramB= ShaderNSM.createProgram(gl, shaderV, shaderFB);
		shaderProgramA= ShaderNSM.createProgram(gl, shaderV, shaderFA);
		
		shaderProgramSubtractionR = ShaderNSM.createProgram(gl, shaderV,shaderFagmentSubtractionR);
		shaderProgramSubtractionG = ShaderNSM.createProgram(gl, shaderV,shaderFagmentSubtractionG);
		shaderProgramSubtractionB = ShaderNSM.createProgram(gl, shaderV,shaderFagmentSubtractionB);
		shaderProgramSubtractionA = ShaderNSM.createProgram(gl, shaderV,shaderFagmentSubtractionA);
		
		// Published in ConfigData so code outside this listener, such as the scatterplot's volume
		// overlay, uses the same programs.
		config.setShaderProgramA(shaderProgramA);
		config.setShaderProgramR(shaderProgramR);
		config.setShaderProgramG(shaderProgramG);
		config.setShaderProgramB(shaderProgramB);
		
		config.setShaderProgramSubtractionA(shaderProgramSubtractionA);
		config.setShaderProgramSubtractionR(shaderProgramSubtractionR);
		config.setShaderProgramSubtractionG(shaderProgramSubtractionG);
		config.setShaderProgramSubtractionB(shaderProgramSubtractionB);

		// 3D Texture
		config.getMainFrame().getVolMapping().gen3DTexture(gl);

		// Leaves the modelview matrix current for the rendering code that follows.
		gl.glMatrixMode(GL.GL_MODELVIEW);
	}

	/**
	 * render volume information
	 */
	@Override
	public void display(GLAutoDrawable drawable) {
		gl = drawable.getGL();

		// Request flags are handled in this order within one frame: a plain texture rebuild, a
		// full reload from new voxel data, then an in-place texture update; each flag is cleared
		// after its work so it runs once per request.
		if (config.isRebuildTextureStackDirect()) {
			/*
			 * regenerate the 3D texture.
			 */
			config.getMainFrame().getVolMapping().gen3DTexture(gl);
			config.setRebuildTextureStackDirect(false);
		}

		if (config.isRcReload3DTextur()) {
			// 1. load the voxels into the sub volumes
			// 2. build the textures for the shown species
			// 3. generate the 3D texture
			if (!config.isSubtractionModus()) {
				// Subtraction mode loads the difference voxels instead of the plain ones, so the
				// same texture path shows either.
				config.getMainFrame().getVolMapping().changeSubvolumes(
						config.getOffLineVis().getVoxels());
			} else {
				config.getMainFrame().getVolMapping().changeSubvolumes(
						config.getOffLineVis().getSubtractionVoxels());
			}
			// Slots 0 to 3 of the species-in-texture array pick which species fill the four
			// texture channels; the 3D texture is then regenerated from them.
			config.getMainFrame().getVolMapping().buildTextures(
					config.getgLink().getSpeciesInTexture()[0],
					config.getgLink().getSpeciesInTexture()[1],
					config.getgLink().getSpeciesInTexture()[2],
					config.getgLink().getSpeciesInTexture()[3]);
			config.getMainFrame().getVolMapping().gen3DTexture(gl);
			config.setRcReload3DTextur(false);
		}

		if (config.isRcTextureUpdateNow()) {
			directVolVis.update3DTexture(gl);
			// In subtraction interval mode the texture position is refreshed as well as its
			// contents.
			if (config.isSubtractionIntervall()) {
				directVolVis.update3DTexturePosition(gl);
			}
			config.setRcTextureUpdateNow(false);
		}

		// render direct volume
		if (!config.isRcDontRender() || config.isRcMouseDragged()) {
			// A frame is drawn unless rendering is suppressed, but a mouse drag forces one frame;
			// the drag flag is reset afterwards so later frames honour the suppression again.
			glu = new GLU();
			gl.glClear(GL.GL_COLOR_BUFFER_BIT | GL.GL_DEPTH_BUFFER_BIT);
			gl.glClearColor(0.3f, 0.3f, 0.3f, 0.0f);
			renderDirectVolMainViewPort(0, 0, width, height);
			config.setRcMouseDragged(false);
		}
	}

	/**
	 * function for rendering in main view port
	 * 
	 * @param startX
	 *            - OpenGL compatible
	 * @param startY
	 *            - OpenGL compatible
	 * @param w
	 *            - OpenGL compatible
	 * @param h
	 *            - OpenGL compatible
	 */
	private void renderDirectVolMainViewPort(int startX, int startY, int w,
			int h) {
		// subtraction rendering
		if (config.isSubtractionModus()) {
			// The window split follows the volume count in both modes: one volume fills it; two
			// put species 1 below species 0, since startY + h/2 is the upper half in OpenGL's
			// bottom-left window coordinates; three or four use quadrants, species 1 bottom-left,
			// 0 top-left, 3 bottom-right and 2 top-right, with bottom-right left empty for three.
			// A 500x500 window gives 250x250 quadrants; integer halving drops a pixel row or
			// column for odd sizes. Any other count draws nothing.
			if (config.getgLink().getNrOfDirectVolVis() == 1) {
				directVolVis.setActuellSpecies(config.getgLink()
						.getSpeciesInTexture()[0]);
				// Species slot k is always drawn with the k-th channel program and the number k+1,
				// so slot 0 pairs with R and 1, and slot 3 with A and 4.
				directVolVis.renderViewPort(startX, startY, w, h, gl, glu,
						glut, shaderProgramSubtractionR, 1, true);
			} else if (config.getgLink().getNrOfDirectVolVis() == 2) {
				directVolVis.setActuellSpecies(config.getgLink()
						.getSpeciesInTexture()[1]);
				directVolVis.renderViewPort(startX, startY, w, h / 2, gl, glu,
						glut, shaderProgramSubtractionG, 2, true);

				directVolVis.setActuellSpecies(config.getgLink()
						.getSpeciesInTexture()[0]);
				directVolVis.renderViewPort(startX, startY + h / 2, w, h / 2,
						gl, glu, glut, shaderProgramSubtractionR, 1, true);

			} else if (config.getgLink().getNrOfDirectVolVis() == 3) {
				// equidistant, but its possible dont show one or more volumes
				// in this view port.
				directVolVis.setActuellSpecies(config.getgLink()
						.getSpeciesInTexture()[1]);
				directVolVis.renderViewPort(startX, startY, w / 2, h / 2, gl,
						glu, glut, shaderProgramSubtractionG, 2, true);

				directVolVis.setActuellSpecies(config.getgLink()
						.getSpeciesInTexture()[0]);
				directVolVis.renderViewPort(startX, startY + h / 2, w / 2,
						h / 2, gl, glu, glut, shaderProgramSubtractionR, 1,
						true);

				directVolVis.setActuellSpecies(config.getgLink()
						.getSpeciesInTexture()[2]);
				directVolVis.renderViewPort(startX + w / 2, startY + h / 2,
						w / 2, h / 2, gl, glu, glut, shaderProgramSubtractionB,
						3, true);

			} else if (config.getgLink().getNrOfDirectVolVis() == 4) {
				// equidistant, but its possible dont show one or more volumes
				// in this view port.
				directVolVis.setActuellSpecies(config.getgLink()
						.getSpeciesInTexture()[1]);
				directVolVis.renderViewPort(startX, startY, w / 2, h / 2, gl,
						glu, glut, shaderProgramSubtractionG, 2, true);

				directVolVis.setActuellSpecies(config.getgLink()
						.getSpeciesInTexture()[0]);
				directVolVis.renderViewPort(startX, startY + h / 2, w / 2,
						h / 2, gl, glu, glut, shaderProgramSubtractionR, 1,
						true);

				directVolVis.setActuellSpecies(config.getgLink()
						.getSpeciesInTexture()[3]);
				directVolVis.renderViewPort(startX + w / 2, startY, w / 2,
						h / 2, gl, glu, glut, shaderProgramSubtractionA, 4,
						true);

				directVolVis.setActuellSpecies(config.getgLink()
						.getSpeciesInTexture()[2]);
				directVolVis.renderViewPort(startX + w / 2, startY + h / 2,
						w / 2, h / 2, gl, glu, glut, shaderProgramSubtractionB,
						3, true);
			}
		} else {
			// normal simulation rendering
			if (config.getgLink().getNrOfDirectVolVis() == 1) {
				// Same layout as subtraction mode, using the plain channel programs.
				directVolVis.setActuellSpecies(config.getgLink()
						.getSpeciesInTexture()[0]);
				directVolVis.renderViewPort(startX, startY, w, h, gl, glu,
						glut, shaderProgramR, 1, true);
			} else if (config.getgLink().getNrOfDirectVolVis() == 2) {
				directVolVis.setActuellSpecies(config.getgLink()
						.getSpeciesInTexture()[1]);
				directVolVis.renderViewPort(startX, startY, w, h / 2, gl, glu,
						glut, shaderProgramG, 2, true);

				directVolVis.setActuellSpecies(config.getgLink()
						.getSpeciesInTexture()[0]);
				directVolVis.renderViewPort(startX, startY + h / 2, w, h / 2,
						gl, glu, glut, shaderProgramR, 1, true);

			} else if (config.getgLink().getNrOfDirectVolVis() == 3) {
				// equidistant, but its possible dont show one or more volumes
				// in this view port.
				directVolVis.setActuellSpecies(config.getgLink()
						.getSpeciesInTexture()[1]);
				directVolVis.renderViewPort(startX, startY, w / 2, h / 2, gl,
						glu, glut, shaderProgramG, 2, true);

				directVolVis.setActuellSpecies(config.getgLink()
						.getSpeciesInTexture()[0]);
				directVolVis.renderViewPort(startX, startY + h / 2, w / 2,
						h / 2, gl, glu, glut, shaderProgramR, 1, true);

				directVolVis.setActuellSpecies(config.getgLink()
						.getSpeciesInTexture()[2]);
				directVolVis.renderViewPort(startX + w / 2, startY + h / 2,
						w / 2, h / 2, gl, glu, glut, shaderProgramB, 3, true);

			} else if (config.getgLink().getNrOfDirectVolVis() == 4) {
				// equidistant, but its possible dont show one or more volumes
				// in this view port.
				directVolVis.setActuellSpecies(config.getgLink()
						.getSpeciesInTexture()[1]);
				directVolVis.renderViewPort(startX, startY, w / 2, h / 2, gl,
						glu, glut, shaderProgramG, 2, true);

				directVolVis.setActuellSpecies(config.getgLink()
						.getSpeciesInTexture()[0]);
				directVolVis.renderViewPort(startX, startY + h / 2, w / 2,
						h / 2, gl, glu, glut, shaderProgramR, 1, true);

				directVolVis.setActuellSpecies(config.getgLink()
						.getSpeciesInTexture()[3]);
				directVolVis.renderViewPort(startX + w / 2, startY, w / 2,
						h / 2, gl, glu, glut, shaderProgramA, 4, true);

				directVolVis.setActuellSpecies(config.getgLink()
						.getSpeciesInTexture()[2]);
				directVolVis.renderViewPort(startX + w / 2, startY + h / 2,
						w / 2, h / 2, gl, glu, glut, shaderProgramB, 3, true);
			}
		}

	}

	/**
	 * Display mode and device changes are ignored.
	 */
	@Override
	public void displayChanged(GLAutoDrawable drawable,
			boolean modeChanged, boolean deviceChanged) {
	}

	/**
	 * Sets the view port size
	 */
	@Override
	public void reshape(GLAutoDrawable drawable, int x, int y, int w, int h) {
		// Only stores the size; display sets the viewports from these values on each frame.
		width = w;
		height = h;
	}

	/* Getter and setter */
	public ConfigData getConfig() {
		return config;
	}

	public void setConfig(ConfigData config) {
		this.config = config;
	}

	public SubVolumes getSubVolumes() {
		return subVolumes;
	}

	public void setSubVolumes(SubVolumes subVolumes) {
		this.subVolumes = subVolumes;
	}

	/**
	 * Scatterplot3D uses this renderer to overlay a volume on the event plot.
	 */
	public DirectVolumeVis getDirectVolVis() {
		return directVolVis;
	}

	public void setDirectVolVis(DirectVolumeVis directVolVis) {
		this.directVolVis = directVolVis;
	}
}
