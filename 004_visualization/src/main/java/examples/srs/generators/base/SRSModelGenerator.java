/*
 * Accumulates reactions, species with their diffusion constants, a grid size and per-cell initial
 * counts. It then builds an SRSModel from them and writes the model's SRSL text to disk. Nothing
 * is checked until generateModel, which needs setModelDimension to have been called and every
 * initial-state species declared through addSpecies.
 */
package examples.srs.generators.base;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import model.sr.ISRReaction;
import model.sr.kinetics.SRReactionMA;
import model.srs.GridPoint;
import model.srs.SRSModel;
import model.srs.Subvolume;
import model.srs.reader.antlr.SRSModelReader;
import model.srs.writer.antlr.SRSModelWriter;

/**
 * Collects the parts of an SRS model and writes it as an SRSL file named
 * {@code <dir><name><X>x<Y>x<Z>.nsm}.
 */
public class SRSModelGenerator {

  private final String name;

  private final String dir;

  private final List<ISRReaction> reactions = new ArrayList<>();

  /**
   * Insertion order matters: SRSModel gives the species their state indices in this map's order.
   */
  private final Map<Object, Double> diffusion = new LinkedHashMap<>();

  /**
   * Keyed by GridPoint, whose value equality merges repeated calls for the same cell.
   */
  private final Map<GridPoint, Map<String, Integer>> initialStates = new LinkedHashMap<>();

  private GridPoint dimension;

  public SRSModelGenerator(String name, String dir) {
    this.name = name;
    this.dir = dir;
  }

  /** Adds a reaction given as {@code name:=reactants->products:rate}. */
  public void addReaction(String reaction) {
    reactions.add(SRSModelReader.parseReaction(reaction));
  }

  /** Adds a reaction given as {@code name:=reactants->products} with the rate. */
  public void addReaction(String reaction, double rate) {
    ISRReaction r = SRSModelReader.parseReaction(reaction);
    // Rebuilds the parsed reaction as a mass-action reaction with the given rate, keeping its
    // name, reactants, products and state change vector.
    reactions.add(new SRReactionMA(r.getName(), r.getReactants(), r.getProducts(),
        r.getStateChangeVector(), rate));
  }

  public void setModelDimension(int x, int y, int z) {
    dimension = new GridPoint(x, y, z);
  }

  public void addSpecies(String species, double diffusionConstant) {
    diffusion.put(species, diffusionConstant);
  }

  /** Sets initial counts of the subvolume at x, y, z; species left out stay 0. */
  public void addSVInitialState(int x, int y, int z, Map<String, Integer> state) {
    // Counts merge per cell: a later call overwrites only the species it names, e.g. {A=5} then
    // {B=2} leaves A=5 and B=2.
    initialStates.computeIfAbsent(new GridPoint(x, y, z), p -> new LinkedHashMap<>())
        .putAll(state);
  }

  /**
   * Builds the model and writes it.
   *
   * @return the file written
   */
  public File generateModel() {
    // Throws if a reaction uses a species that was not passed to addSpecies.
    SRSModel model = new SRSModel(name, dimension, diffusion, reactions);
    for (Map.Entry<GridPoint, Map<String, Integer>> e : initialStates.entrySet()) {
      GridPoint p = e.getKey();
      Subvolume sv = model.getSubvolume(p.getX(), p.getY(), p.getZ());
      // getSubvolume returns null for positions outside the grid.
      if (sv == null) {
        throw new IllegalArgumentException("Initial state outside the grid at " + p);
      }
      for (Map.Entry<String, Integer> c : e.getValue().entrySet()) {
        Integer ix = sv.getObjectMapping().get(c.getKey());
        if (ix == null) {
          throw new IllegalArgumentException("Initial state of the undeclared species "
              + c.getKey());
        }
        sv.getState().set(ix, c.getValue());
      }
    }
    // dir is prefixed verbatim, so it needs its own trailing separator, e.g. dir "out/", name "m"
    // and a 3x3x1 grid give out/m3x3x1.nsm.
    File file = new File(dir + name + dimension.getX() + "x" + dimension.getY() + "x"
        + dimension.getZ() + ".nsm");
    try {
      // A bare file name has no parent; otherwise any missing directories are created before
      // writing.
      if (file.getParentFile() != null) {
        file.getParentFile().mkdirs();
      }
      Files.write(file.toPath(),
          SRSModelWriter.getModelString(model).getBytes(StandardCharsets.UTF_8));
    } catch (IOException e) {
      // The checked I/O failure is rethrown unchecked, naming the file.
      throw new IllegalStateException("Cannot write " + file, e);
    }
    return file;
  }
}
