/*
 * Parses model text by hand in two passes. tokenize splits the text into tokens and records each
 * token's starting line. parse then walks the tokens with the cursor pos, dispatches on section
 * names, and fills a SymbolicMLRulesModel through recursive-descent helpers for rules, reactants,
 * products and arithmetic. The fields hold the state of one parse: tokens, cursor, the name used
 * in messages, the model being built, the identifiers in scope, and the current rule's rest
 * solutions. One reader instance therefore runs one parse at a time. Errors go through error,
 * which reports the line of the current token.
 */
package org.dormelix.model.mlrules.journal.reader.antlr;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.dormelix.core.data.model.IModelReader;
import org.dormelix.core.math.parsetree.INode;
import org.dormelix.core.math.parsetree.ValueNode;
import org.dormelix.core.model.InvalidModelException;
import org.dormelix.model.mlrules.Expression;
import org.dormelix.model.mlrules.MLRulesModel;
import org.dormelix.model.mlrules.Product;
import org.dormelix.model.mlrules.Reactant;
import org.dormelix.model.mlrules.Rule;
import org.dormelix.model.mlrules.Species;
import org.dormelix.model.mlrules.SymbolicMLRulesModel;

/**
 * Reads ML-Rules model files (.mlrj). A file has four sections, each optional:
 *
 * <pre>
 * parameters { k = 0.5; n = 2 * 10; }
 * species { Cell(phase); A; B; }
 * initial { 1 Cell("G1")[n A + 10 B] + 5 B; }
 * rules {
 *   A -> B @ k;                                   // in every solution that holds an A
 *   Cell(p)[B + s?] -> Cell(p)[s?] + B @ 0.1;     // s? is the rest of the cell's contents
 *   Cell(p)[s?] -> Cell(id)[s?] @ 0.01 new id;    // id gets a new unique value each firing
 * }
 * </pre>
 *
 * An amount (number, parameter or parenthesized expression) may precede each species; it is 1
 * if missing. In a reactant an attribute given by a new name binds that name to the attribute's
 * value; any other expression must equal the attribute. The rate is per combination of matching
 * reactants. Comments are // and /* ... * /. A malformed file raises an
 * {@link InvalidModelException} naming the line.
 */
public class MLRulesModelReader implements IModelReader {

  /**
   * Token texts in file order; lines is parallel to it and holds the line on which each token
   * starts.
   */
  private List<String> tokens;

  private List<Integer> lines;

  /**
   * Index of the next unread token; it moves only through next and accept, while other reads of
   * tokens.get(pos) just look.
   */
  private int pos;

  /**
   * The model name, placed at the start of every error message.
   */
  private String source;

  private SymbolicMLRulesModel model;

  /** Identifiers that are defined at the current place (parameters, variables, nus). */
  private Set<String> known;

  /** The rest solutions of the rule being read. */
  private Map<String, Reactant> rests;

  /** @return the file's path (a relative one if the URI is as file:dir/model.mlrj) */
  public static Path getPath(URI ident) {
    // Opaque URIs such as file:dir/model.mlrj, and URIs without a scheme, are read as plain paths,
    // so a relative path stays relative; Paths.get(URI) needs an absolute hierarchical URI.
    if (ident.isOpaque() || ident.getScheme() == null) {
      return Paths.get(ident.isOpaque() ? ident.getSchemeSpecificPart() : ident.getPath());
    }
    return Paths.get(ident);
  }

  /** Reads the file into the model it states. */
  @Override
  public SymbolicMLRulesModel read(URI ident) {
    String text;
    Path path;
    // Any failure while resolving or reading, including a malformed URI, becomes an
    // InvalidModelException that carries the cause's text.
    try {
      path = getPath(ident);
      text = new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
    } catch (IOException | RuntimeException e) {
      throw new InvalidModelException("Cannot read the model " + ident + ": " + e);
    }
    // The model name is the file name with a trailing .mlrj removed, so dir/cell.mlrj gives cell.
    return parse(text, path.getFileName().toString().replaceFirst("\\.mlrj$", ""));
  }

  /** Reads the file into a model ready to simulate; the parameters replace the file's values. */
  @Override
  public MLRulesModel read(URI ident, Map<String, ?> parameters) {
    return new MLRulesModel(read(ident), parameters);
  }

  /** Parses a model text. */
  public SymbolicMLRulesModel parse(String text, String name) {
    // Each call resets the per-parse state, so one reader can parse several texts in turn. known
    // starts empty, and each parameter joins it only after its own expression is read. A parameter
    // may therefore use only parameters defined before it.
    source = name;
    model = new SymbolicMLRulesModel(name);
    known = new HashSet<>();
    tokenize(text);
    // Sections may come in any order and more than once, but a species or parameter must be
    // declared in an earlier section than where it is used.
    while (pos < tokens.size()) {
      String section = next();
      expect("{");
      switch (section) {
      case "parameters":
        while (!peek("}")) {
          String p = identifier();
          expect("=");
          model.getParameters().put(p, expression());
          known.add(p);
          expect(";");
        }
        break;
      case "species":
        while (!peek("}")) {
          String s = identifier();
          List<String> attrs = new ArrayList<>();
          // A species written without parentheses, or with empty ones, has no attributes;
          // Cell(phase) gives one. A second declaration of the same name replaces the first in the
          // map.
          if (accept("(") && !accept(")")) {
            do {
              attrs.add(identifier());
            } while (accept(","));
            expect(")");
          }
          model.getSpecies().put(s, new Species(s, attrs));
          expect(";");
        }
        break;
      case "initial":
        // The initial solution has no left side, so rests is emptied and products(false) rejects
        // any s? here. The whole solution is one sum, and its semicolon is optional.
        rests = new HashMap<>();
        if (!peek("}")) {
          model.getInitialSolution().addAll(products(false));
          accept(";");
        }
        break;
      case "rules":
        while (!peek("}")) {
          model.getRules().add(rule());
        }
        break;
      default:
        throw error("unknown section " + section);
      }
      expect("}");
    }
    return model;
  }

  private Rule rule() {
    // Variables and nus are scoped to one rule: known is swapped for a copy of the parameter set
    // and restored at the end, so names bound here are unknown in the next rule.
    Set<String> parameters = known;
    known = new HashSet<>(parameters);
    rests = new HashMap<>();
    List<Reactant> reactants = new ArrayList<>();
    if (!peek("->")) {
      do {
        reactants.add(reactant(false));
      } while (accept("+"));
    }
    expect("->");
    List<String> nus = new ArrayList<>();
    // Nus are collected before the products are parsed, because products may use them and primary
    // rejects unknown names. The scan runs ahead to the rule's semicolon, finds new, and takes
    // every second token after it. For @ 0.01 new id, x; this yields id and x.
    int end = pos;
    while (end < tokens.size() && !tokens.get(end).equals(";")) {
      end++;
    }
    for (int i = pos; i < end - 1; i++) {
      if (tokens.get(i).equals("new")) {
        for (int j = i + 1; j < end; j += 2) {
          nus.add(tokens.get(j));
        }
      }
    }
    known.addAll(nus);
    // A rule may produce nothing: when @ follows the arrow directly, the product list stays empty.
    List<Product> products = peek("@") ? new ArrayList<Product>() : products(true);
    expect("@");
    INode rate = expression();
    // The new clause is read again here only to move the cursor past it; its names were already
    // taken by the lookahead.
    if (accept("new")) {
      do {
        identifier();
      } while (accept(","));
    }
    expect(";");
    known = parameters;
    return new Rule(reactants, products, rate, nus);
  }

  /**
   * rests and known are shared across the whole rule, so a variable or rest solution bound in one
   * reactant is visible to later reactants and to the products.
   */
  private Reactant reactant(boolean nested) {
    INode amount = amount();
    String name = identifier();
    // A rest solution must stand inside brackets with no amount, and each name may appear only
    // once per rule. It is stored in rests so that products can copy it.
    if (accept("?")) {
      if (!nested || amount != null) {
        throw error("the rest solution " + name + "? must stand alone inside brackets");
      }
      if (rests.containsKey(name)) {
        throw error("rest solution " + name + "? used twice");
      }
      Reactant rest = new Reactant(name);
      rests.put(name, rest);
      return rest;
    }
    Species species = species(name);
    Map<String, INode> matching = new LinkedHashMap<>();
    Map<String, String> variables = new LinkedHashMap<>();
    if (accept("(")) {
      for (int i = 0; i < species.getAttributeCount(); i++) {
        if (i > 0) {
          expect(",");
        }
        String attribute = species.getAttributeNames().get(i);
        String t = tokens.get(pos);
        // A slot binds a variable only when it holds a single name not yet in scope, followed by a
        // comma or the closing parenthesis; otherwise it is parsed as an expression the attribute
        // must equal. In Cell(p) with p new, p is bound and then in scope; Cell(k) with parameter
        // k is a match.
        if (isIdentifier(t) && !known.contains(t) && (peek(1, ",") || peek(1, ")"))) {
          variables.put(attribute, next());
          known.add(t);
        } else {
          matching.put(attribute, expression());
        }
      }
      expect(")");
    }
    List<Reactant> subs = new ArrayList<>();
    if (accept("[")) {
      // A bracketed reactant must denote one copy: a missing amount, or one equal to ValueNode
      // 1.0, passes, while 2 Cell[A] is rejected.
      if (amount != null && !amount.equals(new ValueNode<>(1.0))) {
        throw error("a reactant with contents must have the amount 1");
      }
      // rest records whether these brackets already hold a rest solution, so Cell[s? + t?] fails
      // even though the names differ.
      boolean rest = false;
      if (!peek("]")) {
        do {
          Reactant sub = reactant(true);
          if (sub.isRestSolution() && rest) {
            throw error("only one rest solution per solution");
          }
          rest |= sub.isRestSolution();
          subs.add(sub);
        } while (accept("+"));
      }
      expect("]");
    }
    return new Reactant(species, amount == null ? new ValueNode<>(1.0) : amount, matching,
        variables, subs);
  }

  /**
   * Reads a plus-separated product list. nested is true for rule products and their contents, and
   * false only for the initial solution's top level; s? is accepted only when nested is true and
   * the name is in rests. Every attribute of a species must be given as an expression, in
   * declaration order, and a species without attributes may carry empty parentheses.
   */
  private List<Product> products(boolean nested) {
    List<Product> products = new ArrayList<>();
    do {
      INode amount = amount();
      if (amount == null) {
        amount = new ValueNode<>(1.0);
      }
      String name = identifier();
      if (accept("?")) {
        if (!nested || !rests.containsKey(name)) {
          throw error("no rest solution " + name + "? on the left side of this place");
        }
        // A copied rest solution keeps its amount, so 2 s? puts two copies of the rest's contents;
        // it takes no attributes or brackets.
        products.add(new Product(rests.get(name), amount));
        continue;
      }
      Species species = species(name);
      Map<String, INode> assignments = new LinkedHashMap<>();
      if (species.getAttributeCount() > 0) {
        expect("(");
        for (int i = 0; i < species.getAttributeCount(); i++) {
          if (i > 0) {
            expect(",");
          }
          assignments.put(species.getAttributeNames().get(i), expression());
        }
        expect(")");
      } else if (accept("(")) {
        expect(")");
      }
      List<Product> subs = new ArrayList<>();
      // Empty brackets leave the product without contents.
      if (accept("[") && !accept("]")) {
        subs = products(true);
        expect("]");
      }
      products.add(new Product(species, amount, assignments, subs));
    } while (accept("+"));
    return products;
  }

  /** An amount before a species name, or null if there is none. */
  private INode amount() {
    // An amount is present when the token opens a parenthesis, starts like a number, or is a name
    // followed by another name, as in n A. A lone name is taken as the species. Since the amount
    // goes through primary, it is a single value: 2 * k A fails, while (2 * k) A works.
    if (pos >= tokens.size()) {
      throw error("unexpected end of file");
    }
    String t = tokens.get(pos);
    if (t.equals("(") || Character.isDigit(t.charAt(0)) || t.charAt(0) == '.'
        || (isIdentifier(t) && pos + 1 < tokens.size() && isIdentifier(tokens.get(pos + 1)))) {
      return primary();
    }
    return null;
  }

  /**
   * Precedence follows the call chain: expression handles + and -, term handles * and /, and
   * factor handles unary minus and ^. The loops make these operators left-associative, so 8 - 2 -
   * 1 builds ((8 - 2) - 1) = 5.
   */
  private INode expression() {
    INode node = term();
    while (peek("+") || peek("-")) {
      node = Expression.operation(next().charAt(0), node, term());
    }
    return node;
  }

  private INode term() {
    INode node = factor();
    while (peek("*") || peek("/")) {
      node = Expression.operation(next().charAt(0), node, factor());
    }
    return node;
  }

  /**
   * ^ recurses into factor on its right, so it is right-associative: 2 ^ 3 ^ 2 is 2 ^ 9 = 512. In
   * -2 ^ 2 the inner factor call consumes the ^, which gives -(2 ^ 2) = -4.
   */
  private INode factor() {
    INode node = accept("-") ? Expression.operation('n', factor(), null) : primary();
    return accept("^") ? Expression.operation('^', node, factor()) : node;
  }

  /**
   * String literals keep their text without the quotes, and no escapes are recognised. Names must
   * be in scope. Anything else must parse as a Double, so a token like 1.2.3 is reported as an
   * expected value.
   */
  private INode primary() {
    String t = next();
    if (t.equals("(")) {
      INode node = expression();
      expect(")");
      return node;
    }
    if (t.startsWith("\"")) {
      return new ValueNode<>(t.substring(1, t.length() - 1));
    }
    if (isIdentifier(t)) {
      if (!known.contains(t)) {
        throw error("unknown identifier " + t);
      }
      return Expression.identifier(t);
    }
    try {
      return new ValueNode<>(Double.valueOf(t));
    } catch (NumberFormatException e) {
      throw error("expected a value but found '" + t + "'");
    }
  }

  private Species species(String name) {
    Species s = model.getSpecies().get(name);
    if (s == null) {
      throw error("unknown species " + name);
    }
    return s;
  }

  /**
   * Whitespace and comments produce no token; every other branch ends by storing the text from
   * start to i with the line where it began.
   */
  private void tokenize(String text) {
    tokens = new ArrayList<>();
    lines = new ArrayList<>();
    pos = 0;
    int line = 1;
    int i = 0;
    while (i < text.length()) {
      char c = text.charAt(i);
      int start = i;
      // Newlines are tested before other whitespace so the counter sees them. A // comment stops
      // before its newline, which the next round then counts.
      if (c == '\n') {
        line++;
        i++;
        continue;
      } else if (Character.isWhitespace(c)) {
        i++;
        continue;
      } else if (text.startsWith("//", i)) {
        while (i < text.length() && text.charAt(i) != '\n') {
          i++;
        }
        continue;
      } else if (text.startsWith("/*", i)) {
        // Newlines inside a block comment are counted, so later tokens keep their correct line.
        int end = text.indexOf("*/", i + 2);
        if (end < 0) {
          throw new InvalidModelException(source + " line " + line + ": unclosed comment");
        }
        for (; i < end + 2; i++) {
          line += text.charAt(i) == '\n' ? 1 : 0;
        }
        continue;
      } else if (Character.isLetter(c) || c == '_') {
        while (i < text.length()
            && (Character.isLetterOrDigit(text.charAt(i)) || text.charAt(i) == '_')) {
          i++;
        }
      } else if (Character.isDigit(c) || c == '.') {
        // A number runs over digits and dots, and it takes an e or E together with a following
        // digit or minus sign in one step; 1.5e-3 is one token. primary rejects malformed results.
        while (i < text.length() && (Character.isDigit(text.charAt(i)) || text.charAt(i) == '.'
            || ((text.charAt(i) == 'e' || text.charAt(i) == 'E') && i + 1 < text.length()
                && (Character.isDigit(text.charAt(i + 1)) || text.charAt(i + 1) == '-')))) {
          i += text.charAt(i) == 'e' || text.charAt(i) == 'E' ? 2 : 1;
        }
      } else if (c == '"') {
        // indexOf returns -1 when there is no closing quote, which makes i 0 and raises the error.
        // Otherwise the token includes both quotes.
        i = text.indexOf('"', i + 1) + 1;
        if (i == 0) {
          throw new InvalidModelException(source + " line " + line + ": unclosed string");
        }
      } else if (text.startsWith("->", i)) {
        i += 2;
      } else if ("{}()[],;=+-*/^@?".indexOf(c) >= 0) {
        i++;
      } else {
        throw new InvalidModelException(source + " line " + line + ": unexpected '" + c + "'");
      }
      tokens.add(text.substring(start, i));
      lines.add(line);
    }
  }

  private static boolean isIdentifier(String t) {
    // Classifies by the first character only; tokenize never produces an empty token, so charAt(0)
    // is always in range.
    return Character.isLetter(t.charAt(0)) || t.charAt(0) == '_';
  }

  private String identifier() {
    String t = next();
    if (!isIdentifier(t)) {
      throw error("expected a name but found '" + t + "'");
    }
    return t;
  }

  private String next() {
    if (pos >= tokens.size()) {
      throw error("unexpected end of file");
    }
    return tokens.get(pos++);
  }

  private boolean peek(String t) {
    return peek(0, t);
  }

  private boolean peek(int ahead, String t) {
    // Looking past the end gives false rather than failing, so callers can look ahead at the end
    // of the text without checking bounds.
    return pos + ahead < tokens.size() && tokens.get(pos + ahead).equals(t);
  }

  private boolean accept(String t) {
    if (peek(t)) {
      pos++;
      return true;
    }
    return false;
  }

  private void expect(String t) {
    if (!accept(t)) {
      throw error("expected '" + t + "' but found "
          + (pos < tokens.size() ? "'" + tokens.get(pos) + "'" : "the end of file"));
    }
  }

  private InvalidModelException error(String message) {
    int line = lines.isEmpty() ? 1 : lines.get(Math.min(pos, lines.size() - 1));
    return new InvalidModelException(source + " line " + line + ": " + message);
  }
}
