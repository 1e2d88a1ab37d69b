package visualization.srs.nsm.viones.linking;

import com.sun.opengl.util.GLUT;

import javax.media.opengl.GL;

/**
 * Static helper for the overview cube; draws axes and the 40-unit cube edges in whatever transform
 * is current.
 */
public final class CubeBorder {

	/**
	 * Draw helper cube with base unit on the cube faces
	 * @param gl GL context
	 * @param glut GLUT instance used for the axis labels
	 * @param cubeColor rgb color of the cube lines
	 */
	public static final void drawCubeBorder(final GL gl, final GLUT glut, final float[] cubeColor) {
		
		// Unbinds any shader and turns off lighting so the lines show the flat glColor; lighting
		// is not restored afterwards.
		gl.glUseProgram(0); 
		gl.glDisable(GL.GL_LIGHTING); 
		gl.glDisable(GL.GL_LIGHT0);
		
		// With color material on, glColor also feeds the material if lighting is later re-enabled.
		gl.glEnable(GL.GL_COLOR_MATERIAL); 
		gl.glBegin(GL.GL_LINES);
		gl.glColor3f(cubeColor[0], cubeColor[1], cubeColor[2]);
		
		// Helper border
		//u
		gl.glVertex3f(0, 0, 0);
		// Axes run to 45, past the cube edge at 40, so the u, v, w labels sit outside the cube.
		gl.glVertex3f(45, 0, 0);
		//v
		gl.glVertex3f(0, 0, 0);
		gl.glVertex3f(0, 45, 0);
		//w
		gl.glVertex3f(0, 0, 0);
		gl.glVertex3f(0, 0, 45);
		
		//above front
		gl.glVertex3f(40, 0, 0);
		gl.glVertex3f(40, 0, 40);
		
		gl.glVertex3f(0, 40, 0);
		gl.glVertex3f(0, 40, 40);
		
		gl.glVertex3f(40, 40, 0);
		gl.glVertex3f(40, 40, 40);
		
		//above back
		gl.glVertex3f(0, 0, 40);
		gl.glVertex3f(40, 0, 40);
		
		gl.glVertex3f(0, 0, 40);
		gl.glVertex3f(0, 40, 40);
		
		gl.glVertex3f(0, 40, 40);
		gl.glVertex3f(40, 40, 40);
		
		//deck
		gl.glVertex3f(0, 40, 0);
		gl.glVertex3f(40, 40, 0);
		
		gl.glVertex3f(40, 0, 0);
		gl.glVertex3f(40, 40, 0);
		
		//rear
		gl.glVertex3f(40, 0, 40);
		gl.glVertex3f(40, 40, 40);
		
		// Raster positions and bitmap text are not allowed inside glBegin/glEnd, so the line batch
		// must end first.
		gl.glEnd(); 
		
		//text
		gl.glColor3f(1, 1, 1);
		gl.glRasterPos3f(45, 0, 0);
		glut.glutBitmapString(GLUT.BITMAP_8_BY_13, "u");
		gl.glRasterPos3f(0, 45, 0);
		glut.glutBitmapString(GLUT.BITMAP_8_BY_13, "v");
		gl.glRasterPos3f(0, 0, 45);
		glut.glutBitmapString(GLUT.BITMAP_8_BY_13, "w");
		
		// Leaves the current color set to the cube color instead of the label white for the code
		// that draws next.
		gl.glColor3f(cubeColor[0], cubeColor[1], cubeColor[2]);
	}
	
}
