/*
 * Draws a 2D cross-section of the subvolume grid in its own viewport and handles mouse picks on
 * it. Each renderSlice call copies cell size and spacing from ConfigData into SliceMapping and
 * sets an orthographic view. It rebuilds the slice image only when the update or picking flag is
 * set, then draws it with glDrawPixels. A pick is turned into a grid cell, marked through
 * SliceMapping and shown in the main frame's subvolume dialog.
 */
package visualization.srs.nsm.viones.visualization;

import com.sun.opengl.util.GLUT;

import javax.media.opengl.GL;
import javax.media.opengl.glu.GLU;

import visualization.srs.nsm.viones.datastructures.SubVolume;
import visualization.srs.nsm.viones.datastructures.SubVolumes;
import visualization.srs.nsm.viones.mapping.SliceMapping;

public class Slices {

    private SubVolumes subVolumes;
    private ConfigData cfg;
    private SliceMapping sliceMapping;
    /**
     * These defaults are overwritten from cfg at the start of every renderSlice call.
     */
    private int pixelSize = 2;
    private int cellspacing = 0;


    public Slices(SubVolumes subVolumes, ConfigData cfg) {
        this.subVolumes = subVolumes;
        this.cfg = cfg;

        sliceMapping = new SliceMapping(subVolumes, cfg);
    }


    /**
     * Render Slice 2D Matrix
     */
    public void renderSlice(GL gl, GLU glu, GLUT glut, int slice_x, int slice_y, int slice_width, int slice_height) {

        sliceMapping.setPixelSize(cfg.getSlicePixelSize());
        sliceMapping.setCellSpacing(cfg.getSliceCellspacing());
        pixelSize = cfg.getSlicePixelSize();
        cellspacing = cfg.getSliceCellspacing();

        // disable opengl for slice view
        gl.glDisable(GL.GL_LIGHTING);
        gl.glDisable(GL.GL_LIGHT0);
        gl.glDisable(GL.GL_COLOR_MATERIAL);
        gl.glUseProgram(0);        // unbind glsl program

        // view again
        gl.glViewport(slice_x, slice_y, slice_width, slice_height);
        gl.glMatrixMode(GL.GL_PROJECTION);
        gl.glLoadIdentity();
        gl.glOrtho(0, slice_width, 0, slice_height, -1000, 1000);
        // An eye at z=-1 looking toward +z with Y up mirrors world X on screen, so the visible X
        // range runs from 0 down to -slice_width. That is why offsetX is negative and raster X
        // positions are subtracted.
        glu.gluLookAt(0, 0, -1f, 0, 0, 0, 0, 1, 0);


        // The matrix mode is still GL_PROJECTION here, so this saves the projection matrix that is
        // restored at the end.
        gl.glPushMatrix();


        // slice eingrenzung

        int maxWidth = 0;
        int maxHeight = 0;
        String fieldX = "";
        String fieldY = "";

        // Axis 1 shows Y by Z, axis 2 shows X by Z and axis 3 shows X by Y. Any other value leaves
        // both sizes at 0 and the labels empty.
        if (cfg.getSliceAxis() == 1) {
            maxWidth = cfg.getSizeY();
            maxHeight = cfg.getSizeZ();
            fieldX = "v";
            fieldY = "W";
        } else if (cfg.getSliceAxis() == 2) {
            maxWidth = cfg.getSizeX();
            maxHeight = cfg.getSizeZ();
            fieldX = "u";
            fieldY = "W";
        } else if (cfg.getSliceAxis() == 3) {
            maxWidth = cfg.getSizeX();
            maxHeight = cfg.getSizeY();
            fieldX = "u";
            fieldY = "v";
        }

        // Each cell is drawn 2*pixelSize pixels wide, so sizeY=10 with pixelSize=2 gives 40 pixels
        // before spacing is added.
        int drawPixelsWidth = maxWidth * 2 * pixelSize;
        int drawPixelsHeight = maxHeight * 2 * pixelSize;

        // The non-short-circuit | checks both flags. Only the update flag is cleared here; the
        // picking flag is cleared in the picking branch below.
        if (cfg.isSliceUpdate() | cfg.isPickingSlice()) {
            sliceMapping.computeSlice(maxWidth, maxHeight, drawPixelsWidth, drawPixelsHeight);
            cfg.setSliceUpdate(false);
        }


        // render slice user eingrenzung

        int offsetX = -(slice_width / 2 - ((drawPixelsWidth + maxWidth * cellspacing) / 2));
        int offsetY = slice_height / 2 - ((drawPixelsHeight + maxHeight * cellspacing) / 2);

        // When the image is larger than the viewport, the clamps pin it to the origin corner
        // instead of centring it.
        if (offsetX > 0)
            offsetX = 0;
        if (offsetY < 0)
            offsetY = 0;


        if (cfg.isPickingSlice()) {
            cfg.setPickingSlice(false);

            int mousePickX = cfg.getMousePickX();
            // This converts the mouse Y to count up from the viewport bottom, matching the
            // orthographic projection.
            int mousePickY = slice_height - cfg.getMousePickY();

            if (mousePickX >= -offsetX && mousePickY >= offsetY) {

                if ((mousePickX + offsetX < (maxWidth * 2 * pixelSize) + (maxWidth * cellspacing)) && (mousePickY - offsetY < (maxHeight * 2 * pixelSize) + (maxHeight * cellspacing))) {
                    // valid value
                    int x = (mousePickX + offsetX) / (pixelSize * 2 + cellspacing);
                    int y = (mousePickY - offsetY) / (pixelSize * 2 + cellspacing);



                    sliceMapping.markSelectSubvolume(x, y, maxWidth, drawPixelsWidth);

                    // show subvolume selected
                    SubVolume subvol = null;
                    int i = 0, j = 0, k = 0;
                    // This maps the 2D cell back to 3D grid indices, using the configured slice
                    // position on the slice axis.
                    if (cfg.getSliceAxis() == 1) {
                        i = cfg.getSlicePosX();
                        j = x;
                        k = y;
                    } else if (cfg.getSliceAxis() == 2) {
                        i = x;
                        j = cfg.getSlicePosY();
                        k = y;
                    } else if (cfg.getSliceAxis() == 3) {
                        i = x;
                        j = y;
                        k = cfg.getSlicePosZ();
                    }
                    subvol = subVolumes.subvolumes[i][j][k];   // set subvolume

                    cfg.getMainFrame().getDialogSubvolumeInfo().showSubvolumeInfo(i, j, k, subvol);   // show subvolume information
                }
            }
        }

        // The width and height are widened to include cell gaps only after picking, which already
        // added the gaps itself.
        drawPixelsWidth = drawPixelsWidth + maxWidth * cellspacing;
        drawPixelsHeight = drawPixelsHeight + maxHeight * cellspacing;

        // Achsenbeschriftung


        gl.glRasterPos2i(offsetX + 8, offsetY + drawPixelsHeight + 1);
        glut.glutBitmapString(GLUT.BITMAP_8_BY_13, fieldY);

        gl.glRasterPos2i(offsetX - drawPixelsWidth - 1, offsetY - 8);
        glut.glutBitmapString(GLUT.BITMAP_8_BY_13, fieldX);

        gl.glRasterPos2i(offsetX + 8, offsetY - 8);
        glut.glutBitmapString(GLUT.BITMAP_8_BY_13, "0");


        // Matrix Slice in Rastervektor schreiben (drawPixels)
        gl.glRasterPos2i(offsetX, offsetY);
        // The image is drawn as RGBA bytes from SliceMapping's buffer, using the gap-inclusive
        // size.
        gl.glDrawPixels(drawPixelsWidth, drawPixelsHeight, GL.GL_RGBA, GL.GL_BYTE, sliceMapping.getImgBuffer1());


        gl.glPopMatrix();

    }


}
