package org.dormelix;

import java.util.Arrays;

/**
 * The program's start: reads a command word and its arguments and runs the job it names.
 */
public final class Launcher {

  private Launcher() {
  }

  public static void main(String[] args) throws Exception {
    // No command word: print the usage and return normally, so the exit code is 0.
    if (args.length == 0) {
      usage();
      return;
    }
    // The arguments after the command word; empty when only the command is given.
    String[] rest = Arrays.copyOfRange(args, 1, args.length);
    switch (args[0]) {
    // COMMANDS: each job's command word and the call that runs it
    case "viones": // the offline viewer of an NSM run; closing it ends the program
      visualization.srs.nsm.viones.offlinedb.VionesOfflineVisualization.main(rest);
      return;
    case "editor": // the ML-Rules editor window; closing it ends the program
      // The frame is built on the Swing event thread; main returns while the window keeps the
      // program running.
      javax.swing.SwingUtilities.invokeLater(
          org.dormelix.gui.mlrules.editor.presentation.EditorFrame::new);
      return;
    case "guise": { // multi-configuration workflow over a problem's configurations
      int code = guise.workflow.GuiseCommand.run(rest);
      // Exit only on failure; on 0 main returns, so threads that are still running, such as
      // windows, are not cut off.
      if (code != 0) {
        System.exit(code);
      }
      return;
    }
    case "simulate": { // run a model with a processor and instrumenters
      int code = org.dormelix.core.experiments.SimulateCommand.run(rest);
      if (code != 0) {
        System.exit(code);
      }
      return;
    }
    case "pi": { // compile and load a pi model, print its process tree
      int code = model.pi.reader.PiModelReader.run(rest);
      if (code != 0) {
        System.exit(code);
      }
      return;
    }
    // An unknown command word prints the usage, and main returns with exit code 0.
    default:
      usage();
    }
  }

  private static void usage() {
    System.err.println("usage: Launcher <command> [arguments]; see README.md for the commands");
  }
}
