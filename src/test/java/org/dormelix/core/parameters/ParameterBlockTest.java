/*
 * Checks ParameterBlock as a tree of named sub-blocks, each with an optional value: lookups with
 * and without defaults, replacing a sub-block, deep copies, content-based equals and hashCode, and
 * the null-tolerant helpers in ParameterBlocks.
 */
package org.dormelix.core.parameters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class ParameterBlockTest {

  /**
   * Built anew on each call, so tests can compare separate instances of equal content; root value
   * "proc.Factory", "steps" = 10, "hash" holds "depth" = 0.
   */
  private static ParameterBlock config() {
    return new ParameterBlock("proc.Factory").addSubBl("steps", 10)
        .addSubBl("hash", new ParameterBlock().addSubBl("depth", 0));
  }

  @Test
  public void treeOfSubBlocksAndValues() {
    ParameterBlock inner = new ParameterBlock(3.0);
    // addSubBl returns the block, which allows the chaining used in config().
    ParameterBlock pb = config().addSubBl("inner", inner);
    // a block is taken as the sub-block itself, any other value is wrapped
    assertSame(inner, pb.getSubBlock("inner"));
    Integer steps = pb.getSubBlockValue("steps");
    assertEquals(10, (int) steps);
    assertEquals(0, (int) pb.getSubBlock("hash").<Integer>getSubBlockValue("depth"));
    assertNull(pb.getSubBlock("missing"));
    // Both lookups give null for a missing name; the two-argument form returns the given default
    // instead.
    assertNull(pb.getSubBlockValue("missing"));
    assertEquals("x", pb.getSubBlockValue("missing", "x"));
    // adding under an existing name replaces the sub-block
    pb.addSubBlock("steps", 20);
    assertEquals(20, (int) pb.<Integer>getSubBlockValue("steps"));
  }

  @Test
  public void copyIsDeep() {
    ParameterBlock pb = config();
    ParameterBlock copy = pb.getCopy();
    // The copy equals the original in content.
    assertEquals(pb, copy);
    // Changing a nested block of the copy must not reach the original, so nested blocks are copied
    // too.
    copy.getSubBlock("hash").addSubBl("depth", 5);
    copy.addSubBl("problemClass", String.class);
    assertEquals(0, (int) pb.getSubBlock("hash").<Integer>getSubBlockValue("depth"));
    assertFalse(pb.hasSubBlock("problemClass"));
  }

  @Test
  public void equalityByContentServesAsMapKey() {
    Map<ParameterBlock, String> results = new HashMap<>();
    results.put(config(), "r");
    // A separately built block of equal content finds the entry, so equals and hashCode go by
    // content.
    assertEquals("r", results.get(config()));
    // Array values are compared by their elements, not by identity.
    assertEquals(new ParameterBlock(new double[] {1, 2}), new ParameterBlock(new double[] {1, 2}));
    assertEquals(new ParameterBlock(new double[] {1, 2}).hashCode(),
        new ParameterBlock(new double[] {1, 2}).hashCode());
    assertNotEquals(config(), config().addSubBl("steps", 11));
    // Only the root value differs here, and that is enough for inequality.
    assertNotEquals(config(), new ParameterBlock("other").addSubBl("steps", 10)
        .addSubBl("hash", new ParameterBlock().addSubBl("depth", 0)));
  }

  @Test
  public void helpersGiveDefaultsForNullAndMissing() {
    ParameterBlock def = new ParameterBlock();
    // A null block gives the default.
    assertSame(def, ParameterBlocks.getSBOrDefault(null, "a", def));
    assertSame(def, ParameterBlocks.getSBOrDefault(config(), "a", def));
    // An existing sub-block is returned instead of the default.
    assertEquals(0, (int) ParameterBlocks.getSBOrDefault(config(), "hash", def)
        .<Integer>getSubBlockValue("depth"));
    assertNull(ParameterBlocks.getSubBlockValue(null, "steps"));
    assertEquals(10, (int) ParameterBlocks.<Integer>getSubBlockValue(config(), "steps"));
    // A stored null counts as missing and gives the default.
    assertEquals(true, ParameterBlocks.<Boolean>getSubBlockValueOrDefault(
        new ParameterBlock().addSubBl("USE", null), "USE", true));
    // A stored false is kept, not replaced by the default true.
    assertEquals(false, ParameterBlocks.<Boolean>getSubBlockValueOrDefault(
        new ParameterBlock().addSubBl("USE", false), "USE", true));
  }
}
