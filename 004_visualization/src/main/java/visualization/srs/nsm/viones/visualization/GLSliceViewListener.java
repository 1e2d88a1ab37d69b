/*
 * Acts as the JOGL listener for the slice canvas. init resets the rotation angles and sets grey
 * background, depth test and alpha blending. Each display clears the buffers and has Slices draw
 * across the size last recorded by reshape.
 */
package visualization.srs.nsm.viones.visualization;

import com.sun.opengl.util.GLUT;

import javax.media.opengl.GL;
import javax.media.opengl.GLAutoDrawable;
import javax.media.opengl.GLEventListener;
import javax.media.opengl.glu.GLU;

import visualization.srs.nsm.viones.datastructures.SubVolumes;

public class GLSliceViewListener implements GLEventListener {

	private GL gl;
	private GLU glu;
	private GLUT glut;
	private int width;
	private int height;
	private Slices slice;
	private ConfigData config;
	private SubVolumes subVolumes;
	
	public GLSliceViewListener(SubVolumes subVolumes, ConfigData config) {
		this.subVolumes = subVolumes;
		this.config = config;
		slice = new Slices(this.subVolumes, this.config);

	}

	@Override
	public void init(GLAutoDrawable drawable) {
		config.setAlpha(0);
		config.setBeta(0);
		width = 500;
		height = 500;
		gl = drawable.getGL();
		// The GLU and GLUT helpers are created once here and reused on every frame.
		glu = new GLU();
		glut = new GLUT();
		
		gl.glClear(GL.GL_COLOR_BUFFER_BIT | GL.GL_DEPTH_BUFFER_BIT);
		gl.glClearColor(0.3f, 0.3f, 0.3f, 0.0f);
		gl.glEnable(GL.GL_DEPTH_TEST);
		gl.glEnable(GL.GL_BLEND);
		gl.glBlendFunc(GL.GL_SRC_ALPHA, GL.GL_ONE_MINUS_SRC_ALPHA);
		gl.glShadeModel(GL.GL_FLAT);

		gl.glMatrixMode(GL.GL_MODELVIEW);
	}

	@Override
	public void display(GLAutoDrawable drawable) {
		gl = drawable.getGL();
		gl.glClear(GL.GL_DEPTH_BUFFER_BIT | GL.GL_COLOR_BUFFER_BIT);
		gl.glClearColor(0.3f, 0.3f, 0.3f, 0f);
		// The slice is drawn from the canvas origin across the full recorded width and height.
		slice.renderSlice(gl, glu, glut, 0, 0, width, height);
	}

	@Override
	public void displayChanged(GLAutoDrawable arg0, boolean arg1, boolean arg2) {
	}

	/**
	 * Only the size is stored here; no GL calls are made in this method.
	 */
	public void reshape(GLAutoDrawable drawable, int x, int y, int w, int h) {
		this.width = w;
		this.height = h;	
	}
}
