package examples.srs.generators.base;

import org.antlr.runtime.CharStream;
import org.antlr.runtime.Lexer;
import org.antlr.runtime.RecognizerSharedState;
import org.antlr.runtime.Token;

/**
 * Splits a reaction string ({@code r1:=1A + 1B->1C:2.0}) into the tokens {@link ReactionParser}
 * reads: {@code ->}, {@code +}, {@code =}, {@code :}, identifiers (a letter or {@code _}, then
 * letters, digits, {@code _}), numbers (digits, an optional fraction and exponent, e.g.
 * {@code 3.0E-7}); white space is skipped. Any other character is an
 * {@link IllegalArgumentException}.
 */
public class ReactionLexer extends Lexer {

  public ReactionLexer(CharStream input) {
    super(input, new RecognizerSharedState());
  }

  @Override
  public String getGrammarFileName() {
    return "./examples/srs/generators/base/Reaction.g";
  }

  @Override
  public void mTokens() {
    int c = input.LA(1);
    // A '-' not followed by '>' is no token and falls through to the exception.
    if (c == '-' && input.LA(2) == '>') {
      consume(2);
      state.type = ReactionParser.REACTSTO;
    } else if (c == '+' || c == '=' || c == ':') {
      input.consume();
      state.type = c == '+' ? ReactionParser.PLUS
          : c == '=' ? ReactionParser.EQUAL : ReactionParser.COLON;
    } else if (Character.isWhitespace(c)) {
      while (Character.isWhitespace(input.LA(1))) {
        input.consume();
      }
      state.type = ReactionParser.WS;
      // On the hidden channel, white space never reaches the parser.
      state.channel = Token.HIDDEN_CHANNEL;
    } else if (Character.isDigit(c)) {
      digits();
      // A fraction needs a digit after the dot. In "3." the dot is left over and then fails as an
      // unexpected character.
      if (input.LA(1) == '.' && Character.isDigit(input.LA(2))) {
        input.consume();
        digits();
      }
      int e = input.LA(1), s = input.LA(2);
      // An exponent is taken only if digits follow the e, after an optional sign. Otherwise the e
      // starts the next token, so "1E->" gives the NUMBER 1 and then the IDENTIFIER E.
      if ((e == 'e' || e == 'E') && (Character.isDigit(s)
          || (s == '+' || s == '-') && Character.isDigit(input.LA(3)))) {
        // Consumes the e, plus the sign if there is one; digits() takes the rest.
        consume(Character.isDigit(s) ? 1 : 2);
        digits();
      }
      state.type = ReactionParser.NUMBER;
    } else if (Character.isLetter(c) || c == '_') {
      while (Character.isLetterOrDigit(input.LA(1)) || input.LA(1) == '_') {
        input.consume();
      }
      state.type = ReactionParser.IDENTIFIER;
    } else {
      // The position is read before anything is consumed, so it points at the offending character,
      // counted from 0.
      throw new IllegalArgumentException("Unexpected character '" + (char) c + "' at position "
          + input.getCharPositionInLine() + " of a reaction");
    }
  }

  private void digits() {
    while (Character.isDigit(input.LA(1))) {
      input.consume();
    }
  }

  private void consume(int n) {
    for (int i = 0; i < n; i++) {
      input.consume();
    }
  }
}
