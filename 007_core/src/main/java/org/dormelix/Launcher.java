package org.dormelix;

import java.util.Arrays;

/**
 * The program's start: reads a command word and its arguments and runs the job it names.
 */
public final class Launcher {

  private Launcher() {
  }

  public static void main(String[] args) throws Exception {
    if (args.length == 0) {
      usage();
      return;
    }
    String[] rest = Arrays.copyOfRange(args, 1, args.length);
    switch (args[0]) {
    // COMMANDS: each job's command word and the call that runs it
    default:
      usage();
    }
  }

  private static void usage() {
    System.err.println("usage: Launcher <command> [arguments]; see README.md for the commands");
  }
}
