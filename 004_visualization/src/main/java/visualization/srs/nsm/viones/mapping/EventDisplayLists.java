/*
 * Compiles two OpenGL display lists for drawing events: a cube centred on the origin and a
 * square-based pyramid whose tip points along -Z. The constructor records both at once, so a GL
 * context must be current when it runs. Afterwards, callers draw each shape by passing DL_CUBE or
 * DL_ARROW to glCallList. Both shapes are sized by the same half-width, which getObjectSize
 * returns.
 */
package visualization.srs.nsm.viones.mapping;

import javax.media.opengl.GL;

/**
 * Display lists for drawing cube and arrow.
 */

public class EventDisplayLists {

	// Display list enumerator (1..n)
	public static int DL_CUBE = 1;
	/**
	 * These ids are fixed rather than taken from glGenLists, so building a second instance
	 * recompiles and replaces the same two lists.
	 */
	public static int DL_ARROW = 2;
	
	
	// Cube object size
	
	private float scale = 0.5f;
	
	/**
	 * size is a half-width: for example, 0.5 gives a cube with edge 1 and an arrow with a 1 by 1
	 * base.
	 */
	public EventDisplayLists(final GL gl, final float size)
	{
		scale = size;
		
		cube(gl);
		arrow(gl);
	}
	
	public void cube(final GL gl)
	{
		// GL_COMPILE records the commands without drawing them. Each face is its own quad with one
		// normal, so lighting shades every face flat.
		gl.glNewList(DL_CUBE, GL.GL_COMPILE);
		
		gl.glBegin(GL.GL_QUADS);
		
			gl.glNormal3f(0.0f, -1.0f, 0.0f);
			gl.glVertex3f(-scale, -scale, -scale);
			gl.glVertex3f( scale, -scale, -scale);
			gl.glVertex3f( scale, -scale, scale);
			gl.glVertex3f(-scale, -scale, scale);
		
		gl.glEnd();
		
		gl.glBegin(GL.GL_QUADS);
		
		gl.glNormal3f(0.0f, 1.0f, 0.0f);
			gl.glVertex3f(-scale, scale, -scale);
			gl.glVertex3f( scale, scale, -scale);
			gl.glVertex3f( scale, scale, scale);
			gl.glVertex3f(-scale, scale, scale);
	
		gl.glEnd();
	
		gl.glBegin(GL.GL_QUADS);
		gl.glNormal3f(1.0f, 0.0f, 0.0f);
			gl.glVertex3f(scale, -scale, -scale);
			gl.glVertex3f(scale, scale, -scale);
			gl.glVertex3f(scale, scale, scale);
			gl.glVertex3f(scale, -scale, scale);
		gl.glEnd();
		
		gl.glBegin(GL.GL_QUADS);
			gl.glNormal3f(-1.0f, 0.0f, 0.0f);
			gl.glVertex3f(-scale, -scale, -scale);
			gl.glVertex3f(-scale, scale, -scale);
			gl.glVertex3f(-scale, scale, scale);
			gl.glVertex3f(-scale, -scale, scale);
		gl.glEnd();
		
		gl.glBegin(GL.GL_QUADS);
			gl.glNormal3f(0.0f, 0.0f, 1.0f);
			gl.glVertex3f(-scale, -scale, scale);
			gl.glVertex3f(-scale, scale, scale);
			gl.glVertex3f(scale, scale, scale);
			gl.glVertex3f(scale, -scale, scale);
		gl.glEnd();
		
		gl.glBegin(GL.GL_QUADS);
			gl.glNormal3f(0.0f, 0.0f, -1.0f);
			gl.glVertex3f(-scale, -scale, -scale);
			gl.glVertex3f(-scale, scale, -scale);
			gl.glVertex3f(scale, scale, -scale);
			gl.glVertex3f(scale, -scale, -scale);
		gl.glEnd();
		
		gl.glEndList();
	}
	
	public void arrow(final GL gl)
	{
		gl.glNewList(DL_ARROW, GL.GL_COMPILE);
		
		// Base paramaters
		float sscale = 4.0f;  // Relation base to top
		// The base spans -height to +height in x and y at z = 0, and the tip sits at z = -height *
		// sscale; for example, scale 0.5 puts the tip at z = -2.
		float height = scale; // height, square base
		
		// bottom
		gl.glBegin(GL.GL_QUADS); 
			gl.glNormal3f(0.0f, 0.0f, 1.0f);
			gl.glVertex3f(-height, -height, 0);
			gl.glVertex3f(+height, -height, 0);
			gl.glVertex3f(+height, +height, 0);
			gl.glVertex3f(-height, +height, 0);
		gl.glEnd();
		
		// front
		gl.glBegin(GL.GL_TRIANGLES);
			gl.glNormal3f(0.0f, -0.894f, -0.447f); //-1/sqrt(5)=-0.447 and 2/sqrt(5)=.894
			gl.glVertex3f(-height, -height, 0);
			gl.glVertex3f( height, -height, 0);
			gl.glVertex3f( 0, 0, -height * sscale);
		gl.glEnd();
		//left
		gl.glBegin(GL.GL_TRIANGLES); 
			gl.glNormal3f(0.894f, 0.0f, -0.447f); 
			gl.glVertex3f(height, -height, 0);
			gl.glVertex3f(height, height, 0);
			gl.glVertex3f(0, 0, -height * sscale); 
		gl.glEnd();
		//back
		gl.glBegin(GL.GL_TRIANGLES); 
			gl.glNormal3f(0.0f, 0.894f, -0.447f); 
			gl.glVertex3f(height, height, 0); 
			gl.glVertex3f(-height, height, 0); 
			gl.glVertex3f(0, 0, -height * sscale);
		gl.glEnd();
		//right
		gl.glBegin(GL.GL_TRIANGLES);
			gl.glNormal3f(-0.894f, 0.0f, -0.447f); 
			gl.glVertex3f( -height, height, 0); 
			gl.glVertex3f( -height, -height, 0);
			gl.glVertex3f( 0, 0, -height * sscale);
		gl.glEnd();

		gl.glEndList();
	}

	/**
	 * Returns the half-width given to the constructor, not the full edge length.
	 */
	public float getObjectSize() {
		return scale;
	}

	
}
