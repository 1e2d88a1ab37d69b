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

  /** The parameter map sets the private fields: a 2x2 grid has the 4 cells 00, 01, 10 and 11. */
  @Test
  public void readModelsTakeTheGridSize() throws Exception {
    Map<String, Object> params = new HashMap<>();
    params.put("xCount", 2);
    params.put("yCount", 2);
    for (String name : new String[] {"WntCommunication", "WntCommunication2"}) {
      URI uri = new URI("java:examples.sr." + name);
      ParameterBlock b = new ParameterBlock().addSubBl("URI", uri);
      SRModel model = (SRModel) SimSystem.getRegistry()
          .getFactory(AbstractModelReaderFactory.class, b).create(b).read(uri, params);
      assertEquals(name, 4,
          model.getMapping().keySet().stream().filter(k -> k.startsWith("BetaCyt")).count());
      assertTrue(name, model.getMapping().containsKey("BetaCyt11"));
    }
  }
}
