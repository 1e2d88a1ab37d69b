/*
 * Parses SRSL text line by line into an SRSModel. Name, grid, species and reaction lines are
 * collected first. State and volume lines are buffered and applied only after the model is built,
 * since the cells exist only then. Reactions go through parseReaction, which runs ReactionLexer
 * and ReactionParser over the text. read(URI, Map) loads a file into parseString, and read(URI)
 * wraps the result in a SymbolicSRSModel.
 */
package model.srs.reader.antlr;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import model.sr.ISRReaction;
import model.srs.GridPoint;
import model.srs.ISRSModel;
import model.srs.SRSModel;
import model.srs.Subvolume;
import model.srs.SymbolicSRSModel;

import org.antlr.runtime.ANTLRStringStream;
import org.antlr.runtime.CommonTokenStream;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.Token;
import org.dormelix.core.data.model.IModelReader;
import org.dormelix.core.model.IModel;
import org.dormelix.core.model.symbolic.ISymbolicModel;

import examples.srs.generators.base.ReactionLexer;
import examples.srs.generators.base.ReactionParser;

/**
 * Reads SRSL text (the form {@link model.srs.writer.antlr.SRSModelWriter} writes) into an SRS
 * model. Empty lines and lines starting with {@code #} are skipped.
 */
public class SRSModelReader implements IModelReader {

  /** Reads the SRSL file the URI's path names (e.g. {@code srs:examples/srs/m3x3x3.nsm}). */
  @Override
  public IModel read(URI ident, Map<String, ?> parameters) {
    // Opaque URIs such as srs:examples/srs/m3x3x3.nsm have no path, so their scheme-specific part
    // is used as a file path.
    String path = ident.getPath() != null ? ident.getPath() : ident.getSchemeSpecificPart();
    try {
      return parseString(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8),
          path, parameters);
    } catch (IOException e) {
      throw new IllegalArgumentException("Cannot read the SRS model " + ident + ": " + e, e);
    }
  }

  @Override
  public ISymbolicModel<?> read(URI ident) {
    SymbolicSRSModel model = new SymbolicSRSModel();
    model.setFromDataStructure((ISRSModel) read(ident, null));
    return model;
  }

  /**
   * @param text
   *          the SRSL text
   * @param source
   *          where the text comes from, named in error messages (may be null)
   * @param parameters
   *          not used: SRSL models have no parameters (may be null)
   * @throws IllegalArgumentException
   *           if the text is not SRSL
   */
  public static ISRSModel parseString(String text, String source, Map<String, ?> parameters) {
    String name = null;
    GridPoint grid = null;
    Map<Object, Double> diffusion = new LinkedHashMap<>();
    List<ISRReaction> reactions = new ArrayList<>();
    List<String[]> cells = new ArrayList<>();
    // Accepts both LF and CRLF line ends.
    String[] lines = text.split("\r?\n");
    for (int l = 0; l < lines.length; l++) {
      String line = lines[l].trim();
      // Splitting on runs of white space means "grid 3  3 1" still gives four words.
      String[] w = line.split("\\s+");
      try {
        if (line.isEmpty() || line.startsWith("#")) {
          continue;
        } else if (w[0].equals("name")) {
          // Takes everything after the four-letter keyword, so a name may contain spaces.
          name = line.substring(4).trim();
        } else if (w[0].equals("grid") && w.length == 4) {
          grid = new GridPoint(Integer.parseInt(w[1]), Integer.parseInt(w[2]),
              Integer.parseInt(w[3]));
        } else if (w[0].equals("species") && w.length == 3) {
          diffusion.put(w[1], Double.valueOf(w[2]));
        } else if (w[0].equals("reaction")) {
          // Drops the eight-letter keyword; the lexer skips white space, so spacing inside the
          // reaction does not matter.
          reactions.add(parseReaction(line.substring(8)));
        } else if ((w[0].equals("state") && w.length >= 4)
            || (w[0].equals("volume") && w.length == 5)) {
          // Cell lines are kept as words; a state line needs at least x, y and z, and a volume
          // line needs exactly x, y, z and the volume.
          cells.add(w);
        } else {
          // Wrong word counts also end up here, e.g. a grid line with only two sizes.
          throw new IllegalArgumentException("unknown line");
        }
      } catch (RuntimeException e) {
        // Every failure on a line, including a NumberFormatException, is rewrapped with the
        // 1-based line number and the source.
        throw new IllegalArgumentException("Line " + (l + 1) + (source != null ? " of " + source
            : "") + ": " + e.getMessage() + ": " + line, e);
      }
    }
    // Species, reactions and the name may be absent, but no model can be built without a grid.
    if (grid == null) {
      throw new IllegalArgumentException("No grid size in " + (source != null ? source : "text"));
    }
    // Reactions using undeclared species fail here, not on their own line, so that message has no
    // line number; species may therefore be declared after the reactions that use them.
    SRSModel model = new SRSModel(name, grid, diffusion, reactions);
    for (String[] w : cells) {
      Subvolume sv = model.getSubvolume(Integer.parseInt(w[1]), Integer.parseInt(w[2]),
          Integer.parseInt(w[3]));
      if (sv == null) {
        throw new IllegalArgumentException("Cell outside the grid: " + String.join(" ", w));
      }
      if (w[0].equals("volume")) {
        sv.setAvailableVolume(Double.parseDouble(w[4]));
      }
      // Counts start at word 4, after x, y and z, e.g. "state 0 1 2 A=5 B=3"; the condition keeps
      // volume lines out of this loop.
      for (int i = 4; w[0].equals("state") && i < w.length; i++) {
        String[] count = w[i].split("=");
        Integer ix = sv.getObjectMapping().get(count[0]);
        // A word such as "A" with no "=", or "A=1=2", splits into a length other than 2.
        if (ix == null || count.length != 2) {
          throw new IllegalArgumentException("Unknown species or no count: " + w[i]);
        }
        // A later line for the same cell overwrites only the species it names.
        sv.getState().set(ix, Long.parseLong(count[1]));
      }
    }
    return model;
  }

  /**
   * Parses a reaction string such as {@code r1:=1A + 1B->1C:2.0}; without the rate it gets -1.
   *
   * @throws IllegalArgumentException
   *           if the string is not a reaction
   */
  public static ISRReaction parseReaction(String reaction) {
    // The lexer throws IllegalArgumentException on characters it does not know, and that exception
    // reaches the caller unchanged.
    ReactionParser parser = new ReactionParser(new CommonTokenStream(new ReactionLexer(
        new ANTLRStringStream(reaction))));
    ISRReaction r;
    try {
      r = parser.value();
    } catch (RecognitionException e) {
      // A recognition failure ends in the same rejection below.
      r = null;
    }
    // Also rejects a null result, syntax errors the parser recovered from, and parses that stopped
    // before the end, e.g. text left over after the rate.
    if (r == null || parser.getNumberOfSyntaxErrors() > 0
        || parser.getTokenStream().LA(1) != Token.EOF) {
      throw new IllegalArgumentException("Not a reaction: " + reaction);
    }
    return r;
  }
}
