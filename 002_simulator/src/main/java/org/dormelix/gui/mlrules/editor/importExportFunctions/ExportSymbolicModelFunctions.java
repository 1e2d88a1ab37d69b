/*
 * Writes the repository's parameters, species, initial state and rules as ML-Rules model text,
 * then parses that text with the reader, so the reader's errors are the export's errors. Loops of
 * the initial state are unrolled: their from, until and with expressions are evaluated by building
 * and parsing a small parameters-only model for each evaluation. Call
 * exportCompleteDataRepositoryIntoModel before writeModelIntoFile, which writes the text kept from
 * the last successful export.
 */
package org.dormelix.gui.mlrules.editor.importExportFunctions;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.dormelix.SimSystem;
import org.dormelix.gui.mlrules.editor.datarepresentation.AttributeDefault;
import org.dormelix.gui.mlrules.editor.datarepresentation.DataRepository;
import org.dormelix.gui.mlrules.editor.datarepresentation.Entity;
import org.dormelix.gui.mlrules.editor.datarepresentation.InitForLoop;
import org.dormelix.gui.mlrules.editor.datarepresentation.Parameter;
import org.dormelix.gui.mlrules.editor.datarepresentation.ProductEntity;
import org.dormelix.gui.mlrules.editor.datarepresentation.QuantifiedEntity;
import org.dormelix.gui.mlrules.editor.datarepresentation.ReagentEntity;
import org.dormelix.gui.mlrules.editor.datarepresentation.Rule;
import org.dormelix.model.mlrules.MLRulesModel;
import org.dormelix.model.mlrules.SymbolicMLRulesModel;
import org.dormelix.model.mlrules.journal.reader.antlr.MLRulesModelReader;

/**
 * Turns the editor's repository into an ML-Rules model: writes it as model text (.mlrj, the
 * format MLRulesModelReader reads), which the reader then checks and reads into the model. The
 * for-loops of the initial state are unrolled. Names that are no identifiers get '_' for each
 * other character.
 */
public class ExportSymbolicModelFunctions {

  /**
   * Matches a quoted string or an identifier; substitute replaces only identifiers found among the
   * loop variables, so a string literal is kept as one token.
   */
  private static final Pattern TOKEN = Pattern.compile("\"[^\"]*\"|[A-Za-z_][A-Za-z0-9_]*");

  /**
   * Per loop entry, at most 100000 iterations run; if the condition still holds after that, the
   * export ends with an error.
   */
  private static final int MAX_LOOP_STEPS = 100000;

  private final DataRepository dataRepository;

  /**
   * Its name without the .mlrj suffix becomes the model name given to the reader.
   */
  private File file = new File("ExportedModel.mlrj");

  /**
   * Kept together with model, so writeModelIntoFile writes exactly the text that parsed.
   */
  private String modelText;

  private SymbolicMLRulesModel model;

  public ExportSymbolicModelFunctions(DataRepository dataRepository) {
    this.dataRepository = dataRepository;
  }

  /** @return the model of the repository, null (with a report) if it is no valid model */
  public SymbolicMLRulesModel exportCompleteDataRepositoryIntoModel() {
    // Reset first, so a failed export leaves writeModelIntoFile nothing to write instead of an
    // older model.
    model = null;
    try {
      modelText = createModelText();
      // The anchored pattern removes only a trailing .mlrj, e.g. ExportedModel.mlrj gives the
      // model name ExportedModel.
      model = new MLRulesModelReader().parse(modelText, file.getName().replaceFirst("\\.mlrj$", ""));
    } catch (RuntimeException e) {
      SimSystem.report(Level.WARNING, "The model cannot be exported: " + e.getMessage());
      message("The model cannot be exported:\n" + e.getMessage(), JOptionPane.ERROR_MESSAGE);
    }
    return model;
  }

  /** Writes the model of the last export into the file (./ExportedModel.mlrj unless set). */
  public void writeModelIntoFile() {
    // Nothing is written before an export or after a failed one.
    if (model == null) {
      return;
    }
    try {
      Files.write(file.toPath(), modelText.getBytes(StandardCharsets.UTF_8));
      SimSystem.report(Level.INFO, "ML-Rules model written to " + file.getAbsolutePath());
      message("Model written to " + file.getAbsolutePath(), JOptionPane.INFORMATION_MESSAGE);
    } catch (IOException e) {
      SimSystem.report(e);
      message("The model cannot be written: " + e, JOptionPane.ERROR_MESSAGE);
    }
  }

  /** Shows the outcome in a window that does not block (no window without a display). */
  private static void message(String text, int type) {
    // Without a display only the report made beside it remains.
    if (!GraphicsEnvironment.isHeadless()) {
      // Run later on the event dispatch thread and not modal, so the caller neither waits nor
      // needs to be on that thread.
      SwingUtilities.invokeLater(() -> {
        JDialog dialog = new JOptionPane(text, type).createDialog("export");
        dialog.setModal(false);
        dialog.setVisible(true);
      });
    }
  }

  public File getFile() {
    return file;
  }

  public void setFile(File file) {
    this.file = file;
  }

  /** @return the repository as ML-Rules model text */
  public String createModelText() {
    // Sections follow the order parameters, species, initial, rules; parameter values and rates go
    // in as typed, only names pass through id.
    StringBuilder sb = new StringBuilder("parameters {\n");
    for (Parameter p : dataRepository.getParameterList()) {
      sb.append("  ").append(id(p.getName())).append(" = ").append(p.getValue()).append(";\n");
    }
    sb.append("}\nspecies {\n");
    for (Entity e : dataRepository.getEntityList()) {
      sb.append("  ").append(id(e.getName()));
      // An entity without attributes is written bare, e.g. A; one with attributes x and y as A(x,
      // y).
      if (!e.getAttributeList().isEmpty()) {
        List<String> names = new ArrayList<>();
        for (AttributeDefault a : e.getAttributeList()) {
          names.add(id(a.getName()));
        }
        sb.append('(').append(String.join(", ", names)).append(')');
      }
      sb.append(";\n");
    }
    sb.append("}\ninitial {\n");
    List<String> init = new ArrayList<>();
    for (Object o : dataRepository.getInitList()) {
      // Each top-level element starts with no loop variables.
      initElement(o, init, new HashMap<String, String>());
    }
    // The initial state is written as one sum, e.g. A + 2 B(1); with no elements the section stays
    // empty.
    if (!init.isEmpty()) {
      sb.append("  ").append(String.join(" + ", init)).append(";\n");
    }
    sb.append("}\nrules {\n");
    for (Rule r : dataRepository.getRuleList()) {
      // Called for its side effect: rest solutions without a name get s1, s2 and so on before
      // reagent and product write those names.
      r.getGeneratedRestSolutions();
      List<String> reagents = new ArrayList<>();
      // One counter for all reagents of the rule, in an array so the recursive reagent calls can
      // raise it; it numbers the variables for attributes left empty.
      int[] fresh = { 0 };
      for (ReagentEntity reagent : r.getReagents()) {
        reagents.add(reagent(reagent, r, fresh));
      }
      List<String> products = new ArrayList<>();
      for (ProductEntity product : r.getProducts()) {
        products.add(product(product, new HashMap<String, String>()));
      }
      sb.append("  ").append(String.join(" + ", reagents)).append(" -> ")
          .append(String.join(" + ", products)).append(" @ ").append(r.getRate()).append(";\n");
    }
    return sb.append("}\n").toString();
  }

  /**
   * Appends the terms of an entity or a loop to out; a loop runs its content once per value of its
   * variable, and nested loops see the outer variables through vars.
   */
  private void initElement(Object o, List<String> out, Map<String, String> vars) {
    if (!(o instanceof InitForLoop)) {
      out.add(product((QuantifiedEntity) o, vars));
      return;
    }
    InitForLoop loop = (InitForLoop) o;
    // Splits at the first colon only: "i:0" gives variable i and start 0.
    String[] from = loop.getFromExpression().split(":", 2);
    if (from.length < 2) {
      throw new IllegalArgumentException("a for-loop starts as variable:value, not "
          + loop.getFromExpression());
    }
    String var = from[0].trim();
    // A copy, so the loop variable is seen only by this loop's content and the caller's map stays
    // unchanged.
    Map<String, String> inner = new HashMap<>(vars);
    // The start is evaluated with the outer variables only, without the loop variable itself.
    double value = evaluate(from[1], vars);
    for (int n = 0; holds(loop.getUntilExpression(), var, value, vars); n++) {
      if (n == MAX_LOOP_STEPS) {
        throw new IllegalArgumentException("the for-loop until " + loop.getUntilExpression()
            + " does not end");
      }
      // e.g. the value 3.0 is put in as "3".
      inner.put(var, number(value));
      for (Object c : loop.getContent()) {
        initElement(c, out, inner);
      }
      // The step uses the current value: with "i+1" and i = 3 the next value is 4.
      value = evaluate(loop.getWithExpression(), inner);
    }
  }

  /** Whether the condition (one comparison, e.g. "(i<MAX)") holds for var = value. */
  private boolean holds(String condition, String var, double value, Map<String, String> vars) {
    // At each position "<=" is tried before "<", so "i<=N" splits at "<="; the first operator
    // found splits the condition.
    Matcher m = Pattern.compile("<=|>=|==|!=|<|>").matcher(condition);
    if (!m.find()) {
      throw new IllegalArgumentException("a for-loop's until is a comparison, not " + condition);
    }
    String left = condition.substring(0, m.start());
    String right = condition.substring(m.end());
    // brackets around the whole comparison
    for (int open = count(left, '(') - count(left, ')'); open > 0; open--) {
      left = left.substring(left.indexOf('(') + 1);
      right = right.substring(0, right.lastIndexOf(')'));
    }
    // The loop variable's current value overrides an outer variable of the same name.
    Map<String, String> v = new HashMap<>(vars);
    v.put(var, number(value));
    double a = evaluate(left, v);
    double b = evaluate(right, v);
    switch (m.group()) {
    case "<=":
      return a <= b;
    case ">=":
      return a >= b;
    case "==":
      return a == b;
    case "!=":
      return a != b;
    case "<":
      return a < b;
    // The pattern matches only six operators, so this case is ">".
    default:
      return a > b;
    }
  }

  private static int count(String s, char c) {
    // Removing every c and comparing lengths counts them, e.g. "((a)" has two '('.
    return s.length() - s.replace(String.valueOf(c), "").length();
  }

  /** Evaluates an expression over the parameters and the loop variables with the reader. */
  private double evaluate(String expression, Map<String, String> vars) {
    // Writes each parameter, each variable and then the expression as _value into a
    // parameters-only model and asks the built model's environment for _value, e.g. for i+1 with i
    // = 3 the text ends in "i = 3;" and "_value = i+1;".
    StringBuilder sb = new StringBuilder("parameters {\n");
    for (Parameter p : dataRepository.getParameterList()) {
      sb.append(id(p.getName())).append(" = ").append(p.getValue()).append(";\n");
    }
    for (Map.Entry<String, String> e : vars.entrySet()) {
      // Variable names are written as given, without id.
      sb.append(e.getKey()).append(" = ").append(e.getValue()).append(";\n");
    }
    sb.append("_value = ").append(expression).append(";\n}\n");
    Object v = new MLRulesModel(new MLRulesModelReader().parse(sb.toString(), "for-loop"), null)
        .getEnvironment().getValue("_value");
    // A result that is not a number ends the export through the exception.
    if (!(v instanceof Number)) {
      throw new IllegalArgumentException("the for-loop expression " + expression + " is no number");
    }
    return ((Number) v).doubleValue();
  }

  private static String number(double d) {
    // Whole finite numbers print without a decimal point, e.g. 4.0 as "4" while 2.5 stays "2.5".
    return d == Math.rint(d) && !Double.isInfinite(d) ? Long.toString((long) d) : Double.toString(d);
  }

  /**
   * Writes a reagent pattern: amount, name, attribute values if any is given, sub-entities and, if
   * a product copies it, the rest solution, e.g. 2 A(x, _y1)[B + s1?].
   */
  private String reagent(QuantifiedEntity q, Rule rule, int[] fresh) {
    // Reagents have no loop variables, so vars is null and the amount goes in unchanged.
    StringBuilder sb = new StringBuilder(amount(q.getCount(), null)).append(entityName(q));
    List<String> values = new ArrayList<>();
    boolean given = false;
    // entityName above has already thrown if no entity is chosen, so getEntity is not null here.
    for (AttributeDefault a : q.getEntity().getAttributeList()) {
      // A ReagentEntity gives "" for an attribute without a value, so when all are empty the
      // entity is written without brackets.
      String v = String.valueOf(q.getValueForAttributeName(a.getName())).trim();
      given |= !v.isEmpty();
      values.add(v);
    }
    if (given) {
      // an attribute without a value matches any: a new variable
      for (int i = 0; i < values.size(); i++) {
        if (values.get(i).isEmpty()) {
          // e.g. an empty attribute size, as the third such variable in the rule, becomes _size3;
          // the shared counter keeps the names distinct across the rule.
          values.set(i, "_" + id(q.getEntity().getAttributeList().get(i).getName()) + ++fresh[0]);
        }
      }
      sb.append('(').append(String.join(", ", values)).append(')');
    }
    List<String> subs = new ArrayList<>();
    for (QuantifiedEntity sub : q.getSubEntities()) {
      subs.add(reagent(sub, rule, fresh));
    }
    // Written only if some product copies it, as its name plus '?', e.g. s1?.
    if (q instanceof ReagentEntity
        && rule.isRestSolutionUsed(((ReagentEntity) q).getRestSolution())) {
      subs.add(((ReagentEntity) q).getRestSolution().getName() + "?");
    }
    if (!subs.isEmpty()) {
      sb.append('[').append(String.join(" + ", subs)).append(']');
    }
    return sb.toString();
  }

  /** A product or an entity of the initial state, with the loop variables' values put in. */
  private String product(QuantifiedEntity q, Map<String, String> vars) {
    // A product copying a rest solution is written as its amount and the rest's name only, e.g. 2
    // s1?; its entity, values and sub-entities are left out.
    if (q instanceof ProductEntity && ((ProductEntity) q).getRestSolution() != null) {
      return amount(q.getCount(), vars) + ((ProductEntity) q).getRestSolution().getName() + "?";
    }
    StringBuilder sb = new StringBuilder(amount(q.getCount(), vars)).append(entityName(q));
    if (!q.getEntity().getAttributeList().isEmpty()) {
      List<String> values = new ArrayList<>();
      for (AttributeDefault a : q.getEntity().getAttributeList()) {
        String v = String.valueOf(q.getValueForAttributeName(a.getName())).trim();
        // Empty values become 0; others get the loop variables put in, e.g. "i*2" with i = 3 gives
        // "3*2".
        values.add(v.isEmpty() ? "0" : substitute(v, vars));
      }
      sb.append('(').append(String.join(", ", values)).append(')');
    }
    List<String> subs = new ArrayList<>();
    for (QuantifiedEntity sub : q.getSubEntities()) {
      subs.add(product(sub, vars));
    }
    if (!subs.isEmpty()) {
      sb.append('[').append(String.join(" + ", subs)).append(']');
    }
    return sb.toString();
  }

  private static String entityName(QuantifiedEntity q) {
    if (q.getEntity() == null) {
      // Thrown as IllegalArgumentException, which the export catches and reports.
      throw new IllegalArgumentException("an entity of a rule or the initial state is not chosen");
    }
    return id(q.getEntity().getName());
  }

  /** The amount before an entity: none for 1, a name or number as it is, else in brackets. */
  private static String amount(String count, Map<String, String> vars) {
    String c = substitute(count.trim(), vars);
    // The check runs after substitution: "" and "1" give no prefix, "3" gives "3 ", "k*2" gives
    // "(k*2) ", and "i" with i = 1 gives none.
    if (c.isEmpty() || c.equals("1")) {
      return "";
    }
    return c.matches("[A-Za-z0-9_.]+") ? c + " " : "(" + c + ") ";
  }

  /** Puts the loop variables' values into an expression (not into strings). */
  private static String substitute(String expression, Map<String, String> vars) {
    // Reagents pass null and rule products an empty map, so their expressions come back unchanged.
    if (vars == null || vars.isEmpty()) {
      return expression;
    }
    Matcher m = TOKEN.matcher(expression);
    StringBuffer sb = new StringBuffer();
    while (m.find()) {
      // Only whole identifiers are replaced: with i = 3, "i+ix" gives "3+ix"; quoteReplacement
      // keeps '$' and '\' in a value literal.
      String value = vars.get(m.group());
      m.appendReplacement(sb, Matcher.quoteReplacement(value != null ? value : m.group()));
    }
    return m.appendTail(sb).toString();
  }

  private static String id(String name) {
    // e.g. " my-name " gives "my_name", "2x" gives "_2x" and a blank name gives "_".
    String id = name.trim().replaceAll("[^A-Za-z0-9_]", "_");
    return id.isEmpty() || Character.isDigit(id.charAt(0)) ? "_" + id : id;
  }
}
