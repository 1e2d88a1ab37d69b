package model.srs.writer.antlr;

import java.util.List;
import java.util.Map;

import model.sr.ISRReaction;
import model.sr.IState;
import model.srs.GridPoint;
import model.srs.ISRSModel;
import model.srs.ISubvolume;

/**
 * Writes an SRS model as SRSL text, one item a line:
 *
 * <pre>
 * name MyModel
 * grid 3 3 1
 * species A 1.0                    (species and diffusion constant, in state index order)
 * reaction r1:=1A + 1B->1C:2.0     (the reaction syntax of ReactionParser)
 * state 1 1 0 A=100 B=5            (counts of a subvolume; cells and species left out are 0)
 * volume 1 1 0 0.5                 (available volume of a subvolume; left out it is 1)
 * </pre>
 */
public final class SRSModelWriter {

  private SRSModelWriter() {
  }

  public static String getModelString(ISRSModel model) {
    StringBuilder b = new StringBuilder();
    GridPoint d = model.getGridDimension();
    List<ISubvolume> svs = model.getSubvolumeModels();
    // The species order and the reactions come from the first subvolume, so all subvolumes must
    // share them. An empty subvolume list throws here.
    Map<Object, Integer> mapping = svs.get(0).getObjectMapping();
    b.append("name ").append(model.getName()).append('\n');
    b.append("grid ").append(d.getX()).append(' ').append(d.getY()).append(' ').append(d.getZ())
        .append('\n');
    // Species lines follow the mapping's iteration order, which also fixes the order of names in
    // each state line.
    for (Object species : mapping.keySet()) {
      b.append("species ").append(species).append(' ')
          .append(model.getObjectDiffusionMap().get(species)).append('\n');
    }
    for (ISRReaction r : svs.get(0).getReactions()) {
      b.append("reaction ").append(getReactionString(r)).append('\n');
    }
    for (ISubvolume sv : svs) {
      GridPoint p = sv.getPosition();
      String pos = p.getX() + " " + p.getY() + " " + p.getZ();
      IState state = sv.getState();
      StringBuilder counts = new StringBuilder();
      for (Map.Entry<Object, Integer> e : mapping.entrySet()) {
        // Zero counts are left out, and a subvolume whose counts are all zero gets no state line.
        if (state.get(e.getValue()) != 0) {
          counts.append(' ').append(e.getKey()).append('=').append(state.get(e.getValue()));
        }
      }
      if (counts.length() > 0) {
        b.append("state ").append(pos).append(counts).append('\n');
      }
      // The volume is compared exactly with 1, so only a volume of exactly 1 is left out.
      if (sv.getAvailableVolume() != 1) {
        b.append("volume ").append(pos).append(' ').append(sv.getAvailableVolume()).append('\n');
      }
    }
    return b.toString();
  }

  /** @return the reaction in the syntax of ReactionParser, e.g. {@code r1:=1A + 2B->1C:0.5} */
  public static String getReactionString(ISRReaction r) {
    Object[] reactants = r.getReactants();
    Object[] products = r.getProducts();
    int[] change = r.getStateChangeVector();
    StringBuilder b = new StringBuilder(r.getName()).append(":=");
    for (int i = 0; i < reactants.length; i++) {
      // Reactant coefficients are the negated leading entries of the change vector. For example,
      // reactants A, B, product C and change {-1, -2, 1} give "1A + 2B->1C".
      b.append(i > 0 ? " + " : "").append(-change[i]).append(reactants[i]);
    }
    b.append("->");
    for (int i = 0; i < products.length; i++) {
      // Product entries follow the reactant entries in the same change vector.
      b.append(i > 0 ? " + " : "").append(change[reactants.length + i]).append(products[i]);
    }
    // a reaction read without a rate has -1, which is written without one again
    return r.getRateConstant() < 0 ? b.toString() : b.append(':').append(r.getRateConstant())
        .toString();
  }
}
