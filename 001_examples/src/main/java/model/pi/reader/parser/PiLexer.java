package model.pi.reader.parser;

import org.antlr.runtime.CharStream;
import org.antlr.runtime.Lexer;
import org.antlr.runtime.RecognitionException;

/**
 * The lexer of pi sources, giving the token types of {@link PiParser} and
 * {@link PiParameterParser}. White space and comments (// and /* *&#47;) are skipped; a dotted
 * name is a PATH only after "package" or "import"; "infinity" is a DOUBLE; a character the
 * language does not know is an ERROR token, which the parser reports.
 */
public class PiLexer extends Lexer {

  /** The one-character tokens, in the order of their types from VERTLINE on. */
  private static final String SYMBOLS = "|!?()<>[]{}+-.:,;=*@~";

  /** The type of the previous token. */
  private int last;

  public PiLexer(CharStream input) {
    super(input);
  }

  @Override
  public String getGrammarFileName() {
    return "PiLexer";
  }

  @Override
  public void mTokens() throws RecognitionException {
    int c = input.LA(1);
    if (Character.isWhitespace(c)) {
      while (Character.isWhitespace(input.LA(1))) {
        input.consume();
      }
      skip();
      return;
    }
    if (c == '/' && (input.LA(2) == '/' || input.LA(2) == '*')) {
      boolean line = input.LA(2) == '/';
      input.consume();
      input.consume();
      // An unclosed block comment runs to the end of input without an error.
      while (input.LA(1) != CharStream.EOF
          && (line ? input.LA(1) != '\n' : input.LA(1) != '*' || input.LA(2) != '/')) {
        input.consume();
      }
      if (!line && input.LA(1) != CharStream.EOF) {
        input.consume();
        input.consume();
      }
      skip();
      return;
    }
    input.consume();
    if (SYMBOLS.indexOf(c) >= 0) {
      // The parser's symbol token types must be consecutive in the order of SYMBOLS; '!' is
      // VERTLINE + 1.
      state.type = PiParser.VERTLINE + SYMBOLS.indexOf(c);
    } else if (Character.isDigit(c)) {
      state.type = PiParser.INTEGER;
      digits();
      // A dot counts only with a digit after it, so "1." is an INTEGER followed by a '.'.
      if (input.LA(1) == '.' && Character.isDigit(input.LA(2))) {
        input.consume();
        digits();
        state.type = PiParser.DOUBLE;
      }
      int sign = input.LA(2) == '+' || input.LA(2) == '-' ? 1 : 0;
      // "2e-3" and "1E5" become DOUBLE, while "2e" stays an INTEGER followed by the NAME "e".
      if ((input.LA(1) == 'e' || input.LA(1) == 'E') && Character.isDigit(input.LA(2 + sign))) {
        input.consume();
        if (sign == 1) {
          input.consume();
        }
        digits();
        state.type = PiParser.DOUBLE;
      }
    } else if (Character.isLetter(c)) {
      word();
      boolean path = last == PiParser.PACKAGE || last == PiParser.IMPORT;
      // Only after package or import does "a.b.C" become one PATH; elsewhere the dots are separate
      // tokens.
      while (path && input.LA(1) == '.' && Character.isLetter(input.LA(2))) {
        input.consume();
        word();
      }
      String text = getText();
      if (path) {
        state.type = PiParser.PATH;
      } else if (text.equals("package")) {
        state.type = PiParser.PACKAGE;
      } else if (text.equals("import")) {
        state.type = PiParser.IMPORT;
      } else if (text.equals("infinity")) {
        state.type = PiParser.DOUBLE;
      } else {
        // The case of the first letter decides: "Proc" is a CAPNAME and "chan" a NAME.
        state.type = Character.isUpperCase(c) ? PiParser.CAPNAME : PiParser.NAME;
      }
    } else {
      state.type = PiParser.ERROR;
    }
    // Set only for emitted tokens. Skipped white space and comments keep the previous type, so a
    // comment between "package" and the name still gives a PATH.
    last = state.type;
  }

  private void digits() {
    while (Character.isDigit(input.LA(1))) {
      input.consume();
    }
  }

  private void word() {
    while (Character.isLetterOrDigit(input.LA(1)) || input.LA(1) == '_') {
      input.consume();
    }
  }
}
