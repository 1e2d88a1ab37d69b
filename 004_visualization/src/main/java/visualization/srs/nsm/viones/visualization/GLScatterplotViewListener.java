/*
 * Acts as the JOGL listener for the scatterplot canvas. On init it resets the rotation angles and
 * compiles one vertex shader with four fragment shaders into four programs stored in config. It
 * also builds the event display lists, sets grey background, depth test and alpha blending, and
 * creates the 3D texture stack. Each frame it rebuilds the texture stack or display lists when
 * config asks for it, then lets Scatterplot3D draw the whole canvas. The canvas size tracked by
 * reshape is passed to that call.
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

public class GLScatterplotViewListener implements GLEventListener {

	private GL gl;
	private GLU glu;
	private GLUT glut;
	private int width;
	private int height;
	private float objectSize = 0.5f;
	private Scatterplot3D scatterplot;
	private DirectVolumeVis directVolVis;
	private ConfigData config;
	private SubVolumes subVolumes;
	
	public GLScatterplotViewListener(SubVolumes subVolumes, DirectVolumeVis directVolVis, ConfigData config) {
		this.directVolVis = directVolVis;
		this.subVolumes = subVolumes;
		this.config = config;
		config.setRotateDirectVol(false);
		scatterplot = new Scatterplot3D(this);
	}

	@Override
	public void init(GLAutoDrawable drawable) {
		config.setAlpha(0);
		config.setBeta(0);
		width = 500;
		height = 500;
		gl = drawable.getGL();
		glu = new GLU();
		glut = new GLUT();

		// A single vertex shader is linked into all four programs; they differ only in their
		// fragment shader.
		int vertexShader = ShaderNSM.loadShader(GL.GL_VERTEX_SHADER, "vertexTex", gl);
		int fragmentShaderR = ShaderNSM.loadShader(GL.GL_FRAGMENT_SHADER, "fragmentTexR", gl);
		int fragmentShaderG = ShaderNSM.loadShader(GL.GL_FRAGMENT_SHADER, "fragmentTexG", gl);
		int fragmentShaderB = ShaderNSM.loadShader(GL.GL_FRAGMENT_SHADER, "fragmentTexB", gl);
		int fragmentShaderA = ShaderNSM.loadShader(GL.GL_FRAGMENT_SHADER, "fragmentTexA", gl);

		config.setShaderProgramR(ShaderNSM.createProgram(gl, vertexShader , fragmentShaderR));
		config.setShaderProgramG(ShaderNSM.createProgram(gl, vertexShader , fragmentShaderG));
		config.setShaderProgramB(ShaderNSM.createProgram(gl, vertexShader , fragmentShaderB));
		config.setShaderProgramA(ShaderNSM.createProgram(gl, vertexShader , fragmentShaderA));
		
		// The display lists are built for the current objectSize. display rebuilds them whenever
		// config reports a different size.
		config.setDisplayList(new EventDisplayLists(gl, objectSize));
		
		gl.glClear(GL.GL_COLOR_BUFFER_BIT | GL.GL_DEPTH_BUFFER_BIT);
		gl.glClearColor(0.3f, 0.3f, 0.3f, 0.0f);
		gl.glEnable(GL.GL_DEPTH_TEST);
		gl.glEnable(GL.GL_BLEND);
		// Standard alpha blending lets the semi-transparent texture planes mix with what is behind
		// them.
		gl.glBlendFunc(GL.GL_SRC_ALPHA, GL.GL_ONE_MINUS_SRC_ALPHA);
		gl.glShadeModel(GL.GL_FLAT);

		gl.glMatrixMode(GL.GL_MODELVIEW);

		// 3DTexture-Stapel erzeugen
		config.getMainFrame().getVolMapping().gen3DTexture(gl);
	}

	@Override
	public void display(GLAutoDrawable drawable) {
		gl = drawable.getGL();
		glu = new GLU();
		gl.glClear(GL.GL_DEPTH_BUFFER_BIT | GL.GL_COLOR_BUFFER_BIT);
		gl.glClearColor(0.3f, 0.3f, 0.3f, 0f);
		
		// The texture stack is regenerated only when config raises the flag. Clearing the flag
		// afterwards limits it to one rebuild per request.
		if(config.isRebuildTextureStackScat()) {
			// neuen 3DTexture-Stapel erzeugen
			config.getMainFrame().getVolMapping().gen3DTexture(gl);
			config.setRebuildTextureStackScat(false);
		}
		
		// Comparing the field with config detects a size change. Updating the field right after
		// the rebuild stops it from repeating on every frame.
		if(objectSize != config.getObjectSize()) {
			config.setDisplayList(new EventDisplayLists(gl, config.getObjectSize()));
			objectSize = config.getObjectSize();
		}
		scatterplot.renderScatterplot(gl, glu, glut, 0, 0, width, height);
	}

	@Override
	public void displayChanged(GLAutoDrawable arg0, boolean arg1, boolean arg2) {
	}

	/**
	 * The method matches the GLEventListener signature, so JOGL calls it on resize. It only
	 * records the size, which the next display passes to the renderer.
	 */
	public void reshape(GLAutoDrawable drawable, int x, int y, int w, int h) {
		this.width = w;
		this.height = h;	
	}

	public ConfigData getConfig() {
		return config;
	}

	public void setConfig(ConfigData config) {
		this.config = config;
	}

	public DirectVolumeVis getDirectVolVis() {
		return directVolVis;
	}

	public void setDirectVolVis(DirectVolumeVis directVolVis) {
		this.directVolVis = directVolVis;
	}
}
