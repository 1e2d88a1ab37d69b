package visualization.srs.nsm.viones.visualization;

import com.sun.opengl.util.GLUT;

import javax.media.opengl.GL;
import javax.media.opengl.glu.GLU;

/**
 * Class to render Strings in 3D. Window positions are projected to world
 * coordinates and the string is then rendered there, so the depth test
 * applies to it.
 */
public final class RasterFont {
	


	/**
	 * Renders a string, wrapping it onto further lines if it is too wide.
	 * 
	 * @param str - text to render
	 * @param windowsWidth
	 * @param windowsHeight
	 * @param posX - Windows coordinates
	 * @param posY - Windows coordinates
	 * @param gl
	 * @param glu
	 * @param glut
	 */
	public static final void displayFont(String str, int windowsWidth, int windowsHeight, int posX,
			int posY, GL gl, GLU glu, GLUT glut) {

		// An empty GL_LINES block only sets the current colour to white; the raster position below
		// takes the current colour.
		gl.glBegin(GL.GL_LINES);
		gl.glColor3f(1, 1, 1);
		gl.glEnd();
		int x = posX +5;
		// posY is negated before the flip below, so it is expected as a negative offset counted
		// downwards.
		int y = -posY+10;
		
		
		
		int viewport[] = new int[4];
		double mvmatrix[] = new double[16];
		double projmatrix[] = new double[16];
		int realy = 0;
		double wcoord[] = new double[4];
		gl.glGetIntegerv(GL.GL_VIEWPORT, viewport, 0);
		gl.glGetDoublev(GL.GL_MODELVIEW_MATRIX, mvmatrix, 0);
		gl.glGetDoublev(GL.GL_PROJECTION_MATRIX, projmatrix, 0);
		/*
		 * note viewport[3] is height of window in pixels
		 */
		realy = viewport[3] - (int) y - 1;
		 // Window depth 0 maps to the near plane, so the text lies in front of the scene yet still
		 // goes through depth test.
		 glu.gluUnProject((double) x, (double) realy, 0.0, mvmatrix, 0, projmatrix,
				 0, viewport, 0, wcoord, 0);

		// set world coordinates, slightly in front of the geometry
		gl.glRasterPos3d(wcoord[0], wcoord[1], wcoord[2]-0.001);
		// Assumes 8 pixels per glyph of BITMAP_8_BY_13. Too wide text is split after 14 characters
		// and the rest drawn 15 pixels lower by recursion; a string of at most 14 characters is
		// drawn whole.
		if((str.length()*8)<=(windowsWidth-5) || str.length()<=14){
			glut.glutBitmapString(GLUT.BITMAP_8_BY_13, str);
		}else{
			glut.glutBitmapString(GLUT.BITMAP_8_BY_13, str.substring(0, 14));
			
			displayFont(str.substring(14, str.length()), windowsWidth, windowsHeight, posX, posY-15, gl, glu, glut);
		}
		
	}
}
