package model.pi.reader.parser.builder;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.tools.DiagnosticCollector;
import javax.tools.JavaCompiler;
import javax.tools.JavaFileObject;
import javax.tools.StandardJavaFileManager;
import javax.tools.ToolProvider;

import model.pi.PiProcess;

/**
 * Writes the Java classes of the processes and actions {@link model.pi.reader.parser.PiParser}
 * reads (processes in the package of the source, actions in its sub-package "actions") below a
 * source folder, and compiles them there.
 */
public class PiClassBuilder {

  /**
   * Serial version UIDs of generated classes are random, so they change every time the source is
   * built.
   */
  private static final Random UIDS = new Random();

  private final String version;

  private String src;

  private String pack = "";

  private String imports = "";

  private final List<File> files = new ArrayList<>();

  /** The action classes written so far. */
  private final Set<String> actionNames = new HashSet<>();

  /**
   * Per summation "Sum_" of an inline action: the files of that action and of the actions that
   * continue it, whose successor keys the prefix of the action taking the summation heads.
   */
  private final Map<String, List<File>> chains = new HashMap<>();

  public PiClassBuilder() {
    this(null);
  }

  /**
   * @param versionName appended to the package if neither null nor empty
   */
  public PiClassBuilder(String versionName) {
    version = versionName;
  }

  public void setSrc(String src) {
    this.src = src;
  }

  public void setPath(String pack) {
    // The version must be known first; package "m" with version "v2" gives "m.v2".
    this.pack = version == null || version.isEmpty() ? pack : pack + "." + version;
  }

  /**
   * @param imports lines "import a.b.C" without semicolons
   */
  public void setImports(String imports) {
    // Adds a semicolon to each line that starts with "import", so "import a.b.C" becomes "import
    // a.b.C;".
    this.imports = imports.replaceAll("(?m)^(import .*)$", "$1;");
  }

  /**
   * Writes a summation (a choice over the actions and summations it uses) or a parallel
   * composition (the processes it uses, each with its count).
   * 
   * @return the qualified class name
   */
  public String createProcessClass(String name, ArrayList<String> params,
      LinkedHashMap<String, Double> declarations,
      Map<String, HashMap<ArrayList<String>, Integer>> uses, boolean summation) {
    StringBuilder b = header(pack, "java.util.Map", "model.construct.IBasicConstruct",
        "model.pi.IPiChannel", "model.pi.IPiProcess", "model.pi.PiAction", "model.pi.PiParallel",
        "model.pi.PiSummation", "model.stopi.StoPiChannel");
    for (String use : uses.keySet()) {
      // Imports only actions other than this class itself. A named action's summation shares the
      // action's simple name and refers to it by its full name instead.
      if (summation && actionNames.contains(use) && !use.equals(name)) {
        b.append("import ").append(pack).append(".actions.").append(use).append(";\n");
      }
    }
    b.append("\n@SuppressWarnings(\"unused\")\npublic class ").append(name).append(" extends ")
        .append(summation ? "PiSummation" : "PiParallel").append(" {\n");
    fields(b, params, declarations.keySet());
    // The Map constructor reads the parent under "parent" and each free name's rate under that
    // name, as a double, so every free name needs an entry.
    b.append("  public ").append(name).append("(Map<String, Object> params) {\n    this(params, (IBasicConstruct) params.get(\"parent\")");
    for (String p : params) {
      b.append(", new StoPiChannel(\"").append(p).append("\", (double) params.get(\"").append(p).append("\"))");
    }
    // The arrays passed to super are sized to the parameters and declarations, and init fills
    // them.
    b.append(");\n  }\n\n  public ").append(name).append("(Map<String, Object> params, IBasicConstruct parent")
        .append(args("IPiChannel ", params)).append(") {\n    super(new Object[")
        .append(params.size()).append("], new Object[").append(declarations.size()).append("]);\n");
    init(b, name, params, declarations, "getBoundObjects()");
    for (Map.Entry<String, HashMap<ArrayList<String>, Integer>> use : uses.entrySet()) {
      int t = 0;
      for (Map.Entry<ArrayList<String>, Integer> a : use.getValue().entrySet()) {
        boolean action = summation && actionNames.contains(use.getKey());
        // A summation with the same simple name as its action must name the action in full.
        String create = "new " + (action && use.getKey().equals(name) ? pack + ".actions." : "")
            + use.getKey() + "(params, this" + args("", a.getKey()) + ")";
        if (!summation) {
          // Count keys look like "Main_P(a,b)", and the default is the count in the source. The
          // counter t keeps locals apart, as in P1Count and P2Count.
          String count = use.getKey() + ++t + "Count";
          b.append("    Integer ").append(count).append(" = (Integer) params.get(\"").append(name).append('_')
              .append(key(use.getKey(), a.getKey())).append("\");\n    if (").append(count)
              .append(" == null)\n      ").append(count).append(" = ").append(a.getValue())
              .append(";\n    getProcesses().put(").append(create).append(", ").append(count).append(");\n");
        } else if (action) {
          b.append("    getActions().add(").append(create).append(");\n");
        } else {
          // A used summation is inlined: its actions are re-parented to this summation so that
          // take finds this one.
          b.append("    for (PiAction a : ((PiSummation) ").append(create).append(").getActions()) {\n")
              .append("      a.setParent(this);\n      getActions().add(a);\n    }\n");
        }
      }
    }
    // A copy keeps the free names and params but has no parent; its constructor makes fresh
    // restricted names.
    b.append("  }\n\n  @Override\n  public IPiProcess getCopy() {\n    return new ").append(name)
        .append("(params, null").append(args("", params)).append(");\n  }\n}\n");
    return write(pack, name, b);
  }

  /**
   * Writes an action class; a named action (one defined on its own) also gets a summation class of
   * the same name offering it, so that it can be used as a process.
   * 
   * @param number the number in the keys the action's successors are read under ("!c_3.E(bind)")
   * @param sign "Send", "Receive" or "Silent"
   * @param rate the rate of a silent action's own channel
   * @return the qualified class name (of the summation, for a named action)
   */
  public String createActionClass(String name, int number, ArrayList<String> params,
      LinkedHashMap<String, Double> declarations, String sign, String channel,
      ArrayList<String> values, Double rate,
      Map<String, HashMap<ArrayList<String>, Integer>> appendices) {
    String actions = pack + ".actions";
    StringBuilder b = header(actions, "java.util.Map", "model.construct.IBasicConstruct",
        "model.pi.IPiChannel", "model.pi.Pi" + sign, "model.stopi.StoPiChannel");
    for (String app : appendices.keySet()) {
      if (!app.equals(name)) {
        b.append("import ").append(pack).append('.').append(app).append(";\n");
      }
    }
    b.append("\n@SuppressWarnings(\"unused\")\npublic class ").append(name).append(" extends Pi")
        .append(sign).append(" {\n");
    // A set, so a name used twice as declaration, channel or value gets a single field.
    Set<String> own = new LinkedHashSet<>(declarations.keySet());
    own.add(channel);
    own.addAll(values);
    fields(b, params, own);
    b.append("  public ").append(name).append("(Map<String, Object> params, IBasicConstruct parent")
        .append(args("IPiChannel ", params)).append(") {\n    super(new IPiChannel[")
        .append(params.size()).append(']');
    if (!sign.equals("Silent")) {
      // A channel that is a parameter is passed to super; otherwise it is set after init has
      // assigned its field.
      b.append(", ").append(params.contains(channel) ? channel + "_" : "null").append(", new IPiChannel[")
          .append(values.size()).append(']');
    }
    b.append(");\n");
    init(b, name, params, declarations, null);
    if (sign.equals("Silent")) {
      // A silent action gets a fresh channel of its own, with its rate read from "Name_channel" or
      // else the given rate.
      channel(b, name, channel, rate);
      b.append("    setChannel(").append(channel).append("_);\n");
    } else if (!params.contains(channel)) {
      b.append("    setActionChannel(").append(channel).append("_);\n");
    }
    for (int i = 0; sign.equals("Send") && i < values.size(); i++) {
      b.append("    getValue()[").append(i).append("] = ").append(values.get(i)).append("_;\n");
    }
    // A send on c with number 3 reads successor counts under "!c_3.E(x)".
    String prefix = (sign.equals("Send") ? "!" : sign.equals("Receive") ? "?" : "~") + channel + "_"
        + number + ".";
    b.append("  }\n\n  @Override\n  protected void initSuccessors() {\n    super.initSuccessors();\n");
    for (Map.Entry<String, HashMap<ArrayList<String>, Integer>> app : appendices.entrySet()) {
      int t = 0;
      for (Map.Entry<ArrayList<String>, Integer> a : app.getValue().entrySet()) {
        // The counter is added only when one process is used with several argument lists.
        String count = app.getKey() + (app.getValue().size() > 1 ? ++t : "") + "Count";
        b.append("    Integer ").append(count).append(" = (Integer) params.get(\"").append(prefix)
            .append(key(app.getKey(), a.getKey())).append("\");\n    getSuccessors().put(new ")
            .append(app.getKey().equals(name) ? pack + "." : "").append(app.getKey())
            .append("(params, this").append(args("", a.getKey())).append("), ").append(count)
            .append(" != null ? ").append(count).append(" : ").append(a.getValue()).append(");\n");
      }
    }
    b.append("  }\n");
    if (sign.equals("Receive")) {
      b.append("\n  @Override\n  public IPiChannel[] perform(IPiChannel[] values) {\n");
      // Inputs are bound before initSuccessors, so the successors are built with the received
      // names.
      for (int i = 0; i < values.size(); i++) {
        b.append("    ").append(values.get(i)).append("_ = values[").append(i).append("];\n");
      }
      b.append("    initSuccessors();\n    return new IPiChannel[").append(values.size()).append("];\n  }\n");
    }
    String path = write(actions, name, b.append("}\n"));
    actionNames.add(name);
    // a continuation's keys are read behind the prefixes of the actions it follows
    List<File> chain = new ArrayList<>(files.subList(files.size() - 1, files.size()));
    for (String app : appendices.keySet()) {
      for (File f : chains.getOrDefault(app, new ArrayList<>())) {
        // Each chained file used here gets this action's prefix in front of its keys, so
        // "?d_2.F()" becomes "!c_3.?d_2.F()".
        prefix(f, prefix);
        chain.add(f);
      }
    }
    chains.put("Sum_" + name, chain);
    // Inline actions, with names such as "Send_c_3", need no summation of their own.
    if (isAction(name)) {
      return path;
    }
    // A named action becomes a one-action summation with the same parameters and a count of 1.
    HashMap<String, HashMap<ArrayList<String>, Integer>> use = new HashMap<>();
    use.put(name, new HashMap<>());
    use.get(name).put(params, 1);
    return createProcessClass(name, params, new LinkedHashMap<String, Double>(), use, true);
  }

  /**
   * Compiles the classes written (class files go beside the sources).
   * 
   * @throws IllegalStateException with the compiler's messages if compiling fails
   */
  public boolean compileProcesses() {
    // This needs a JDK; on a runtime without a compiler the result is null.
    JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
    DiagnosticCollector<JavaFileObject> messages = new DiagnosticCollector<>();
    try (StandardJavaFileManager fm = compiler.getStandardFileManager(messages, null, null)) {
      // the model classes (and the project's others) are all the generated code needs
      String cp = new File(PiProcess.class.getProtectionDomain().getCodeSource().getLocation().toURI())
          .getPath();
      // -proc:none skips annotation processing, and class files go into the source folder beside
      // the .java files.
      boolean ok = compiler.getTask(null, fm, messages,
          Arrays.asList("-d", src(), "-cp", cp, "-nowarn", "-proc:none"), null,
          fm.getJavaFileObjectsFromFiles(files)).call();
      if (!ok) {
        throw new IllegalStateException("The generated classes do not compile: "
            + messages.getDiagnostics());
      }
      // Always true here, because a failure throws.
      return ok;
    } catch (IOException | java.net.URISyntaxException e) {
      throw new IllegalStateException(e);
    }
  }

  private static boolean isAction(String name) {
    // "Send_c_3" matches as an inline action; a defined name such as "Ping" does not.
    return name.matches("(Send|Receive|Silent)_\\w+_\\d+");
  }

  private StringBuilder header(String pkg, String... types) {
    StringBuilder b = new StringBuilder();
    // An empty package writes no package line, so the classes go into the default package.
    if (!pkg.isEmpty()) {
      b.append("package ").append(pkg).append(";\n\n");
    }
    b.append(imports);
    for (String t : types) {
      b.append("import ").append(t).append(";\n");
    }
    return b;
  }

  private static void fields(StringBuilder b, List<String> params, Set<String> others) {
    b.append("  private static final long serialVersionUID = ").append(UIDS.nextLong())
        .append("L;\n  Map<String, Object> params;\n");
    // Parameters come first, and a name that is both a parameter and declared gets one field.
    Set<String> all = new LinkedHashSet<>(params);
    all.addAll(others);
    for (String f : all) {
      b.append("  IPiChannel ").append(f).append("_;\n");
    }
    b.append('\n');
  }

  /** Parent, name, restricted names (fresh channels) and parameters. */
  private static void init(StringBuilder b, String name, List<String> params,
      LinkedHashMap<String, Double> declarations, String bound) {
    b.append("    setParent(parent);\n    setName(\"").append(name).append("\");\n    this.params = params;\n");
    // Only processes (bound given) that declare restricted names are unique, which makes take copy
    // them.
    if (bound != null && !declarations.isEmpty()) {
      b.append("    setIsUnique(true);\n");
    }
    int i = 0;
    for (Map.Entry<String, Double> d : declarations.entrySet()) {
      // Each instance gets fresh channels here; getCopy relies on this for fresh restricted names.
      channel(b, name, d.getKey(), d.getValue());
      if (bound != null) {
        // Restricted names are stored in declaration order.
        b.append("    ").append(bound).append('[').append(i++).append("] = ").append(d.getKey()).append("_;\n");
      }
    }
    // Constructor arguments shadow the fields of the same name, hence "this.".
    for (i = 0; i < params.size(); i++) {
      b.append("    this.").append(params.get(i)).append("_ = ").append(params.get(i))
          .append("_;\n    getParameters()[").append(i).append("] = ").append(params.get(i)).append("_;\n");
    }
  }

  /** A fresh channel whose rate is read under "owner_channel", else the default. */
  private static void channel(StringBuilder b, String owner, String ch, Double rate) {
    // Double.toString gives "Infinity", which is no Java literal, so null and infinite rates are
    // written as the constant.
    String def = rate == null || rate.isInfinite() ? "Double.POSITIVE_INFINITY" : rate.toString();
    // For owner P and channel c, the rate is read under "P_c".
    b.append("    Double ").append(ch).append("Rate = (Double) params.get(\"").append(owner).append('_')
        .append(ch).append("\");\n    ").append(ch).append("_ = new StoPiChannel(\"").append(ch)
        .append("\", ").append(ch).append("Rate != null ? ").append(ch).append("Rate : ").append(def)
        .append(");\n");
  }

  /** The key of a use: "Name(a,b)". */
  private static String key(String name, List<String> args) {
    // key("P", [a, b]) is "P(a,b)", with no spaces; command-line keys must match this exactly.
    return name + "(" + String.join(",", args) + ")";
  }

  private static String args(String type, List<String> names) {
    StringBuilder s = new StringBuilder();
    for (String n : names) {
      // Type "IPiChannel " with [a, b] gives ", IPiChannel a_, IPiChannel b_"; the leading comma
      // follows an earlier argument.
      s.append(", ").append(type).append(n).append('_');
    }
    return s.toString();
  }

  /** Puts the prefix before the successor keys an action class reads. */
  private static void prefix(File action, String prefix) {
    try {
      String code = new String(Files.readAllBytes(action.toPath()), "UTF-8");
      // Every count lookup in the file gets the prefix; rate lookups use (Double) and stay
      // untouched.
      Files.write(action.toPath(), code.replace("(Integer) params.get(\"", "(Integer) params.get(\"" + prefix)
          .getBytes("UTF-8"));
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
  }

  private String src() throws IOException {
    // A temporary folder is made on first use if none was set.
    if (src == null) {
      src = Files.createTempDirectory("pi").toString();
    }
    return src;
  }

  private String write(String pkg, String name, StringBuilder code) {
    try {
      // Package a.b and class P give src/a/b/P.java.
      File f = new File(src(), (pkg.isEmpty() ? "" : pkg.replace('.', File.separatorChar) + File.separator) + name + ".java");
      f.getParentFile().mkdirs();
      Files.write(f.toPath(), code.toString().getBytes("UTF-8"));
      // Order matters, because createActionClass takes the last file as the one just written.
      files.add(f);
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
    return pkg.isEmpty() ? name : pkg + "." + name;
  }
}
