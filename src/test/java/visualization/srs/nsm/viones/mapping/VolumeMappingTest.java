/*
 * Builds the 3D texture of a 3x2x1 grid with 4 A in (0,0,0) and 2 B in (1,1,0), and checks that
 * the bytes land in the texel layout OpenGL reads.
 */
package visualization.srs.nsm.viones.mapping;

import static org.junit.Assert.assertEquals;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import examples.srs.generators.base.SRSModelGenerator;
import visualization.srs.nsm.viones.offlinedb.VionesOfflineVisualization;

public class VolumeMappingTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void textureOfANonCubicGridHoldsEachVoxelWhereGLReadsIt() throws Exception {
    SRSModelGenerator gen = new SRSModelGenerator("T", tmp.getRoot().getPath() + "/");
    gen.setModelDimension(3, 2, 1);
    gen.addSpecies("A", 1d);
    gen.addSpecies("B", 1d);
    gen.addSVInitialState(0, 0, 0, Map.of("A", 4));
    gen.addSVInitialState(1, 1, 0, Map.of("B", 2));
    VionesOfflineVisualization vis =
        new VionesOfflineVisualization(gen.generateModel().getPath(), null);
    VolumeMapping mapping = new VolumeMapping(vis.getConfig(), vis.getVoxels());
    mapping.buildTextures(0, 1, 0, 1);
    // texel (x, y, z) at x + 3 * (y + 2 * z), as glTexImage3D reads width 3, height 2, depth 1
    assertEquals(127, mapping.texBytes3D[0]);
    assertEquals(64, mapping.texBytes3D[1]);
    // Texel (1,1,0) starts at byte (1 + 3) * 4 = 16, and channel 1 is B: it reads 127 there, where
    // B has its count, and 64 at (0,1,0), where B has none.
    assertEquals(127, mapping.texBytes3D[(1 + 3 * 1) * 4 + 1]);
    assertEquals(64, mapping.texBytes3D[(0 + 3 * 1) * 4 + 1]);
  }
}
