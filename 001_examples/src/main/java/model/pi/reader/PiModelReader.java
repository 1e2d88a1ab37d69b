package model.pi.reader;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.stream.Stream;

import model.pi.IPiProcess;
import model.pi.PiAction;
import model.pi.PiModel;
import model.pi.PiParallel;
import model.pi.PiSummation;
import model.pi.reader.parser.PiLexer;
import model.pi.reader.parser.PiParser;
import model.pi.symbolic.PiSymbolicModel;

import org.antlr.runtime.ANTLRStringStream;
import org.antlr.runtime.CommonTokenStream;
import org.antlr.runtime.RecognitionException;
import org.dormelix.SimSystem;
import org.dormelix.core.data.model.IModelReader;
import org.dormelix.core.data.model.read.plugintype.AbstractModelReaderFactory;
import org.dormelix.core.data.model.read.plugintype.ModelReaderFactory;
import org.dormelix.core.model.InvalidModelException;
import org.dormelix.core.parameters.ParameterBlock;
import org.dormelix.gui.model.parametersetup.plugintype.AbstractModelParameterSetupWindowFactory;
import org.dormelix.gui.model.parametersetup.plugintype.ModelParameterWindow;

/**
 * Reads pi models from ".pi" source files: the source is parsed, its process and action classes
 * are written and compiled, and the entry class (the last definition) is instantiated with the
 * parameter map.
 */
public class PiModelReader implements IModelReader {

  /**
   * @param parameters the map the model classes read (rates under Double, counts under Integer
   *          values), or a map holding it under "initialState" (as the parameter window gives it)
   */
  @Override
  public PiModel read(URI ident, Map<String, ?> parameters) {
    // The parameter window wraps the values under "initialState", and a plain map is used as it
    // is. A null map yields no parameters.
    Object initial = parameters == null ? null : parameters.get("initialState");
    Map<?, ?> params = initial instanceof Map ? (Map<?, ?>) initial : parameters;
    return new PiModel(name(ident), load(text(ident), params));
  }

  @Override
  public PiSymbolicModel read(URI ident) {
    return new PiSymbolicModel(name(ident), text(ident));
  }

  /**
   * Compiles the pi source and builds its entry process from the parameters.
   * 
   * @throws InvalidModelException with the parser's messages if the source has syntax errors
   */
  public static IPiProcess load(String source, Map<?, ?> parameters) {
    // Errors are collected instead of printed, so that they can go into the exception.
    List<String> errors = new ArrayList<>();
    PiParser parser = new PiParser(new CommonTokenStream(new PiLexer(new ANTLRStringStream(source)))) {
      @Override
      public void emitErrorMessage(String msg) {
        errors.add(msg);
      }
    };
    PiParser.system_return result;
    try {
      // Each load gets a fresh folder, so two models never share generated classes.
      File dir = Files.createTempDirectory("pi").toFile();
      // the classes are loaded as the model runs: the folder goes when the program ends
      Runtime.getRuntime().addShutdownHook(new Thread(() -> {
        try (Stream<Path> files = Files.walk(dir.toPath())) {
          // Reverse order deletes files before the folders that hold them.
          files.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
        } catch (IOException e) {
          // the folder stays
        }
      }));
      // The builder has to exist before system() runs.
      parser.createClassBuilder(dir.getPath(), null);
      try {
        result = parser.system();
      } catch (RuntimeException e) {
        // after a syntax error the builder may get incomplete definitions: the error tells more
        InvalidModelException ex = new InvalidModelException(errors.isEmpty() ? e.getMessage()
            : "Syntax errors in the pi source: " + String.join("; ", errors));
        ex.initCause(e);
        throw ex;
      }
      // Errors reported without an exception still make the model invalid.
      if (!errors.isEmpty()) {
        throw new InvalidModelException("Syntax errors in the pi source: " + String.join("; ", errors));
      }
      // last names the entry class; null means no definition was read.
      if (result.last == null) {
        throw new InvalidModelException("The pi source defines no process");
      }
      // The trailing dot keeps package "a" from matching classes of package "ab".
      String pack = result.pack + ".";
      ClassLoader loader = new URLClassLoader(new URL[] {dir.toURI().toURL()},
          PiModelReader.class.getClassLoader()) {
        @Override
        protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
          // the compiled classes come first, before any of the same name on the class path
          if (!name.startsWith(pack)) {
            return super.loadClass(name, resolve);
          }
          // This is the same lock the parent-first path uses, so a class is defined only once even
          // when loads run concurrently.
          synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            return c != null ? c : findClass(name);
          }
        }
      };
      // Keys become strings because the generated constructors look values up by String.
      Map<String, Object> params = new HashMap<>();
      if (parameters != null) {
        for (Map.Entry<?, ?> e : parameters.entrySet()) {
          params.put(String.valueOf(e.getKey()), e.getValue());
        }
      }
      // The entry class must have a constructor taking a Map, as generated classes do.
      return (IPiProcess) loader.loadClass(result.last).getConstructor(Map.class).newInstance(params);
    } catch (IOException | ReflectiveOperationException | RecognitionException e) {
      InvalidModelException ex = new InvalidModelException("Cannot load the pi model: " + e);
      ex.initCause(e);
      throw ex;
    }
  }

  /**
   * The launcher's "pi" command: {@code <file.pi | entry class> [key=value ...] [-window]}. Loads
   * the model with the parameters (a key naming a process, "...(...)", takes a count, any other a
   * rate); with -window the parameter window of the file's model sets them first. Prints the
   * process tree.
   * 
   * @return the exit code: 1 if the model cannot be loaded (the message is printed), else 0
   */
  public static int run(String[] args) throws Exception {
    Map<String, Object> params = new HashMap<>();
    String source = null;
    boolean window = false;
    for (String a : args) {
      // "-window" is checked first. An argument starting with "=" has eq 0 and counts as the
      // source, and the last such argument wins.
      int eq = a.indexOf('=');
      if (a.equals("-window")) {
        window = true;
      } else if (eq > 0) {
        String key = a.substring(0, eq);
        String value = a.substring(eq + 1);
        // A key containing "(" names a process use and takes an Integer count: "Main_P(a)=3" gives
        // 3, while "Main_c=2.5" gives a rate. A value that is not a number throws
        // NumberFormatException.
        params.put(key, key.contains("(") ? (Object) Integer.valueOf(value) : Double.valueOf(value));
      } else {
        source = a;
      }
    }
    if (source == null) {
      System.err.println("usage: pi <file.pi | entry class> [key=value ...] [-window]");
      return 1;
    }
    IPiProcess process;
    // Without ".pi", the argument names a class already on the class path, which is built
    // directly.
    if (!source.endsWith(".pi")) {
      process = (IPiProcess) Class.forName(source).getConstructor(Map.class).newInstance(params);
    } else {
      URI uri = new File(source).toURI();
      // The registry picks the reader factory that supports the URI; PiModelReaderFactory accepts
      // ".pi".
      ParameterBlock block = new ParameterBlock().addSubBl(ModelReaderFactory.URI, uri);
      IModelReader reader =
          SimSystem.getRegistry().getFactory(AbstractModelReaderFactory.class, block).create(block);
      if (window) {
        // The window gets the symbolic model, which read(uri) builds from the text without
        // compiling.
        ParameterBlock wb = new ParameterBlock().addSubBl("model", reader.read(uri));
        ModelParameterWindow<?> w = SimSystem.getRegistry()
            .getFactory(AbstractModelParameterSetupWindowFactory.class, wb).create(wb);
        // The main thread blocks until the window reports windowClosed.
        CountDownLatch closed = new CountDownLatch(1);
        System.out.println("Edit the values (double-click), then close the window.");
        w.open().addWindowListener(new WindowAdapter() {
          @Override
          public void windowClosed(WindowEvent e) {
            closed.countDown();
          }
        });
        closed.await();
        @SuppressWarnings("unchecked")
        Map<String, ?> edited = (Map<String, ?>) w.getParameters().get("initialState");
        // Edited values override those given on the command line.
        params.putAll(edited);
      }
      try {
        // Syntax and load errors arrive as InvalidModelException and give exit code 1; other
        // exceptions propagate.
        process = ((PiModel) reader.read(uri, params)).getProcess();
      } catch (InvalidModelException e) {
        System.err.println(e.getMessage());
        return 1;
      }
    }
    // The top level is printed with a count of 1.
    System.out.print(tree(process, 1, ""));
    return 0;
  }

  /**
   * @return the process and, indented below, the processes it holds: each with its count, its
   *         channels (name@rate) and, for a summation, its actions
   */
  public static String tree(IPiProcess process, int count, String indent) {
    // For example "  2 x P(a): !a[1] + ~t" for a summation held twice.
    StringBuilder s = new StringBuilder(indent).append(count).append(" x ").append(process);
    if (process instanceof PiSummation) {
      String sep = ": ";
      for (PiAction a : ((PiSummation) process).getActions()) {
        s.append(sep).append(a);
        sep = " + ";
      }
    }
    s.append('\n');
    if (process instanceof PiParallel) {
      // Recurses into held processes, each indented by two more spaces.
      for (Map.Entry<IPiProcess, Integer> e : ((PiParallel) process).getProcesses().entrySet()) {
        s.append(tree(e.getKey(), e.getValue(), indent + "  "));
      }
    }
    return s.toString();
  }

  private static String text(URI ident) {
    try {
      // Read as UTF-8 whatever the platform default is.
      return new String(Files.readAllBytes(Paths.get(ident)), StandardCharsets.UTF_8);
    } catch (IOException e) {
      InvalidModelException ex = new InvalidModelException("Cannot read " + ident + ": " + e);
      ex.initCause(e);
      throw ex;
    }
  }

  private static String name(URI ident) {
    // Only a trailing ".pi" is removed, so "a.pi.pi" gives "a.pi".
    return new File(ident.getPath()).getName().replaceFirst("\\.pi$", "");
  }
}
