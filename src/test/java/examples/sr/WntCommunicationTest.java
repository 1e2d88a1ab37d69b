/*
 * Reads two example models through the model reader the registry picks for a java: URI. Each is
 * read once with a side of 2 and once with a side of 12, and the test checks the BetaCyt entries
 * of the model's mapping.
 */
package examples.sr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import model.sr.SRModel;

import org.dormelix.SimSystem;
import org.dormelix.core.data.model.read.plugintype.AbstractModelReaderFactory;
import org.dormelix.core.parameters.ParameterBlock;
import org.junit.Test;

public class WntCommunicationTest {

  /**
   * The parameter map sets the private fields: a 2x2 grid has the 4 cells 00, 01, 10 and 11, a
   * 12x12 grid 144.
   */
  @Test
  public void readModelsTakeTheGridSize() throws Exception {
    // One map serves every read; each pass overwrites both entries before reading.
    Map<String, Object> params = new HashMap<>();
    for (String name : new String[] {"WntCommunication", "WntCommunication2"}) {
      URI uri = new URI("java:examples.sr." + name);
      ParameterBlock b = new ParameterBlock().addSubBl("URI", uri);
      // from 11 cells a side, (1,11) and (11,1) are two cells
      for (int side : new int[] {2, 12}) {
        params.put("xCount", side);
        params.put("yCount", side);
        SRModel model = (SRModel) SimSystem.getRegistry()
            .getFactory(AbstractModelReaderFactory.class, b).create(b).read(uri, params);
        // The number of mapping keys starting with BetaCyt must be the side squared, 4 for side 2
        // and 144 for side 12.
        assertEquals(name, side * side,
            model.getMapping().keySet().stream().filter(k -> k.startsWith("BetaCyt")).count());
        // For side 2 this is the cell 11 of the four; it must exist at both sizes.
        assertTrue(name, model.getMapping().containsKey("BetaCyt11"));
      }
    }
  }
}
