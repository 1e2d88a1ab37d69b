/*
 * Checks mapDiffusionDirection for each of the six unit steps of a grid. A GL stub applies every
 * glRotatef call to an arrow vector that starts along -Z. The turned arrow must end up equal to
 * the step from origin to target.
 */
package visualization.srs.nsm.viones.mapping;

import static org.junit.Assert.assertArrayEquals;

import java.util.Arrays;

import javax.media.opengl.GL;

import org.junit.Test;

import visualization.srs.nsm.viones.datastructures.EventVisPoint;

public class EventMappingTest {

  /** A diffusion's arrow (drawn along -Z) is turned to point from its origin to its target. */
  @Test
  public void diffusionArrowPointsAlongTheStep() {
    int[][] steps = {{1, 0, 0}, {-1, 0, 0}, {0, 1, 0}, {0, -1, 0}, {0, 0, 1}, {0, 0, -1}};
    for (int[] step : steps) {
      // Reset for each step so rotations from earlier steps do not carry over.
      double[] arrow = {0, 0, -1};
      GL gl = new GL() {
        @Override
        public void glRotatef(float angle, float x, float y, float z) {
          // Rodrigues' rotation about a unit axis: for (0,0,-1) turned 90° about (1,0,0), dot is 0
          // and the cross product is (0,1,0), giving (0,1,0).
          double a = Math.toRadians(angle), c = Math.cos(a), s = Math.sin(a);
          double[] k = {x, y, z};
          double dot = k[0] * arrow[0] + k[1] * arrow[1] + k[2] * arrow[2];
          double[] cross = {k[1] * arrow[2] - k[2] * arrow[1], k[2] * arrow[0] - k[0] * arrow[2],
              k[0] * arrow[1] - k[1] * arrow[0]};
          for (int i = 0; i < 3; i++) {
            arrow[i] = arrow[i] * c + cross[i] * s + k[i] * dot * (1 - c);
          }
        }
      };
      int[] origin = {2, 2, 2};
      EventMapping.mapDiffusionDirection(gl, new EventVisPoint(1, 0, origin,
          new int[] {2 + step[0], 2 + step[1], 2 + step[2]}, 0));
      // The tolerance of 1e-6 absorbs float rounding in the angles and axes.
      assertArrayEquals(Arrays.toString(step),
          new double[] {step[0], step[1], step[2]}, arrow, 1e-6);
    }
  }
}
