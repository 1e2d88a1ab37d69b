/*
 * Draws a 40-unit cube as a stack of translucent, axis-aligned quads, with one method per axis and
 * direction. Each quad carries 3D texture coordinates equal to its fractional position along the
 * stacking axis, so the stack samples a 3D texture plane by plane. The Pos and Neg methods draw
 * the same set of planes in opposite order. Because translucent quads blend in draw order, the
 * chosen direction changes the result. The quad colour comes from the caller's RGB with a shared
 * alpha, scaled by ConfigData's scatterplot transparency outside volume view.
 */
package visualization.srs.nsm.viones.visualization;

import javax.media.opengl.GL;

/**
 * Texture Mapping
 *
 * 6 Sides
 * - Positive X
 * - Negative X
 * - Positive Y
 * - Negative Y
 * - Positive Z
 * - Negative Z
 *
 */
public final class Texture {

    /**
     * This is the base alpha for every quad in all six methods. Because it is public, static and
     * mutable, a change affects every later call.
     */
    public static float ALPHA = 0.0625f;


    public static void mapTexturePosX(GL gl, int sizeX, boolean volumeView, ConfigData cfg, float[] rgba_color) {

        // Planes are spaced evenly over the 40-unit edge. sizeX=8 gives 5 units, so quads sit at x
        // = 0, 5, ..., 35 and none is drawn at 40.
        float slideDistance = 40.0f / sizeX;
        float alpha = ALPHA;

        // Outside volume view the base alpha is multiplied by the scatterplot transparency factor,
        // for example 0.0625 * 0.5 = 0.03125.
        if (!volumeView) {
            alpha *= cfg.getScatterplotVolumeTransparenz();
        }

        // A size of 0 makes slideDistance infinite but also skips the loop, so nothing is drawn.
        for (int i = 0; i < sizeX; i++) {
            gl.glBindTexture(GL.GL_TEXTURE_3D, 0);
            gl.glBegin(GL.GL_QUADS);
            // Only the RGB components of rgba_color are used; its alpha entry is replaced by the
            // computed alpha.
            gl.glColor4f(rgba_color[0], rgba_color[1], rgba_color[2], alpha);

            // The texture coordinate i/sizeX tracks the vertex position i*slideDistance/40. For
            // sizeX=8 and i=2, that is s=0.25 at x=10.
            gl.glTexCoord3f((float) i / sizeX, 0, 0);
            gl.glVertex3f((float) i * slideDistance, 0, 0);

            gl.glTexCoord3f((float) i / sizeX, 0, 1);
            gl.glVertex3f((float) i * slideDistance, 0, 40);

            gl.glTexCoord3f((float) i / sizeX, 1, 1);
            gl.glVertex3f((float) i * slideDistance, 40, 40);

            gl.glTexCoord3f((float) i / sizeX, 1, 0);
            gl.glVertex3f((float) i * slideDistance, 40, 0);
            gl.glEnd();
        }
    }


    public static void mapTextureNegX(GL gl, int sizeX, boolean volumeView, ConfigData cfg, float[] rgba_color) {

        float slideDistance = 40.0f / sizeX;
        float alpha = ALPHA;

        if (!volumeView) {
            alpha *= cfg.getScatterplotVolumeTransparenz();
        }

        for (int i = 0; i < sizeX; i++) {
            gl.glBindTexture(GL.GL_TEXTURE_3D, 0);
            gl.glBegin(GL.GL_QUADS);
            gl.glColor4f(rgba_color[0], rgba_color[1], rgba_color[2], alpha);

            // This mirrors the Pos variant: i=0 gives x=40 and s=1, and the last plane for sizeX=8
            // is x=5 with s=0.125, so x=0 is never drawn.
            gl.glTexCoord3f(1 - ((float) i / sizeX), 0, 0);
            gl.glVertex3f(40 - ((float) i * slideDistance), 0, 0);

            gl.glTexCoord3f(1 - ((float) i / sizeX), 0, 1);
            gl.glVertex3f(40 - ((float) i * slideDistance), 0, 40);

            gl.glTexCoord3f(1 - ((float) i / sizeX), 1, 1);
            gl.glVertex3f(40 - ((float) i * slideDistance), 40, 40);

            gl.glTexCoord3f(1 - ((float) i / sizeX), 1, 0);
            gl.glVertex3f(40 - ((float) i * slideDistance), 40, 0);
            gl.glEnd();
        }
    }


    public static void mapTexturePosY(GL gl, int sizeY, boolean volumeView, ConfigData cfg, float[] rgba_color) {

        float slideDistance = 40.0f / sizeY;
        float alpha = ALPHA;

        if (!volumeView) {
            alpha *= cfg.getScatterplotVolumeTransparenz();
        }

        for (int i = 0; i < sizeY; i++) {
            gl.glBindTexture(GL.GL_TEXTURE_3D, 0);
            gl.glBegin(GL.GL_QUADS);
            gl.glColor4f(rgba_color[0], rgba_color[1], rgba_color[2], alpha);

            // This is the Y counterpart of the Pos X stack: quads lie in the XZ plane at y =
            // i*slideDistance, with t = i/sizeY.
            gl.glTexCoord3f(0, (float) i / sizeY, 0);
            gl.glVertex3f(0, (float) i * slideDistance, 0);

            gl.glTexCoord3f(0, (float) i / sizeY, 1);
            gl.glVertex3f(0, (float) i * slideDistance, 40);

            gl.glTexCoord3f(1, (float) i / sizeY, 1);
            gl.glVertex3f(40, (float) i * slideDistance, 40);

            gl.glTexCoord3f(1, (float) i / sizeY, 0);
            gl.glVertex3f(40, (float) i * slideDistance, 0);
            gl.glEnd();
        }
    }


    public static void mapTextureNegY(GL gl, int sizeY, boolean volumeView, ConfigData cfg, float[] rgba_color) {

        float slideDistance = 40.0f / sizeY;
        float alpha = ALPHA;

        if (!volumeView) {
            alpha *= cfg.getScatterplotVolumeTransparenz();
        }

        for (int i = 0; i < sizeY; i++) {
            gl.glBindTexture(GL.GL_TEXTURE_3D, 0);
            gl.glBegin(GL.GL_QUADS);
            gl.glColor4f(rgba_color[0], rgba_color[1], rgba_color[2], alpha);

            // Y planes run from y=40 (t=1) downward, the reverse of mapTexturePosY.
            gl.glTexCoord3f(0, 1 - ((float) i / sizeY), 0);
            gl.glVertex3f(0, 40 - ((float) i * slideDistance), 0);

            gl.glTexCoord3f(0, 1 - ((float) i / sizeY), 1);
            gl.glVertex3f(0, 40 - ((float) i * slideDistance), 40);

            gl.glTexCoord3f(1, 1 - ((float) i / sizeY), 1);
            gl.glVertex3f(40, 40 - ((float) i * slideDistance), 40);

            gl.glTexCoord3f(1, 1 - ((float) i / sizeY), 0);
            gl.glVertex3f(40, 40 - ((float) i * slideDistance), 0);
            gl.glEnd();
        }
    }


    public static void mapTexturePosZ(GL gl, int sizeZ, boolean volumeView, ConfigData cfg, float[] rgba_color) {

        float slideDistance = 40.0f / sizeZ;
        float alpha = ALPHA;

        if (!volumeView) {
            alpha *= cfg.getScatterplotVolumeTransparenz();
        }

        for (int i = 0; i < sizeZ; i++) {
            gl.glBindTexture(GL.GL_TEXTURE_3D, 0);
            gl.glBegin(GL.GL_QUADS);
            gl.glColor4f(rgba_color[0], rgba_color[1], rgba_color[2], alpha);

            // Quads lie in the XY plane at z = i*slideDistance, with r = i/sizeZ.
            gl.glTexCoord3f(0, 0, (float) i / sizeZ);
            gl.glVertex3f(0, 0, (float) i * slideDistance);

            gl.glTexCoord3f(0, 1, (float) i / sizeZ);
            gl.glVertex3f(0, 40, (float) i * slideDistance);

            gl.glTexCoord3f(1, 1, (float) i / sizeZ);
            gl.glVertex3f(40, 40, (float) i * slideDistance);

            gl.glTexCoord3f(1, 0, (float) i / sizeZ);
            gl.glVertex3f(40, 0, (float) i * slideDistance);
            gl.glEnd();
        }
    }


    public static void mapTextureNegZ(GL gl, int sizeZ, boolean volumeView, ConfigData cfg, float[] rgba_color) {

        float slideDistance = 40.0f / sizeZ;
        float alpha = ALPHA;

        if (!volumeView) {
            alpha *= cfg.getScatterplotVolumeTransparenz();
        }

        for (int i = 0; i < sizeZ; i++) {
            gl.glBindTexture(GL.GL_TEXTURE_3D, 0);
            gl.glBegin(GL.GL_QUADS);
            gl.glColor4f(rgba_color[0], rgba_color[1], rgba_color[2], alpha);

            // Z planes run from z=40 (r=1) toward the origin, the reverse of mapTexturePosZ.
            gl.glTexCoord3f(0, 0, 1 - ((float) i / sizeZ));
            gl.glVertex3f(0, 0, 40 - ((float) i * slideDistance));

            gl.glTexCoord3f(0, 1, 1 - ((float) i / sizeZ));
            gl.glVertex3f(0, 40, 40 - ((float) i * slideDistance));

            gl.glTexCoord3f(1, 1, 1 - ((float) i / sizeZ));
            gl.glVertex3f(40, 40, 40 - ((float) i * slideDistance));

            gl.glTexCoord3f(1, 0, 1 - ((float) i / sizeZ));
            gl.glVertex3f(40, 0, 40 - ((float) i * slideDistance));
            gl.glEnd();
        }
    }


}
