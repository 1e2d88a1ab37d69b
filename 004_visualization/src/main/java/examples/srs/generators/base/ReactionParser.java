package examples.srs.generators.base;

import java.util.ArrayList;

import model.sr.ISRReaction;
import model.sr.kinetics.SRReactionMA;

import org.antlr.runtime.BaseRecognizer;
import org.antlr.runtime.BitSet;
import org.antlr.runtime.DFA;
import org.antlr.runtime.NoViableAltException;
import org.antlr.runtime.Parser;
import org.antlr.runtime.ParserRuleReturnScope;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.RecognizerSharedState;
import org.antlr.runtime.Token;
import org.antlr.runtime.TokenStream;

/**
 * Parser that converts reactions strings into a {@code SRReactionMA}. The
 * format of a reaction string is identical to Reaction.g.
 */

@SuppressWarnings("all")
public class ReactionParser extends Parser {
    public static final String[] tokenNames = new String[] { "<invalid>", "<EOR>", "<DOWN>", "<UP>", "REACTSTO", "PLUS", "EQUAL", "COLON", "IDENTIFIER", "NUMBER", "WS" };
    public static final int REACTSTO = 4;
    public static final int COLON = 7;
    public static final int WS = 10;
    public static final int IDENTIFIER = 8;
    public static final int EQUAL = 6;
    public static final int NUMBER = 9;
    public static final int PLUS = 5;
    public static final int EOF = -1;

    public ReactionParser(TokenStream input) {
        this(input, new RecognizerSharedState());
    }

    public ReactionParser(TokenStream input, RecognizerSharedState state) {
        super(input, state);

    }

    public String[] getTokenNames() {
        return tokenNames;
    }

    public String getGrammarFileName() {
        return "./examples/srs/generators/base/Reaction.g";
    }

    public final ISRReaction value() throws RecognitionException {
        ISRReaction reaction = null;

        Token id = null;
        Token c = null;
        reactants_return r = null;
        products_return p = null;

        try {
            // id= IDENTIFIER COLON EQUAL r= reactants REACTSTO p= products COLON c= NUMBER
            // | id= IDENTIFIER COLON EQUAL r= reactants REACTSTO p= products
            int alt1 = 2;
            alt1 = dfa1.predict(input);
            switch (alt1) {
            case 1:
            // reaction with an explicit rate constant
            {
                id = (Token) match(input, IDENTIFIER, FOLLOW_IDENTIFIER_in_value92);

                match(input, COLON, FOLLOW_COLON_in_value94);

                match(input, EQUAL, FOLLOW_EQUAL_in_value96);

                pushFollow(FOLLOW_reactants_in_value100);
                r = reactants();

                state._fsp--;

                match(input, REACTSTO, FOLLOW_REACTSTO_in_value102);

                pushFollow(FOLLOW_products_in_value106);
                p = products();

                state._fsp--;

                match(input, COLON, FOLLOW_COLON_in_value108);

                c = (Token) match(input, NUMBER, FOLLOW_NUMBER_in_value112);

                reaction = new SRReactionMA((id != null ? id.getText() : null), ((r != null ? r.react : null)).toArray(), ((p != null ? p.prod : null)).toArray(),
                        concat(convert((r != null ? r.stoichiometry : null)), convert((p != null ? p.stoichiometry : null))),
                        Double.valueOf((c != null ? c.getText() : null)));
            }
                break;
            case 2:
            // reaction without rate constant, -1.0 is used instead
            {
                id = (Token) match(input, IDENTIFIER, FOLLOW_IDENTIFIER_in_value124);

                match(input, COLON, FOLLOW_COLON_in_value126);

                match(input, EQUAL, FOLLOW_EQUAL_in_value128);

                pushFollow(FOLLOW_reactants_in_value132);
                r = reactants();

                state._fsp--;

                match(input, REACTSTO, FOLLOW_REACTSTO_in_value134);

                pushFollow(FOLLOW_products_in_value138);
                p = products();

                state._fsp--;

                reaction = new SRReactionMA((id != null ? id.getText() : null), ((r != null ? r.react : null)).toArray(), ((p != null ? p.prod : null)).toArray(),
                        concat(convert((r != null ? r.stoichiometry : null)), convert((p != null ? p.stoichiometry : null))), Double.valueOf(-1.0));
            }
                break;

            }
        } catch (RecognitionException re) {
            reportError(re);
            recover(input, re);
        }

        return reaction;
    }

    public static class reactants_return extends ParserRuleReturnScope {
        public ArrayList<String> react;
        public ArrayList<Integer> stoichiometry;
    };

    // reactants: stoi= NUMBER id= IDENTIFIER ( PLUS stoi= NUMBER id= IDENTIFIER )*
    // | id= IDENTIFIER ( PLUS id= IDENTIFIER )*
    // Reactant stoichiometries are stored negated.
    public final reactants_return reactants() throws RecognitionException {
        reactants_return retval = new reactants_return();
        retval.start = input.LT(1);

        Token stoi = null;
        Token id = null;

        retval.react = new ArrayList<String>();
        retval.stoichiometry = new ArrayList<Integer>();

        try {
            {
                int alt4 = 2;
                int LA4_0 = input.LA(1);

                if ((LA4_0 == NUMBER)) {
                    alt4 = 1;
                } else if ((LA4_0 == IDENTIFIER)) {
                    alt4 = 2;
                } else {
                    NoViableAltException nvae = new NoViableAltException("", 4, 0, input);

                    throw nvae;

                }
                switch (alt4) {
                case 1:
                {
                    stoi = (Token) match(input, NUMBER, FOLLOW_NUMBER_in_reactants161);

                    id = (Token) match(input, IDENTIFIER, FOLLOW_IDENTIFIER_in_reactants165);

                    retval.react.add((id != null ? id.getText() : null));
                    retval.stoichiometry.add(-Integer.valueOf((stoi != null ? stoi.getText() : null)).intValue());

                    loop2: do {
                        int alt2 = 2;
                        int LA2_0 = input.LA(1);

                        if ((LA2_0 == PLUS)) {
                            alt2 = 1;
                        }

                        switch (alt2) {
                        case 1:
                        {
                            match(input, PLUS, FOLLOW_PLUS_in_reactants170);

                            stoi = (Token) match(input, NUMBER, FOLLOW_NUMBER_in_reactants174);

                            id = (Token) match(input, IDENTIFIER, FOLLOW_IDENTIFIER_in_reactants178);

                            retval.react.add((id != null ? id.getText() : null));
                            retval.stoichiometry.add(-Integer.valueOf((stoi != null ? stoi.getText() : null)).intValue());

                        }
                            break;

                        default:
                            break loop2;
                        }
                    } while (true);

                }
                    break;
                case 2:
                {
                    id = (Token) match(input, IDENTIFIER, FOLLOW_IDENTIFIER_in_reactants190);

                    retval.react.add((id != null ? id.getText() : null));
                    retval.stoichiometry.add(-1);

                    loop3: do {
                        int alt3 = 2;
                        int LA3_0 = input.LA(1);

                        if ((LA3_0 == PLUS)) {
                            alt3 = 1;
                        }

                        switch (alt3) {
                        case 1:
                        {
                            match(input, PLUS, FOLLOW_PLUS_in_reactants195);

                            id = (Token) match(input, IDENTIFIER, FOLLOW_IDENTIFIER_in_reactants199);

                            retval.react.add((id != null ? id.getText() : null));
                            retval.stoichiometry.add(-1);

                        }
                            break;

                        default:
                            break loop3;
                        }
                    } while (true);

                }
                    break;

                }

            }

            retval.stop = input.LT(-1);

        } catch (RecognitionException re) {
            reportError(re);
            recover(input, re);
        }
        return retval;
    }

    public static class products_return extends ParserRuleReturnScope {
        public ArrayList<String> prod;
        public ArrayList<Integer> stoichiometry;
    };

    // products: stoi= NUMBER id= IDENTIFIER ( PLUS stoi= NUMBER id= IDENTIFIER )*
    // | id= IDENTIFIER ( PLUS id= IDENTIFIER )*
    public final products_return products() throws RecognitionException {
        products_return retval = new products_return();
        retval.start = input.LT(1);

        Token stoi = null;
        Token id = null;

        retval.prod = new ArrayList<String>();
        retval.stoichiometry = new ArrayList<Integer>();

        try {
            {
                int alt7 = 2;
                int LA7_0 = input.LA(1);

                if ((LA7_0 == NUMBER)) {
                    alt7 = 1;
                } else if ((LA7_0 == IDENTIFIER)) {
                    alt7 = 2;
                } else {
                    NoViableAltException nvae = new NoViableAltException("", 7, 0, input);

                    throw nvae;

                }
                switch (alt7) {
                case 1:
                {
                    stoi = (Token) match(input, NUMBER, FOLLOW_NUMBER_in_products224);

                    id = (Token) match(input, IDENTIFIER, FOLLOW_IDENTIFIER_in_products228);

                    retval.prod.add((id != null ? id.getText() : null));
                    retval.stoichiometry.add(Integer.valueOf((stoi != null ? stoi.getText() : null)));

                    loop5: do {
                        int alt5 = 2;
                        int LA5_0 = input.LA(1);

                        if ((LA5_0 == PLUS)) {
                            alt5 = 1;
                        }

                        switch (alt5) {
                        case 1:
                        {
                            match(input, PLUS, FOLLOW_PLUS_in_products233);

                            stoi = (Token) match(input, NUMBER, FOLLOW_NUMBER_in_products237);

                            id = (Token) match(input, IDENTIFIER, FOLLOW_IDENTIFIER_in_products241);

                            retval.prod.add((id != null ? id.getText() : null));
                            retval.stoichiometry.add(Integer.valueOf((stoi != null ? stoi.getText() : null)));

                        }
                            break;

                        default:
                            break loop5;
                        }
                    } while (true);

                }
                    break;
                case 2:
                {
                    id = (Token) match(input, IDENTIFIER, FOLLOW_IDENTIFIER_in_products253);

                    retval.prod.add((id != null ? id.getText() : null));
                    retval.stoichiometry.add(1);

                    loop6: do {
                        int alt6 = 2;
                        int LA6_0 = input.LA(1);

                        if ((LA6_0 == PLUS)) {
                            alt6 = 1;
                        }

                        switch (alt6) {
                        case 1:
                        {
                            match(input, PLUS, FOLLOW_PLUS_in_products258);

                            id = (Token) match(input, IDENTIFIER, FOLLOW_IDENTIFIER_in_products262);

                            retval.prod.add((id != null ? id.getText() : null));
                            retval.stoichiometry.add(1);

                        }
                            break;

                        default:
                            break loop6;
                        }
                    } while (true);

                }
                    break;

                }

            }

            retval.stop = input.LT(-1);

        } catch (RecognitionException re) {
            reportError(re);
            recover(input, re);
        }
        return retval;
    }

    protected DFA1 dfa1 = new DFA1(this);

    static final String DFA1_eotS = "\u0017\uffff";
    static final String DFA1_eofS = "\f\uffff\u0001\u0011\u0001\uffff\u0001\u0011\u0005\uffff\u0001\u0011\u0001\uffff\u0001\u0011";
    static final String DFA1_minS = "\u0001\b\u0001\u0007\u0001\u0006\u0002\b\u0002\u0004\u0002\b\u0001\t\u0001\u0004\u0001\b\u0001\u0005\u0001\b\u0001\u0005\u0001" + "\b\u0002\uffff\u0001\u0004\u0001\t\u0001\u0005\u0001\b\u0001\u0005";
    static final String DFA1_maxS = "\u0001\b\u0001\u0007\u0001\u0006\u0001\t\u0001\b\u0002\u0005\u0001\b\u0002\t\u0001\u0005\u0001\b\u0001\u0007\u0001\b\u0001\u0007\u0001" + "\b\u0002\uffff\u0001\u0005\u0001\t\u0001\u0007\u0001\b\u0001\u0007";
    static final String DFA1_acceptS = "\u0010\uffff\u0001\u0001\u0001\u0002\u0005\uffff";
    static final String DFA1_specialS = "\u0017\uffff}>";
    static final String[] DFA1_transitionS = { "\u0001\u0001", "\u0001\u0002", "\u0001\u0003", "\u0001\u0005\u0001\u0004", "\u0001\u0006", "\u0001\b\u0001\u0007", "\u0001\b\u0001\t", "\u0001\n",
            "\u0001\f\u0001\u000b", "\u0001\r", "\u0001\b\u0001\u0007", "\u0001\u000e", "\u0001\u000f\u0001\uffff\u0001\u0010", "\u0001\u0012", "\u0001\u0013\u0001\uffff\u0001\u0010", "\u0001\u0014",
            "", "", "\u0001\b\u0001\t", "\u0001\u0015", "\u0001\u000f\u0001\uffff\u0001\u0010", "\u0001\u0016", "\u0001\u0013\u0001\uffff\u0001\u0010" };

    static final short[] DFA1_eot = DFA.unpackEncodedString(DFA1_eotS);
    static final short[] DFA1_eof = DFA.unpackEncodedString(DFA1_eofS);
    static final char[] DFA1_min = DFA.unpackEncodedStringToUnsignedChars(DFA1_minS);
    static final char[] DFA1_max = DFA.unpackEncodedStringToUnsignedChars(DFA1_maxS);
    static final short[] DFA1_accept = DFA.unpackEncodedString(DFA1_acceptS);
    static final short[] DFA1_special = DFA.unpackEncodedString(DFA1_specialS);
    static final short[][] DFA1_transition;

    static {
        int numStates = DFA1_transitionS.length;
        DFA1_transition = new short[numStates][];
        for (int i = 0; i < numStates; i++) {
            DFA1_transition[i] = DFA.unpackEncodedString(DFA1_transitionS[i]);
        }
    }

    class DFA1 extends DFA {

        public DFA1(BaseRecognizer recognizer) {
            this.recognizer = recognizer;
            this.decisionNumber = 1;
            this.eot = DFA1_eot;
            this.eof = DFA1_eof;
            this.min = DFA1_min;
            this.max = DFA1_max;
            this.accept = DFA1_accept;
            this.special = DFA1_special;
            this.transition = DFA1_transition;
        }

        public String getDescription() {
            return "37:1: value returns [ISRReaction reaction] : (id= IDENTIFIER COLON EQUAL r= reactants REACTSTO p= products COLON c= NUMBER | id= IDENTIFIER COLON EQUAL r= reactants REACTSTO p= products );";
        }
    }

    public static final BitSet FOLLOW_IDENTIFIER_in_value92 = new BitSet(new long[] { 0x0000000000000080L });
    public static final BitSet FOLLOW_COLON_in_value94 = new BitSet(new long[] { 0x0000000000000040L });
    public static final BitSet FOLLOW_EQUAL_in_value96 = new BitSet(new long[] { 0x0000000000000300L });
    public static final BitSet FOLLOW_reactants_in_value100 = new BitSet(new long[] { 0x0000000000000010L });
    public static final BitSet FOLLOW_REACTSTO_in_value102 = new BitSet(new long[] { 0x0000000000000300L });
    public static final BitSet FOLLOW_products_in_value106 = new BitSet(new long[] { 0x0000000000000080L });
    public static final BitSet FOLLOW_COLON_in_value108 = new BitSet(new long[] { 0x0000000000000200L });
    public static final BitSet FOLLOW_NUMBER_in_value112 = new BitSet(new long[] { 0x0000000000000002L });
    public static final BitSet FOLLOW_IDENTIFIER_in_value124 = new BitSet(new long[] { 0x0000000000000080L });
    public static final BitSet FOLLOW_COLON_in_value126 = new BitSet(new long[] { 0x0000000000000040L });
    public static final BitSet FOLLOW_EQUAL_in_value128 = new BitSet(new long[] { 0x0000000000000300L });
    public static final BitSet FOLLOW_reactants_in_value132 = new BitSet(new long[] { 0x0000000000000010L });
    public static final BitSet FOLLOW_REACTSTO_in_value134 = new BitSet(new long[] { 0x0000000000000300L });
    public static final BitSet FOLLOW_products_in_value138 = new BitSet(new long[] { 0x0000000000000002L });
    public static final BitSet FOLLOW_NUMBER_in_reactants161 = new BitSet(new long[] { 0x0000000000000100L });
    public static final BitSet FOLLOW_IDENTIFIER_in_reactants165 = new BitSet(new long[] { 0x0000000000000022L });
    public static final BitSet FOLLOW_PLUS_in_reactants170 = new BitSet(new long[] { 0x0000000000000200L });
    public static final BitSet FOLLOW_NUMBER_in_reactants174 = new BitSet(new long[] { 0x0000000000000100L });
    public static final BitSet FOLLOW_IDENTIFIER_in_reactants178 = new BitSet(new long[] { 0x0000000000000022L });
    public static final BitSet FOLLOW_IDENTIFIER_in_reactants190 = new BitSet(new long[] { 0x0000000000000022L });
    public static final BitSet FOLLOW_PLUS_in_reactants195 = new BitSet(new long[] { 0x0000000000000100L });
    public static final BitSet FOLLOW_IDENTIFIER_in_reactants199 = new BitSet(new long[] { 0x0000000000000022L });
    public static final BitSet FOLLOW_NUMBER_in_products224 = new BitSet(new long[] { 0x0000000000000100L });
    public static final BitSet FOLLOW_IDENTIFIER_in_products228 = new BitSet(new long[] { 0x0000000000000022L });
    public static final BitSet FOLLOW_PLUS_in_products233 = new BitSet(new long[] { 0x0000000000000200L });
    public static final BitSet FOLLOW_NUMBER_in_products237 = new BitSet(new long[] { 0x0000000000000100L });
    public static final BitSet FOLLOW_IDENTIFIER_in_products241 = new BitSet(new long[] { 0x0000000000000022L });
    public static final BitSet FOLLOW_IDENTIFIER_in_products253 = new BitSet(new long[] { 0x0000000000000022L });
    public static final BitSet FOLLOW_PLUS_in_products258 = new BitSet(new long[] { 0x0000000000000100L });
    public static final BitSet FOLLOW_IDENTIFIER_in_products262 = new BitSet(new long[] { 0x0000000000000022L });

    int[] concat(int[] stoi_r, int[] stoi_p) {

        int[] stoi = new int[stoi_r.length + stoi_p.length];
        System.arraycopy(stoi_r, 0, stoi, 0, stoi_r.length);
        System.arraycopy(stoi_p, 0, stoi, stoi_r.length, stoi_p.length);
        return stoi;
    }

    int[] convert(ArrayList<Integer> array) {

        int[] arr = new int[array.size()];

        for (int i = 0; i < array.size(); i++)
            arr[i] = array.get(i).intValue();
        return arr;

    }
}
