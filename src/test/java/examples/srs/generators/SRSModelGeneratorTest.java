/*
 * Generates two model files, reads each back through the registry's reader for srs: URIs, and
 * requires the writer's text of the read model to equal the file's text. It then checks single
 * values of the read models. A second test feeds the generator malformed reaction strings and
 * requires each to be refused with an exception.
 */
package examples.srs.generators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;

import model.sr.ISRReaction;
import model.srs.ISRSModel;
import model.srs.SRSModel;
import model.srs.writer.antlr.SRSModelWriter;

import org.dormelix.SimSystem;
import org.dormelix.core.data.model.read.plugintype.AbstractModelReaderFactory;
import org.dormelix.core.data.model.read.plugintype.ModelReaderFactory;
import org.dormelix.core.parameters.ParameterBlock;
import org.junit.Test;

import examples.srs.generators.base.SRSModelGenerator;

public class SRSModelGeneratorTest {

  /** Reads the model through the reader the registry picks for its srs: URI. */
  private static ISRSModel read(File file) throws Exception {
    // The URI carries the absolute path, so the reader finds the file wherever the test runs from.
    URI uri = new URI("srs:" + file.getAbsolutePath());
    ParameterBlock block = new ParameterBlock().addSubBl(ModelReaderFactory.URI, uri);
    ModelReaderFactory f = SimSystem.getRegistry().getFactory(AbstractModelReaderFactory.class,
        block);
    // No reader parameters are given; the read relies on the URI alone.
    return (ISRSModel) f.create(block).read(uri, null);
  }

  @Test
  public void generatedModelsReadBackAsGenerated() throws Exception {
    File molecule = new File("examples/srs/MoleculeGenerator_diffB2d0_amountC7_3x3x3.nsm");
    File schloegl = new File("examples/srs/SchloeglModel_diffX1d0_amount5_2x2x1.nsm");
    // The finally removes the generated files even when an assertion fails. Directory deletes
    // succeed only when a directory is empty, so folders holding other files stay.
    try {
      // These calls must write the two files named above; the test finds them only by those fixed
      // paths.
      MoleculeGeneratorModelGenerator.generateModel(new int[] {3, 3, 3}, 2d, 7, 0.2, 0.3);
      SchloeglModelGenerator.generateModel(new int[] {2, 2, 1}, 1d, 5);
      for (File f : new File[] {molecule, schloegl}) {
        // File text is decoded as UTF-8 and must match the writer's output exactly, so reader and
        // writer have to agree on every character.
        assertEquals(new String(Files.readAllBytes(f.toPath()), "UTF-8"),
            SRSModelWriter.getModelString(read(f)));
      }
      SRSModel m = (SRSModel) read(molecule);
      // The expected name is the file name with the grid part and extension cut off.
      assertEquals("MoleculeGenerator_diffB2d0_amountC7_", m.getName());
      // In a 3x3x3 grid index 1 is the middle, so the centre subvolume holds 7 of the first
      // species while its neighbour at x 0 holds none.
      assertEquals(7, m.getSubvolume(1, 1, 1).getState().get(0));
      assertEquals(0, m.getSubvolume(0, 1, 1).getState().get(0));
      assertEquals(2d, m.getObjectDiffusionMap().get("B"), 0);
      ISRReaction r2 = m.getSubvolumeModels().get(0).getReactions().get(1);
      // the rate given beside the reaction text replaces the missing one
      assertEquals(0.3, r2.getRateConstant(), 0);
      ISRReaction r1 = read(schloegl).getSubvolumeModels().get(0).getReactions().get(0);
      assertEquals("r1:=1A + 2X->3X:3.0E-7", SRSModelWriter.getReactionString(r1));
    } finally {
      molecule.delete();
      schloegl.delete();
      new File("examples/srs").delete();
      new File("examples").delete();
    }
  }

  @Test
  public void malformedReactionsAreRefused() {
    SRSModelGenerator gen = new SRSModelGenerator("x", "y/");
    // The first string has no arrow, the second has extra text after the rate, and the third has
    // neither := nor a rate. If one is accepted, fail reports that string.
    for (String r : new String[] {"r1:=1A - 1B:1.0", "r1:=1A->1B:1.0 1C", "r1=1A->1B"}) {
      try {
        gen.addReaction(r);
        fail(r);
      } catch (IllegalArgumentException e) {
        // refused
      }
    }
  }
}
