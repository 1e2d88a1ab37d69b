package visualization.srs.nsm.viones.linking;

import javax.media.opengl.GL;

import visualization.srs.nsm.viones.visualization.ConfigData;

public  final class LinkOverviewAndDetail {
	
	/**
	 * Map slice from detail view (JOGL) to Overview,
	 * scale to size of cube in overview - 40 units
	 */
	public static final void drawSliceXInOverview(final GL gl, final ConfigData cd) {
		
		// Scales a voxel slice index onto the 40-unit overview cube. Example: slice 32 of 64 gives
		// 20. A size of 0 gives Infinity or NaN.
		float positionX = ((float) cd.getSlicePosX() * 40.0f) / (float) cd.getSizeX();
		
		// Translucent black quad reaching 10 units past the cube on both sides. Blending must be
		// enabled by the caller for the 0.3 alpha to take effect.
		gl.glBegin(GL.GL_QUADS);
		gl.glColor4f(0.0f, 0.0f, 0.0f, 0.3f);
		
		gl.glVertex3f(positionX,-10,-10);
		gl.glVertex3f(positionX,-10,50);
		gl.glVertex3f(positionX,50,50);
		gl.glVertex3f(positionX,50,-10);
		
		gl.glEnd();
	}
	
	
	/**
	 * Map slice from detail view (JOGL) to Overview,
	 * scale to size of cube in overview - 40 units
	 */
	public static final void drawSliceYInOverview(final GL gl, final ConfigData cd) {
		// Same mapping on Y, using getSizeY.
		float positionY = ((float) cd.getSlicePosY() * 40.0f) / (float) cd.getSizeY();
		
		gl.glBegin(GL.GL_QUADS);
		gl.glColor4f(0.0f, 0.0f, 0.0f, 0.3f);
		
		gl.glVertex3f(-10,positionY,-10);
		gl.glVertex3f(-10,positionY,50);
		gl.glVertex3f(50,positionY,50);
		gl.glVertex3f(50,positionY,-10);
		
		gl.glEnd();
	}
	
	/**
	 * Map slice from detail view (JOGL) to Overview,
	 * scale to size of cube in overview - 40 units
	 */
	public static final void drawSliceZInOverview(final GL gl, final ConfigData cd) {
		// Same mapping on Z, using getSizeZ.
		float positionZ = ((float) cd.getSlicePosZ() * 40.0f) / (float) cd.getSizeZ();
		
		gl.glBegin(GL.GL_QUADS);
		gl.glColor4f(0.0f, 0.0f, 0.0f, 0.3f);
		
		gl.glVertex3f(-10,-10,positionZ);
		gl.glVertex3f(-10,50,positionZ);
		gl.glVertex3f(50,50,positionZ);
		gl.glVertex3f(50,-10,positionZ);
		
		gl.glEnd();
	}
}
