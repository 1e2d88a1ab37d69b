/*
 * Parses a pi-calculus model text with the ANTLR 3 runtime (a package line, imports, then process
 * and action definitions) and collects, for each definition name, a map from declared names and
 * action-sequence keys to value strings. system() drives path, imports and definitions; process
 * and piaction write each finished map into the shared modelParams field, which system() returns.
 * Where two alternatives begin alike, definitions and body run trial parses (synpred1, synpred2)
 * with state.backtracking raised. Every block that builds results or advances actionCounter runs
 * only at depth zero, so trials change nothing. Keys look like !a_2.?b_1.P(), paired with a count
 * from a trailing *N that defaults to 1.
 */
package model.pi.reader.parser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.antlr.runtime.BitSet;
import org.antlr.runtime.MismatchedSetException;
import org.antlr.runtime.NoViableAltException;
import org.antlr.runtime.Parser;
import org.antlr.runtime.ParserRuleReturnScope;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.RecognizerSharedState;
import org.antlr.runtime.Token;
import org.antlr.runtime.TokenStream;

/**
 * A class for parsing pi calculus action values and properties from a pi calculus file. Each progam element and action has its own
 * property map, consisting of the attribute being represented (e.g. A, l, r or an action name), and its corresponding parameterisation
 * value.
 */
public class PiParameterParser extends Parser {
    /**
     * Indexed by token type, so the name at position k belongs to the constant whose value is k;
     * for example PACKAGE is 4 and tokenNames[4] is "PACKAGE". The runtime uses these names in its
     * error messages, so a new token type needs an entry here at the matching index.
     */
    public static final String[] tokenNames = new String[] { "<invalid>",
	    "<EOR>", "<DOWN>", "<UP>", "PACKAGE", "IMPORT", "VERTLINE",
	    "EXCLAMATION", "QUESTION", "OPENBRACE", "CLOSEBRACE",
	    "OPENANGLE", "CLOSEANGLE", "OPENSQUARED", "CLOSESQUARED",
	    "OPENCURLY", "CLOSECURLY", "PLUS", "MINUS", "DOT", "COLON",
	    "COMMA", "SEMI", "EQUALS", "STAR", "AT", "TILDE", "INTEGER",
	    "DOUBLE", "NAME", "PATH", "CAPNAME", "BLANK", "COMMENT", "ERROR" };
    /**
     * Token type values. They must equal the types the feeding lexer assigns, because every
     * lookahead test compares input.LA(k) against them. Several tests use ranges such as
     * EXCLAMATION..QUESTION (7..8) and CLOSECURLY..PLUS (16..17), so renumbering would quietly
     * change which tokens those ranges admit.
     */
    public static final int PACKAGE = 4;
    public static final int INTEGER = 27;
    public static final int OPENBRACE = 9;
    public static final int STAR = 24;
    public static final int OPENCURLY = 15;
    public static final int CAPNAME = 31;
    public static final int VERTLINE = 6;
    public static final int BLANK = 32;
    public static final int EQUALS = 23;
    public static final int MINUS = 18;
    public static final int ERROR = 34;
    /**
     * Same value the runtime's token stream reports once the tokens run out; imports, definitions,
     * count, values, actRef and piaction accept it as a valid follower.
     */
    public static final int EOF = -1;
    public static final int SEMI = 22;
    public static final int OPENANGLE = 11;
    public static final int OPENSQUARED = 13;
    public static final int CLOSEANGLE = 12;
    public static final int COLON = 20;
    public static final int AT = 25;
    public static final int IMPORT = 5;
    public static final int NAME = 29;
    public static final int QUESTION = 8;
    public static final int EXCLAMATION = 7;
    public static final int COMMA = 21;
    public static final int PATH = 30;
    public static final int CLOSEBRACE = 10;
    public static final int TILDE = 26;
    public static final int CLOSECURLY = 16;
    public static final int DOUBLE = 28;
    public static final int PLUS = 17;
    public static final int DOT = 19;
    public static final int COMMENT = 33;
    public static final int CLOSESQUARED = 14;

    /**
     * Starts with a fresh RecognizerSharedState, so backtracking depth, the failed flag and the
     * follow stack all begin empty.
     */
    public PiParameterParser(TokenStream input) {
	this(input, new RecognizerSharedState());
    }

    /**
     * Lets the caller supply the state object; the rules read and write state.failed,
     * state.backtracking and state._fsp throughout, so whoever shares it shares those values too.
     */
    public PiParameterParser(TokenStream input, RecognizerSharedState state) {
	super(input, state);

    }

    public String[] getTokenNames() {
	return PiParameterParser.tokenNames;
    }

    /**
     * Returns a fixed string; no rule in this class reads it.
     */
    public String getGrammarFileName() {
	return "C:\\Documents and Settings\\user01\\My Documents\\cosa\\trunk\\plugins\\pi_f_create\\src\\model\\pi\\parser\\PiParameterParser.g";
    }

    /**
     * Numbers action references parsed outside trial parses. actRef and appendix add one before
     * naming an action, so each named action in one parse gets a distinct suffix. Nothing resets
     * it, so a second parse on the same instance continues the numbering.
     */
    int actionCounter = 0;

    /**
     * The parse result: definition name to its ordered key/value map, written by process and
     * piaction and returned by system. A later definition with an existing name replaces the map
     * but, as with any LinkedHashMap, keeps the key's first position. Nothing clears it, so
     * repeated parses on one instance add to the same map.
     */
    LinkedHashMap<String, LinkedHashMap<String, String>> modelParams = new LinkedHashMap<String, LinkedHashMap<String, String>>();

    // $ANTLR start "system"
    // system returns [LinkedHashMap<String, LinkedHashMap<String, String>>
    // mParams] : path imports definitions ;
    public final LinkedHashMap<String, LinkedHashMap<String, String>> system()
	    throws RecognitionException {
	// Entry point. Hands back the live modelParams field itself after a parse at backtracking
	// depth 0, and null when a sub-rule signals failure during a trial parse.
	LinkedHashMap<String, LinkedHashMap<String, String>> mParams = null;

	try {
	    // path imports definitions
	    {
		// pushFollow records which tokens may come after this call so the runtime can
		// resynchronise on an error inside path; the state._fsp-- after the call pops it again.
		// Every rule call in this class keeps that push/pop pairing, and dropping either half
		// would leave the follow stack out of step.
		pushFollow(FOLLOW_path_in_system44);
		path();

		state._fsp--;
		// state.failed is set only while backtracking; in a normal parse errors are thrown and
		// handled instead, so these checks just unwind trial parses early.
		if (state.failed)
		    return mParams;
		pushFollow(FOLLOW_imports_in_system46);
		imports();

		state._fsp--;
		if (state.failed)
		    return mParams;
		pushFollow(FOLLOW_definitions_in_system48);
		definitions();

		state._fsp--;
		if (state.failed)
		    return mParams;
		// Skipped during a trial parse so speculative runs never publish a result.
		if (state.backtracking == 0)
		  mParams = modelParams;
	    }

	} catch (RecognitionException re) {
	    // reportError prints the problem and recover skips tokens until one in the current follow
	    // sets; the method then returns normally, with mParams still null if the error came before
	    // the assignment above.
	    reportError(re);
	    recover(input,re);
	}
	return mParams;
    }

    // $ANTLR end "system"

    // $ANTLR start "path"
    // path : PACKAGE PATH SEMI ;
    public final void path() throws RecognitionException {
	// Consumes the PACKAGE PATH SEMI header; the path text is not kept.
	try {
	    // PACKAGE PATH SEMI
	    {
		match(input, PACKAGE, FOLLOW_PACKAGE_in_path90);
		if (state.failed)
		    return;
		match(input, PATH, FOLLOW_PATH_in_path92);
		if (state.failed)
		    return;
		match(input, SEMI, FOLLOW_SEMI_in_path94);
		if (state.failed)
		    return;
	    }

	} catch (RecognitionException re) {
	    reportError(re);
	    recover(input,re);
	}
	return;
    }

    // $ANTLR end "path"

    // $ANTLR start "imports"
    // imports : ( IMPORT PATH SEMI imports | );
    public final void imports() throws RecognitionException {
	try {
	    // ( IMPORT PATH SEMI imports | )
	    int alt1 = 2;
	    // One token decides: IMPORT starts another import, while EOF or CAPNAME (the first token
	    // of any definition) ends the list with no action.
	    int LA1_0 = input.LA(1);

	    if ((LA1_0 == IMPORT)) {
		alt1 = 1;
	    } else if ((LA1_0 == EOF || LA1_0 == CAPNAME)) {
		alt1 = 2;
	    } else {
		// In a trial parse a dead end only flags failure, so the caller's predicate can report
		// false; outside one, a NoViableAltException is thrown and caught by this rule's handler,
		// which reports and resynchronises. The same split appears in every decision below.
		if (state.backtracking > 0) {
		    state.failed = true;
		    return;
		}
		NoViableAltException nvae = new NoViableAltException("", 1, 0,
			input);

		throw nvae;
	    }
	    switch (alt1) {
	    case 1:
		// IMPORT PATH SEMI imports
		{
		    match(input, IMPORT, FOLLOW_IMPORT_in_imports119);
		    if (state.failed)
			return;
		    match(input, PATH, FOLLOW_PATH_in_imports121);
		    if (state.failed)
			return;
		    match(input, SEMI, FOLLOW_SEMI_in_imports123);
		    if (state.failed)
			return;
		    pushFollow(FOLLOW_imports_in_imports125);
		    // Right recursion: each level consumes one IMPORT PATH SEMI and calls itself, so call
		    // depth equals the number of imports.
		    imports();

		    state._fsp--;
		    if (state.failed)
			return;
		}
		break;

	    }
	} catch (RecognitionException re) {
	    reportError(re);
	    recover(input,re);
	}
	return;
    }

    // $ANTLR end "imports"

    // $ANTLR start "definitions"
    // definitions : ( process definitions | piaction definitions | );
    public final String definitions() throws RecognitionException {
	// last is never assigned here, so the method returns null; system ignores the value, and d
	// merely receives the recursive call's null.
	String last = null;

	String d = null;

	try {
	    // ( process definitions | piaction definitions | )
	    int alt2 = 3;
	    int LA2_0 = input.LA(1);

	    // process and piaction both start with CAPNAME, so one token can't choose. synpred1
	    // trial-parses a process followed by all remaining definitions; if that whole suffix
	    // parses, the process alternative is taken, otherwise piaction is tried.
	    if ((LA2_0 == CAPNAME)) {
		// The returned token type is not used; the choice rests on synpred1 alone.
		input.LA(2);

		if (synpred1_PiParameterParser()) {
		    alt2 = 1;
		} else {
		    alt2 = 2;
		}
	    } else if ((LA2_0 == EOF)) {
		// EOF ends the list, so a file whose header and imports are followed by nothing is
		// accepted with an empty modelParams.
		alt2 = 3;
	    } else {
		if (state.backtracking > 0) {
		    state.failed = true;
		    return last;
		}
		NoViableAltException nvae = new NoViableAltException("", 2, 0,
			input);

		throw nvae;
	    }
	    switch (alt2) {
	    case 1:
		// process definitions
		{
		    pushFollow(FOLLOW_process_in_definitions172);
		    // The chosen alternative now runs again; when this call is not itself nested in a
		    // trial parse, process writes its entry into modelParams.
		    process();

		    state._fsp--;
		    if (state.failed)
			return last;

		    pushFollow(FOLLOW_definitions_in_definitions176);
		    // Each definition recurses into definitions, so Java stack depth grows with the number
		    // of definitions, and each level's synpred1 trial re-parses every later definition.
		    d = definitions();

		    state._fsp--;
		    if (state.failed)
			return last;
		}
		break;
	    case 2:
		// piaction definitions
		{
		   pushFollow(FOLLOW_piaction_in_definitions207);
		   piaction();

		   state._fsp--;
		   if (state.failed)
		   	return last;

		   pushFollow(FOLLOW_definitions_in_definitions211);
		   d = definitions();

		   state._fsp--;
		   if (state.failed)
		   	return last;   
		}
		break;

	    }
	} catch (RecognitionException re) {
	    reportError(re);
	    recover(input,re);
	}
	return last;
    }

    // $ANTLR end "definitions"

    // $ANTLR start "process"
    // process : CAPNAME OPENBRACE parameters CLOSEBRACE COLON EQUALS
    // declaration body ;
    public final String process() throws RecognitionException {
	// path is never assigned, so the method returns null; its real output is the entry written
	// into modelParams.
	String path = null;

	Token CAPNAME3 = null;
	LinkedHashMap<String, String> body1 = null;

	LinkedHashMap<String, String> declaration2 = null;

	try {
	    // CAPNAME OPENBRACE parameters CLOSEBRACE COLON EQUALS declaration
	    // body
	    {
		// The definition name, used as the modelParams key.
		CAPNAME3 = (Token) match(input, CAPNAME,
			FOLLOW_CAPNAME_in_process251);
		if (state.failed)
		    return path;
		match(input, OPENBRACE, FOLLOW_OPENBRACE_in_process253);
		if (state.failed)
		    return path;
		pushFollow(FOLLOW_parameters_in_process255);
		// The formal parameter list is parsed and dropped.
		parameters();

		state._fsp--;
		if (state.failed)
		    return path;
		match(input, CLOSEBRACE, FOLLOW_CLOSEBRACE_in_process257);
		if (state.failed)
		    return path;
		match(input, COLON, FOLLOW_COLON_in_process259);
		if (state.failed)
		    return path;
		match(input, EQUALS, FOLLOW_EQUALS_in_process261);
		if (state.failed)
		    return path;
		pushFollow(FOLLOW_declaration_in_process263);
		// Entries from the NAME@DOUBLE; and NAME; items that precede the body.
		declaration2 = declaration();

		state._fsp--;
		if (state.failed)
		    return path;
		pushFollow(FOLLOW_body_in_process265);
		// Entries from the body: parallel composition counts or dotted action-sequence keys.
		body1 = body();

		state._fsp--;
		if (state.failed)
		    return path;
		{
		    // Only outside trial parses, because synpred1 runs this rule speculatively and the
		    // maps are not built then.
		    if (state.backtracking == 0) {
			// body() returns null after a syntax error it recovered from.
			if (body1 != null)
			    declaration2.putAll(body1);
			// A definition with no entries is left out of modelParams entirely: P(x) := {Q()}
			// declares nothing and its one-term parallel body yields an empty map, so no key P is
			// added. Body entries were added after the declared ones, so a body key equal to a
			// declared name overwrote that value while keeping its position.
			if (!declaration2.isEmpty()) {
			    modelParams.put((CAPNAME3 != null ? CAPNAME3.getText() : null), declaration2);
			}
		    }
		}
	    }

	} catch (RecognitionException re) {
	    reportError(re);
	    recover(input,re);
	}
	return path;
    }

    // $ANTLR end "process"

    // $ANTLR start "parameters"
    // parameters returns [ ArrayList<String>\tlist ] : ( NAME COMMA parameters
    // | NAME |);
    public final ArrayList<String> parameters() throws RecognitionException {
	// Returns the names in source order, or an empty list for empty brackets. During a trial parse
	// nothing is built and the result stays null, so callers only use it at depth zero.
	Token NAME4 = null;
	Token NAME5 = null;
	ArrayList<String> list = null;

	ArrayList<String> p = null;

	try {
	    // ( NAME COMMA parameters | NAME |)
	    int alt3 = 3;
	    int LA3_0 = input.LA(1);

	    // Two tokens decide: NAME COMMA continues the list, NAME before CLOSEBRACE or CLOSESQUARED
	    // is the last name, and a closing bracket alone means no names. Both closers are accepted
	    // because the same rule reads (...) parameter lists and [...] value lists; the bracket
	    // itself is matched by the caller.
	    if ((LA3_0 == NAME)) {
		int LA3_1 = input.LA(2);

		if ((LA3_1 == COMMA)) {
		    alt3 = 1;
		} else if ((LA3_1 == CLOSEBRACE || LA3_1 == CLOSESQUARED)) {
		    alt3 = 2;
		} else {
		    if (state.backtracking > 0) {
			state.failed = true;
			return list;
		    }
		    NoViableAltException nvae = new NoViableAltException("", 3, 1,
			    input);

		    throw nvae;
		}
	    } else if ((LA3_0 == CLOSEBRACE || LA3_0 == CLOSESQUARED)) {
		alt3 = 3;
	    } else {
		if (state.backtracking > 0) {
		    state.failed = true;
		    return list;
		}
		NoViableAltException nvae = new NoViableAltException("", 3, 0,
			input);

		throw nvae;
	    }
	    switch (alt3) {
	    case 1:
		// NAME COMMA parameters
		{
		    // A name that has a comma after it; the rest of the list is parsed before this name is
		    // stored.
		    NAME4 = (Token) match(input, NAME, FOLLOW_NAME_in_parameters318);
		    if (state.failed)
			return list;
		    match(input, COMMA, FOLLOW_COMMA_in_parameters320);
		    if (state.failed)
			return list;
		    pushFollow(FOLLOW_parameters_in_parameters324);
		    p = parameters();

		    state._fsp--;
		    if (state.failed)
			return list;
		    {
			if (state.backtracking == 0) {
			    // The innermost call creates the list and each outer level inserts its own name at
			    // index 0, which restores source order: for a, b, c the calls yield [c], then [b,
			    // c], then [a, b, c].
			    list = p;
			    list.add(0,(NAME4!=null?NAME4.getText():null));
			}
		    }
		}
		break;
	    case 2:
		// NAME
		{
		    // The last name in a non-empty list, which creates the list the outer levels extend.
		    NAME5 = (Token) match(input, NAME, FOLLOW_NAME_in_parameters354);
		    if (state.failed)
			return list;
		    {
			if (state.backtracking == 0) {
			    list = new ArrayList<String>();
			    list.add((NAME5 != null ? NAME5.getText() : null));
			}
		    }
		}
		break;
	    case 3:
		 {
		   // An empty list rather than null, so procRef and appendix can test isEmpty directly.
		   if(state.backtracking == 0) {
		       list = new ArrayList<String>();
		   }
		}
		break;
	    }
	} catch (RecognitionException re) {
	    reportError(re);
	    recover(input,re);
	}
	return list;
    }

    // $ANTLR end "parameters"

    // $ANTLR start "declaration"
    // declaration returns [ LinkedHashMap<String, String\t>
    // dec ] : ( NAME AT DOUBLE SEMI declaration | NAME SEMI declaration
    // |);
    public final LinkedHashMap<String, String> declaration()
	    throws RecognitionException {
	LinkedHashMap<String, String> dec = null;

	Token NAME6 = null;
	Token DOUBLE7 = null;
	Token NAME8 = null;
	LinkedHashMap<String, String> decl = null;

	try {
	    // ( NAME AT DOUBLE SEMI declaration | NAME SEMI declaration |)
	    int alt4 = 3;
	    int LA4_0 = input.LA(1);

	    // NAME followed by AT or SEMI continues the run; a sign, TILDE or OPENCURLY ends it, since
	    // those are the tokens that open the action or body that comes next.
	    if ((LA4_0 == NAME)) {
		int LA4_1 = input.LA(2);

		if ((LA4_1 == AT)) {
		    alt4 = 1;
		} else if ((LA4_1 == SEMI)) {
		    alt4 = 2;
		} else {
		    if (state.backtracking > 0) {
			state.failed = true;
			return dec;
		    }
		    NoViableAltException nvae = new NoViableAltException("", 4, 1,
			    input);

		    throw nvae;
		}
	    } else if (((LA4_0 >= EXCLAMATION && LA4_0 <= QUESTION)
		    || LA4_0 == OPENCURLY || LA4_0 == TILDE)) {
		alt4 = 3;
	    } else {
		if (state.backtracking > 0) {
		    state.failed = true;
		    return dec;
		}
		NoViableAltException nvae = new NoViableAltException("", 4, 0,
			input);

		throw nvae;
	    }
	    switch (alt4) {
	    case 1:
		// NAME AT DOUBLE SEMI declaration
		{
		    // Name of a valued item; its value is the DOUBLE token after AT, kept as text.
		    NAME6 = (Token) match(input, NAME, FOLLOW_NAME_in_declaration422);
		    if (state.failed)
			return dec;
		    match(input, AT, FOLLOW_AT_in_declaration424);
		    if (state.failed)
			return dec;
		    DOUBLE7 = (Token) match(input, DOUBLE, FOLLOW_DOUBLE_in_declaration426);
		    if (state.failed)
			return dec;
		    match(input, SEMI, FOLLOW_SEMI_in_declaration428);
		    if (state.failed)
			return dec;
		    pushFollow(FOLLOW_declaration_in_declaration432);
		    decl = declaration();

		    state._fsp--;
		    if (state.failed)
			return dec;
		    {
			if (state.backtracking == 0) {
			    dec = decl;
			    dec.put( (NAME6!=null?NAME6.getText():null), (DOUBLE7!=null?DOUBLE7.getText():null));
			}
		    }
		}
		break;
	    case 2:
		// NAME SEMI declaration
		{
		    NAME8 = (Token) match(input, NAME, FOLLOW_NAME_in_declaration465);
		    if (state.failed)
			return dec;
		    match(input, SEMI, FOLLOW_SEMI_in_declaration467);
		    if (state.failed)
			return dec;
		    pushFollow(FOLLOW_declaration_in_declaration471);
		    decl = declaration();

		    state._fsp--;
		    if (state.failed)
			return dec;
		    {
			if (state.backtracking == 0) {
			    dec = decl;
			    // A name written without @value gets the default "1.0".
			    dec.put( (NAME8!=null?NAME8.getText():null), "1.0");
			}
		    }
		}
		break;
	    case 3:
		 {
		    if(state.backtracking == 0) {
			// An empty map ends the recursion, so a definition with no declarations still gets a
			// map for process and piaction to add to.
			dec = new LinkedHashMap<String,String>();
		    }
		}
		break;

	    }
	} catch (RecognitionException re) {
	    reportError(re);
	    recover(input,re);
	}
	return dec;
    }

    // $ANTLR end "declaration"

    // $ANTLR start "body"
    // body returns [ LinkedHashMap<String, String> params ] :
    // ( OPENCURLY parallel CLOSECURLY | OPENCURLY summation CLOSECURLY |
    // actRef );
    public final LinkedHashMap<String, String> body()
	    throws RecognitionException {
	// Returns the body's entries: for a braced parallel composition, reference names to counts;
	// for a braced sum, the keys of its action terms; for a bare action reference, that
	// reference's keys.
	LinkedHashMap<String, String> params = null;

	PiParameterParser.actRef_return act = null;

	LinkedHashMap<String, String> parallel9 = null;

	LinkedHashMap<String, String> summation10 = null;

	try {
	    // ( OPENCURLY parallel CLOSECURLY | OPENCURLY summation CLOSECURLY |
	    // actRef )
	    int alt5 = 3;
	    int LA5_0 = input.LA(1);

	    // A leading { fits both the parallel and the summation form, so synpred2 trial-parses {
	    // parallel } and takes the parallel alternative only if that succeeds. A lone reference
	    // such as {Q()} matches parallel, so summation sees only sums that use PLUS or contain
	    // action terms.
	    if ((LA5_0 == OPENCURLY)) {
		// The returned token type is not used; the choice rests on synpred2.
		input.LA(2);

		if (synpred2_PiParameterParser()) {
		    alt5 = 1;
		} else {
		    alt5 = 2;
		}
	    } else if (((LA5_0 >= EXCLAMATION && LA5_0 <= QUESTION)
		    || LA5_0 == TILDE)) {
		alt5 = 3;
	    } else {
		if (state.backtracking > 0) {
		    state.failed = true;
		    return params;
		}
		NoViableAltException nvae = new NoViableAltException("", 5, 0,
			input);

		throw nvae;
	    }
	    switch (alt5) {
	    case 1:
		// OPENCURLY parallel CLOSECURLY
		{
		    match(input, OPENCURLY, FOLLOW_OPENCURLY_in_body553);
		    if (state.failed)
			return params;
		    pushFollow(FOLLOW_parallel_in_body555);
		    // Names of the referenced processes mapped to their counts.
		    parallel9 = parallel();

		    state._fsp--;
		    if (state.failed)
			return params;
		    match(input, CLOSECURLY, FOLLOW_CLOSECURLY_in_body557);
		    if (state.failed)
			return params;
		    {
			if (state.backtracking == 0) {
			    // Entries are kept only when at least two distinct names remain; one term, or
			    // repeated terms such as {Q() | Q()} that collapse to a single key, give an empty
			    // map.
			    if(parallel9.size()>1) {
			   	params=parallel9;
			    } else {
			    	params = new LinkedHashMap<String,String>();
			    }
			}
		    }
		}
		break;
	    case 2:
		// OPENCURLY summation CLOSECURLY
		{
		    match(input, OPENCURLY, FOLLOW_OPENCURLY_in_body590);
		    if (state.failed)
			return params;
		    pushFollow(FOLLOW_summation_in_body592);
		    // Keys contributed by the action terms of the sum.
		    summation10 = summation();

		    state._fsp--;
		    if (state.failed)
			return params;
		    match(input, CLOSECURLY, FOLLOW_CLOSECURLY_in_body594);
		    if (state.failed)
			return params;
		    {
			if (state.backtracking == 0) {
			    params = summation10;
			}
		    }
		}
		break;
	    case 3:
		// actRef
		{
		    pushFollow(FOLLOW_actRef_in_body628);
		    // A body that is one action reference, possibly followed by appendices.
		    act = actRef();

		    state._fsp--;
		    if (state.failed)
			return params;
		    {
			if (state.backtracking == 0) {
			    params = new LinkedHashMap<String,String>();
			    // act.appSequences and act.counts are index-aligned, so entry i pairs the i-th key
			    // with the i-th count. A bare action has two empty lists and adds nothing, and
			    // both lists stay null only during a trial parse.
			    if((act!=null?act.appSequences:null)!=null) {
				for(int i=0;i<(act!=null?act.appSequences:null).size();i++) {
				    params.put((act!=null?act.appSequences:null).get(i), (act!=null?act.counts:null).get(i));
				}
			    }
			}
		    }
		}
		break;

	    }
	} catch (RecognitionException re) {
	    reportError(re);
	    recover(input,re);
	}
	return params;
    }

    // $ANTLR end "body"

    // $ANTLR start "summation"
    // summation returns [LinkedHashMap<String, String> params] :
    // ( procRef PLUS summation | procRef | actRef PLUS summation |
    // actRef);
    public final LinkedHashMap<String, String> summation()
	    throws RecognitionException {
	// Walks terms joined by PLUS up to the closing }. The map is created by the innermost call and
	// each outer term adds its entries afterwards.
	LinkedHashMap<String, String> params = null;

	LinkedHashMap<String, String> sum = null;

	PiParameterParser.actRef_return act = null;

	try {
	    // ( procRef PLUS summation | procRef | actRef PLUS summation |
	    // actRef)
	    int alt8 = 2;
	    int LA8_0 = input.LA(1);

	    // CAPNAME starts a process-reference term; a sign or TILDE starts an action-reference
	    // term. Each branch then checks for PLUS (more terms) or CLOSECURLY (last term).
	    if ((LA8_0 == CAPNAME)) {
		alt8 = 1;
	    } else if (((LA8_0 >= EXCLAMATION && LA8_0 <= QUESTION)
		    || LA8_0 == TILDE)) {
		alt8 = 2;
	    } else {
		if (state.backtracking > 0) {
		    state.failed = true;
		    return params;
		}
		NoViableAltException nvae = new NoViableAltException("", 8, 0,
			input);

		throw nvae;
	    }
	    switch (alt8) {
	    // A procRef term adds nothing itself. The result is whatever the rest of the sum produced,
	    // and an empty map when the procRef is the last term.
	    case 1:
		// procRef PLUS summation
		{
		    pushFollow(FOLLOW_procRef_in_summation682);
		    // The reference's name and count are parsed but not used here.
		    procRef();

		    state._fsp--;
		    if (state.failed)
			return params;
		    int alt6 = 2;
		    int LA6_0 = input.LA(1);

		    if ((LA6_0 == PLUS)) {
			alt6 = 1;
		    } else if ((LA6_0 == CLOSECURLY)) {
			alt6 = 2;
		    } else {
			if (state.backtracking > 0) {
			    state.failed = true;
			    return params;
			}
			NoViableAltException nvae = new NoViableAltException("", 6, 0,
				input);

			throw nvae;
		    }
		    switch (alt6) {
		    case 1:
			// PLUS summation
			{
			    match(input, PLUS, FOLLOW_PLUS_in_summation686);
			    if (state.failed)
				return params;
			    pushFollow(FOLLOW_summation_in_summation690);
			    sum = summation();

			    state._fsp--;
			    if (state.failed)
				return params;
			}
			break;

		    }
		    {
			if (state.backtracking == 0) {
			    params = sum != null ? sum : new LinkedHashMap<String, String>();
			}
		    }
		}
		break;
	    case 2:
		// actRef PLUS summation
		{
		    pushFollow(FOLLOW_actRef_in_summation728);
		    // This term's keys are numbered before the following terms are parsed, so earlier
		    // terms get lower counter values.
		    act = actRef();

		    state._fsp--;
		    if (state.failed)
			return params;
		    int alt7 = 2;
		    int LA7_0 = input.LA(1);

		    if ((LA7_0 == PLUS)) {
			alt7 = 1;
		    } else if ((LA7_0 == CLOSECURLY)) {
			alt7 = 2;
		    } else {
			if (state.backtracking > 0) {
			    state.failed = true;
			    return params;
			}
			NoViableAltException nvae = new NoViableAltException("", 7, 0,
				input);

			throw nvae;
		    }
		    switch (alt7) {
		    case 1:
			// PLUS summation
			{
			    match(input, PLUS, FOLLOW_PLUS_in_summation732);
			    if (state.failed)
				return params;
			    pushFollow(FOLLOW_summation_in_summation736);
			    sum = summation();

			    state._fsp--;
			    if (state.failed)
				return params;
			    {
				if (state.backtracking == 0) {
				    // This term's entries are put after those of the later terms, so the map lists
				    // terms in reverse order: with no earlier actions, {!a.P() + ?b.Q()} yields
				    // ?b_2.Q() first and then !a_1.P(), each with count 1.
				    if((act!=null?act.appSequences:null)!=null) {
					for(int i=0;i<(act!=null?act.appSequences:null).size();i++) {
					    sum.put((act!=null?act.appSequences:null).get(i), (act!=null?act.counts:null).get(i));
					}
				    }
				    params = sum;
				}
			    }
			}
			break;
		    case 2:
			 {
			   if(state.backtracking==0) {
			       // Last action term: its entries start the map that earlier terms extend.
			       params = new LinkedHashMap<String,String>();
			       if((act!=null?act.appSequences:null)!=null) {
				   for(int i=0;i<(act!=null?act.appSequences:null).size();i++) {
				       params.put((act!=null?act.appSequences:null).get(i), (act!=null?act.counts:null).get(i));
				   }
			       }
			   }
			}
			break;

		    }
		}
		break;

	    }
	} catch (RecognitionException re) {
	    reportError(re);
	    recover(input,re);
	}
	return params;
    }

    // $ANTLR end "summation"

    // $ANTLR start "parallel"
    // parallel returns [LinkedHashMap<String, String> params] :
    // procRef VERTLINE parallel | procRef ;
    public final LinkedHashMap<String, String> parallel()
	    throws RecognitionException {
	// Collects each process reference of an A | B | ... composition as name to count. The
	// innermost call creates the map and each outer term is put afterwards, so the order is
	// reversed: A() | B(x)*3 gives {B(x)=3, A()=1}.
	LinkedHashMap<String, String> params = null;

	LinkedHashMap<String, String> par = null;

	PiParameterParser.procRef_return procRef11 = null;

	try {
	    // procRef ( VERTLINE parallel | )
	    pushFollow(FOLLOW_procRef_in_parallel825);
	    // Name and count of the first reference at this level.
	    procRef11 = procRef();

	    state._fsp--;
	    if (state.failed)
		return params;
	    int alt9 = 2;
	    int LA9_0 = input.LA(1);

	    // VERTLINE means another term follows and CLOSECURLY ends the composition; any other
	    // token, such as PLUS, is an error that during synpred2 simply makes the trial fail.
	    if ((LA9_0 == VERTLINE)) {
		alt9 = 1;
	    } else if ((LA9_0 == CLOSECURLY)) {
		alt9 = 2;
	    } else {
		if (state.backtracking > 0) {
		    state.failed = true;
		    return params;
		}
		NoViableAltException nvae = new NoViableAltException("", 9, 0,
			input);

		throw nvae;
	    }
	    switch (alt9) {
	    case 1:
		// VERTLINE parallel
		{
		    match(input, VERTLINE, FOLLOW_VERTLINE_in_parallel828);
		    if (state.failed)
			return params;
		    pushFollow(FOLLOW_parallel_in_parallel832);
		    par = parallel();

		    state._fsp--;
		    if (state.failed)
			return params;
		    {
			if (state.backtracking == 0) {
			    LinkedHashMap<String,String> list = par;
			    // An earlier term is put after a later one, so a repeated name keeps the earlier
			    // term's count: Q()*2 | Q() leaves Q()=2.
			    list.put((procRef11!=null?procRef11.name:null), (procRef11!=null?procRef11.c:null));
			    params = list;
			}
		    }
		}
		break;
	    case 2:
		{
		    if (state.backtracking == 0) {
			LinkedHashMap<String,String> list = new LinkedHashMap<String,String>();
			list.put((procRef11!=null?procRef11.name:null), (procRef11!=null?procRef11.c:null));
			params = list;
		    }
		}
		break;

	    }
	} catch (RecognitionException re) {
	    reportError(re);
	    recover(input,re);
	}
	return params;
    }

    // $ANTLR end "parallel"

    public static class procRef_return extends ParserRuleReturnScope {
	/**
	 * Display form of the reference, CAPNAME(p1,p2,...).
	 */
	public String name;
	/**
	 * Count text from a trailing *INTEGER, or "1".
	 */
	public String c;
    };

    // $ANTLR start "procRef"
    // procRef returns [String name, String c] : CAPNAME OPENBRACE parameters
    // CLOSEBRACE count ;
    public final PiParameterParser.procRef_return procRef()
	    throws RecognitionException {
	// Collects CAPNAME(params)[*N] into a name string and a count; start and stop record the
	// matched token span.
	PiParameterParser.procRef_return retval = new PiParameterParser.procRef_return();
	retval.start = input.LT(1);

	Token CAPNAME12 = null;
	ArrayList<String> parameters13 = null;

	String count14 = null;

	try {
	    // CAPNAME OPENBRACE parameters CLOSEBRACE count
	    {
		CAPNAME12 = (Token) match(input, CAPNAME, FOLLOW_CAPNAME_in_procRef919);
		if (state.failed)
		    return retval;
		match(input, OPENBRACE, FOLLOW_OPENBRACE_in_procRef921);
		if (state.failed)
		    return retval;
		pushFollow(FOLLOW_parameters_in_procRef923);
		// Null during a trial parse; the name is built only at depth zero, where it is a list.
		parameters13 = parameters();

		state._fsp--;
		if (state.failed)
		    return retval;
		match(input, CLOSEBRACE, FOLLOW_CLOSEBRACE_in_procRef925);
		if (state.failed)
		    return retval;
		pushFollow(FOLLOW_count_in_procRef927);
		count14 = count();

		state._fsp--;
		if (state.failed)
		    return retval;
		{
		    if (state.backtracking == 0) {
			// Joins the parameters with commas and no spaces: Q with [x, y] gives Q(x,y), and an
			// empty list gives Q(). The last parameter is added separately so no trailing comma
			// appears.
			retval.name = (CAPNAME12 != null ? CAPNAME12.getText() : null) + "(";
			
			String last = "";
			if(!parameters13.isEmpty()) {
				for(int i=0;i<parameters13.size()-1;i++) {
				retval.name += parameters13.get(i) + ",";
				}		
			    last=parameters13.get(parameters13.size()-1);
			}
			retval.name += last + ")";
			retval.c = count14;
		    }
		}
	    }

	    retval.stop = input.LT(-1);

	} catch (RecognitionException re) {
	    reportError(re);
	    recover(input,re);
	}
	return retval;
    }

    // $ANTLR end "procRef"

    // $ANTLR start "count"
    // count returns [String c] : ( STAR INTEGER | );
    public final String count() throws RecognitionException {
	// Returns the INTEGER text after STAR, or "1" when no STAR follows; the value stays a string
	// and its range is not checked.
	String c = null;

	Token INTEGER27 = null;

	try {
	    // ( STAR INTEGER | )
	    int alt17 = 2;
	    int LA17_0 = input.LA(1);

	    // With no STAR the count is empty, provided the next token can follow a reference: EOF,
	    // VERTLINE, CLOSECURLY, PLUS or CAPNAME.
	    if ((LA17_0 == STAR)) {
		alt17 = 1;
	    } else if ((LA17_0 == EOF || LA17_0 == VERTLINE
		    || (LA17_0 >= CLOSECURLY && LA17_0 <= PLUS) || LA17_0 == CAPNAME)) {
		alt17 = 2;
	    } else {
		if (state.backtracking > 0) {
		    state.failed = true;
		    return c;
		}
		NoViableAltException nvae = new NoViableAltException("", 17, 0,
			input);

		throw nvae;
	    }
	    switch (alt17) {
	    case 1:
		// STAR INTEGER
		{
		    match(input, STAR, FOLLOW_STAR_in_count1472);
		    if (state.failed)
			return c;
		    // Only INTEGER is accepted after STAR, so a fractional count is a syntax error here.
		    INTEGER27 = (Token) match(input, INTEGER, FOLLOW_INTEGER_in_count1474);
		    if (state.failed)
			return c;
		    {
			if (state.backtracking == 0) {
			    c = (INTEGER27 != null ? INTEGER27.getText() : null);
			}
		    }
		}
		break;
	    case 2:
		 {
		    if(state.backtracking == 0) {
		      c="1";
			 
		     }
		}
		break;

	    }
	} catch (RecognitionException re) {
	    reportError(re);
	    recover(input,re);
	}
	return c;
    }

    // $ANTLR end "count"

    public static class actRef_return extends ParserRuleReturnScope {
	/**
	 * Index-aligned with counts: appSequences.get(i) is a dotted key and counts.get(i) its count.
	 */
	public List<String> appSequences;
	public List<String> counts;
    }

    // $ANTLR start "actRef"
    // actRef returns [List<String> appSequences, List<String> counts ] : action DOT
    // OPENCURLY appendices CLOSECURLY | action DOT appendix | action ;
    public final PiParameterParser.actRef_return actRef()
	    throws RecognitionException {
	// Parses an action, optionally followed by .appendix or .{appendix | ...}, and turns each
	// process reference reached through that chain into a dotted key prefixed by this action's
	// numbered name. A bare action yields two empty lists, not null.
	PiParameterParser.actRef_return retval = new PiParameterParser.actRef_return();
	retval.start = input.LT(1);

	PiParameterParser.appendix_return app = null;

	PiParameterParser.action_return action15 = null;

	PiParameterParser.appendices_return appendices16 = null;

	try {
	    // action ( DOT OPENCURLY appendices CLOSECURLY | DOT appendix | )
	    pushFollow(FOLLOW_action_in_actRef968);
	    action15 = action();

	    state._fsp--;
	    if (state.failed)
		return retval;
	    int alt10 = 3;
	    // Two tokens decide: after DOT, { opens a group of appendices while a sign, TILDE or
	    // CAPNAME starts a single appendix; EOF, CLOSECURLY, PLUS or CAPNAME mean the action
	    // stands alone.
	    switch (input.LA(1)) {
	    case DOT: {
		int LA10_1 = input.LA(2);

		if ((LA10_1 == OPENCURLY)) {
		    alt10 = 1;
		} else if (((LA10_1 >= EXCLAMATION && LA10_1 <= QUESTION)
			|| LA10_1 == TILDE || LA10_1 == CAPNAME)) {
		    alt10 = 2;
		} else {
		    if (state.backtracking > 0) {
			state.failed = true;
			return retval;
		    }
		    NoViableAltException nvae = new NoViableAltException("", 10,
			    1, input);

		    throw nvae;
		}
	    }
		break;
	    case EOF:
	    case CLOSECURLY:
	    case PLUS:
	    case CAPNAME: {
		alt10 = 3;
	    }
		break;
	    default:
		if (state.backtracking > 0) {
		    state.failed = true;
		    return retval;
		}
		NoViableAltException nvae = new NoViableAltException("", 10, 0,
			input);

		throw nvae;
	    }
	    switch (alt10) {
	    case 1:
		// DOT OPENCURLY appendices CLOSECURLY
		{
		    match(input, DOT, FOLLOW_DOT_in_actRef971);
		    if (state.failed)
			return retval;
		    match(input, OPENCURLY, FOLLOW_OPENCURLY_in_actRef973);
		    if (state.failed)
			return retval;
		    pushFollow(FOLLOW_appendices_in_actRef975);
		    // The group's keys and counts, in source order.
		    appendices16 = appendices();

		    state._fsp--;
		    if (state.failed)
			return retval;
		    match(input, CLOSECURLY, FOLLOW_CLOSECURLY_in_actRef977);
		    if (state.failed)
			return retval;
		}
		break;
	    case 2:
		// DOT appendix
		{
		    match(input, DOT, FOLLOW_DOT_in_actRef981);
		    if (state.failed)
			return retval;
		    pushFollow(FOLLOW_appendix_in_actRef985);
		    // A single appendix, which may itself chain further appendices.
		    app = appendix();

		    state._fsp--;
		    if (state.failed)
			return retval;
		}
		break;

	    }
	    {
		if (state.backtracking == 0) {
		    // The counter goes up after any nested appendices were parsed, so inner actions get
		    // lower numbers than the action around them: with no earlier actions, !a.?b.P() names
		    // the inner action ?b_1 and yields the key !a_2.?b_1.P() with count 1.
		    actionCounter++;
		    
		    String channel = (action15 != null ? action15.name : null);
		    String s = (action15 != null ? action15.sign : null);
		    // sign is the sign token's text and channel the NAME text, so !c at counter 3 is named
		    // !c_3.
		    String name = s + channel + "_"
			    + actionCounter;

		    retval.appSequences = new ArrayList<String>();
		    retval.counts = new ArrayList<String>();
		    
		    // app and appendices16 are set by different branches above, so at most one of them
		    // holds lists; counts are copied in the same order to keep both result lists aligned.
		    if ((app!=null?app.appSequences:null) != null) {
			for (String appName : (app!=null?app.appSequences:null)) {
			    retval.appSequences.add(name + "." + appName);
			}
			retval.counts.addAll((app!=null?app.counts:null));
		    }
		    
		    if ((appendices16!=null?appendices16.appSequences:null) != null) {
			for (String appName : (appendices16!=null?appendices16.appSequences:null)) {
			    retval.appSequences.add(name + "." + appName);
			}
			retval.counts.addAll((appendices16!=null?appendices16.counts:null));
		    }
		}
	    }
	    retval.stop = input.LT(-1);

	} catch (RecognitionException re) {
	    reportError(re);
	    recover(input,re);
	}
	return retval;
    }

    // $ANTLR end "actRef"

    public static class action_return extends ParserRuleReturnScope {
	/**
	 * Text of the sign token; "~" for the rate form.
	 */
	public String sign;
	public String name;
	/**
	 * Rate from the ~NAME[DOUBLE] form, positive infinity for the text infinity; null for the sign
	 * form.
	 */
	public Double d;
    };

    // $ANTLR start "action"
    // action returns [String sign, String name, Double d] : ( sign NAME
    // values | TILDE NAME OPENSQUARED DOUBLE CLOSESQUARED );
    public final PiParameterParser.action_return action()
	    throws RecognitionException {
	// Parses either sign NAME [values] or the rate form ~NAME[DOUBLE]. Only the sign text, the
	// name and, for the rate form, the number are kept; a bracketed value list is consumed and
	// dropped.
	PiParameterParser.action_return retval = new PiParameterParser.action_return();
	retval.start = input.LT(1);

	Token n = null;
	Token DOUBLE26 = null;
	PiParameterParser.sign_return s = null;

	try {
	    // ( sign NAME values | TILDE NAME OPENSQUARED DOUBLE CLOSESQUARED )
	    int alt16 = 2;
	    int LA16_0 = input.LA(1);

	    // TILDE is ambiguous because the sign may itself be TILDE, so up to four tokens are read:
	    // ~ NAME [ DOUBLE picks the rate form, ~ NAME [ followed by NAME or ] is a value list, and
	    // ~ NAME with no bracket is a plain action.
	    if ((LA16_0 == TILDE)) {
		int LA16_1 = input.LA(2);

		if ((LA16_1 == NAME)) {
		    int LA16_3 = input.LA(3);

		    if ((LA16_3 == OPENSQUARED)) {
			int LA16_4 = input.LA(4);

			if ((LA16_4 == DOUBLE)) {
			    alt16 = 2;
			} else if ((LA16_4 == CLOSESQUARED || LA16_4 == NAME)) {
			    alt16 = 1;
			} else {
			    if (state.backtracking > 0) {
				state.failed = true;
				return retval;
			    }
			    NoViableAltException nvae = new NoViableAltException("", 16,
				    4, input);

			    throw nvae;
			}
		    } else if ((LA16_3 == EOF || LA16_3 == VERTLINE
			    || (LA16_3 >= CLOSECURLY && LA16_3 <= PLUS)
			    || LA16_3 == DOT || LA16_3 == CAPNAME)) {
			alt16 = 1;
		    } else {
			if (state.backtracking > 0) {
			    state.failed = true;
			    return retval;
			}
			NoViableAltException nvae = new NoViableAltException("", 16,
				3, input);

			throw nvae;
		    }
		} else {
		    if (state.backtracking > 0) {
			state.failed = true;
			return retval;
		    }
		    NoViableAltException nvae = new NoViableAltException("", 16, 1,
			    input);

		    throw nvae;
		}
	    } else if ((LA16_0 >= EXCLAMATION && LA16_0 <= QUESTION)) {
		// EXCLAMATION or QUESTION can only start the sign form.
		alt16 = 1;
	    } else {
		if (state.backtracking > 0) {
		    state.failed = true;
		    return retval;
		}
		NoViableAltException nvae = new NoViableAltException("", 16, 0,
			input);

		throw nvae;
	    }
	    switch (alt16) {
	    case 1:
		// sign NAME values
		{
		    pushFollow(FOLLOW_sign_in_action1382);
		    s = sign();

		    state._fsp--;
		    if (state.failed)
			return retval;
		    // The action's name token.
		    n = (Token) match(input, NAME, FOLLOW_NAME_in_action1386);
		    if (state.failed)
			return retval;
		    pushFollow(FOLLOW_values_in_action1388);
		    // The value list is parsed to consume it; its result is not stored.
		    values();

		    state._fsp--;
		    if (state.failed)
			return retval;
		    {
			if (state.backtracking == 0) {
			    // The sign is the source text between the sign rule's start and stop tokens, which
			    // is the single sign token.
			    retval.sign = (s != null ? input.toString(s.start, s.stop) : null);
			    retval.name = (n != null ? n.getText() : null);
			    retval.d = null;
			}
		    }
		}
		break;
	    case 2:
		// TILDE NAME OPENSQUARED DOUBLE CLOSESQUARED
		{
		    match(input, TILDE, FOLLOW_TILDE_in_action1420);
		    if (state.failed)
			return retval;
		    n = (Token) match(input, NAME, FOLLOW_NAME_in_action1424);
		    if (state.failed)
			return retval;
		    match(input, OPENSQUARED, FOLLOW_OPENSQUARED_in_action1426);
		    if (state.failed)
			return retval;
		    DOUBLE26 = (Token) match(input, DOUBLE, FOLLOW_DOUBLE_in_action1428);
		    if (state.failed)
			return retval;
		    match(input, CLOSESQUARED, FOLLOW_CLOSESQUARED_in_action1430);
		    if (state.failed)
			return retval;
		    {
			if (state.backtracking == 0) {
			    retval.name = (n != null ? n.getText() : null);
			    // This form reports "~" as its sign.
			    retval.sign = "~";
			    retval.d = Double.POSITIVE_INFINITY;
			    // The DOUBLE text infinity becomes POSITIVE_INFINITY; any other text goes to the
			    // Double(String) constructor, so 0.5 gives 0.5, while text it can't parse raises
			    // NumberFormatException, which the RecognitionException handler does not catch.
			    if (!(DOUBLE26 != null ? DOUBLE26.getText() : null).equals("infinity"))
				retval.d = new Double((DOUBLE26 != null ? DOUBLE26.getText() : null));
			}
		    }
		}
		break;

	    }
	    retval.stop = input.LT(-1);

	} catch (RecognitionException re) {
	    reportError(re);
	    recover(input,re);
	}
	return retval;
    }

    // $ANTLR end "action"

    // $ANTLR start "values"
    // values returns [ArrayList<String> list] : ( OPENSQUARED parameters
    // CLOSESQUARED | );
    public final ArrayList<String> values() throws RecognitionException {
	// Returns the names inside [ ... ] in source order, or an empty list when no bracket follows.
	ArrayList<String> list = null;

	ArrayList<String> parameters17 = null;

	try {
	    // ( OPENSQUARED parameters CLOSESQUARED | )
	    int alt11 = 2;
	    int LA11_0 = input.LA(1);

	    if ((LA11_0 == OPENSQUARED)) {
		// The no-bracket case is chosen only for tokens that can follow an action: EOF, VERTLINE,
		// CLOSECURLY, PLUS, DOT or CAPNAME.
		alt11 = 1;
	    } else if ((LA11_0 == EOF || LA11_0 == VERTLINE
		    || (LA11_0 >= CLOSECURLY && LA11_0 <= PLUS)
		    || LA11_0 == DOT || LA11_0 == CAPNAME)) {
		alt11 = 2;
	    } else {
		if (state.backtracking > 0) {
		    state.failed = true;
		    return list;
		}
		NoViableAltException nvae = new NoViableAltException("", 11, 0,
			input);

		throw nvae;
	    }
	    switch (alt11) {
	    case 1:
		// OPENSQUARED parameters CLOSESQUARED
		{
		    match(input, OPENSQUARED, FOLLOW_OPENSQUARED_in_values1030);
		    if (state.failed)
			return list;
		    pushFollow(FOLLOW_parameters_in_values1032);
		    parameters17 = parameters();

		    state._fsp--;
		    if (state.failed)
			return list;
		    match(input, CLOSESQUARED, FOLLOW_CLOSESQUARED_in_values1034);
		    if (state.failed)
			return list;
		    {
			if (state.backtracking == 0) {
			    // The list from parameters, empty for [].
			    list = parameters17;
			}
		    }
		}
		break;
	    case 2:
		 {
		   if(state.backtracking == 0) {
		   	list = new ArrayList<String>();
		   }
		}
		break;

	    }
	} catch (RecognitionException re) {
	    reportError(re);
	    recover(input,re);
	}
	return list;
    }

    // $ANTLR end "values"

    public static class sign_return extends ParserRuleReturnScope {
    };

    // $ANTLR start "sign"
    // sign : ( EXCLAMATION | QUESTION | TILDE );
    public final PiParameterParser.sign_return sign()
	    throws RecognitionException {
	// Matches one of !, ? or ~ as a set; the result carries only start and stop tokens, from which
	// action reads the sign text.
	PiParameterParser.sign_return retval = new PiParameterParser.sign_return();
	retval.start = input.LT(1);

	try {
	    // ( EXCLAMATION | QUESTION | TILDE )
	    {
		if ((input.LA(1) >= EXCLAMATION && input.LA(1) <= QUESTION)
			|| input.LA(1) == TILDE) {
		    // consume takes the token directly; clearing errorRecovery after a successful match
		    // lets later errors be reported again.
		    input.consume();
		    state.errorRecovery = false;
		    state.failed = false;
		} else {
		    if (state.backtracking > 0) {
			state.failed = true;
			return retval;
		    }
		    MismatchedSetException mse = new MismatchedSetException(null,
			    input);

		    throw mse;
		}

	    }

	    retval.stop = input.LT(-1);

	} catch (RecognitionException re) {
	    reportError(re);
	    recover(input,re);
	}
	return retval;
    }

    // $ANTLR end "sign"

    public static class appendices_return extends ParserRuleReturnScope {
    	/**
    	 * Index-aligned with counts, in source order of the appendices in the group.
    	 */
    	public List<String> appSequences;
    	public List<String> counts;
    };

    // $ANTLR start "appendices"
    // appendices returns [List<String> appSequences, List<String> counts] : appendix VERTLINE
    // appendices | appendix;
    public final PiParameterParser.appendices_return appendices()
	    throws RecognitionException {
	// Parses appendix | appendix | ... up to the closing } and concatenates their key and count
	// lists in source order.
	PiParameterParser.appendices_return retval = new PiParameterParser.appendices_return();
	retval.start = input.LT(1);

	PiParameterParser.appendices_return apps = null;

	PiParameterParser.appendix_return appendix20 = null;

	try {
	    // appendix ( VERTLINE appendices | )
	    pushFollow(FOLLOW_appendix_in_appendices1224);
	    // The first appendix of the group; its lists become the result.
	    appendix20 = appendix();

	    state._fsp--;
	    if (state.failed)
		return retval;
	    int alt13 = 2;
	    int LA13_0 = input.LA(1);

	    // VERTLINE continues the group and CLOSECURLY ends it; the } itself is matched by the
	    // caller.
	    if ((LA13_0 == VERTLINE)) {
		alt13 = 1;
	    } else if ((LA13_0 == CLOSECURLY)) {
		alt13 = 2;
	    } else {
		if (state.backtracking > 0) {
		    state.failed = true;
		    return retval;
		}
		NoViableAltException nvae = new NoViableAltException("", 13, 0,
			input);

		throw nvae;
	    }
	    switch (alt13) {
	    case 1:
		// VERTLINE appendices
		{
		    match(input, VERTLINE, FOLLOW_VERTLINE_in_appendices1227);
		    if (state.failed)
			return retval;
		    pushFollow(FOLLOW_appendices_in_appendices1231);
		    // The rest of the group, whose lists are appended to the first one.
		    apps = appendices();

		    state._fsp--;
		    if (state.failed)
			return retval;
		    {
			if (state.backtracking == 0) {
			    // The first appendix's lists are reused and extended, so P() | Q()*2 yields keys
			    // [P(), Q()] with counts [1, 2] and no new list is created here.
			    retval.appSequences = (appendix20!=null?appendix20.appSequences:null);
			    retval.appSequences.addAll((apps!=null?apps.appSequences:null));
			    retval.counts = (appendix20!=null?appendix20.counts:null);
			    retval.counts.addAll((apps!=null?apps.counts:null));

			}
		    }
		}
		break;
	    case 2:
		{
		   if(state.backtracking == 0) {
			retval.appSequences = (appendix20!=null?appendix20.appSequences:null);
			retval.counts = (appendix20!=null?appendix20.counts:null);
		   }
		}
		break;

	    }
	    retval.stop = input.LT(-1);

	} catch (RecognitionException re) {
	    reportError(re);
	    recover(input,re);
	}
	return retval;
    }

    // $ANTLR end "appendices"
    public static class appendix_return extends ParserRuleReturnScope {
    	/**
    	 * Index-aligned with counts.
    	 */
    	public List<String> appSequences;
    	public List<String> counts;
    };

    // $ANTLR start "appendix"
    // appendix returns [List<String> appSequences, List<String> counts] : CAPNAME OPENBRACE parameters
    // CLOSEBRACE count | action DOT OPENCURLY appendices CLOSECURLY | action DOT appendix | action;
    public final PiParameterParser.appendix_return appendix()
	    throws RecognitionException {
	// Parses one element of a chain: either a process reference CAPNAME(params)[*N], which becomes
	// one key with its count, or an action optionally followed by a further appendix or group,
	// whose keys are prefixed with that action's numbered name.
	PiParameterParser.appendix_return retval = new PiParameterParser.appendix_return();
	retval.start = input.LT(1);

	Token CAPNAME21 = null;
	PiParameterParser.appendix_return app = null;

	ArrayList<String> parameters22 = null;

	String count23 = null;

	PiParameterParser.action_return action24 = null;

	PiParameterParser.appendices_return appendices25 = null;

	try {
	    // ( CAPNAME OPENBRACE parameters CLOSEBRACE count | action DOT OPENCURLY appendices CLOSECURLY | action DOT appendix | action)
	    int alt15 = 2;
	    int LA15_0 = input.LA(1);

	    // CAPNAME means a process reference; a sign or TILDE means an action.
	    if ((LA15_0 == CAPNAME)) {
		alt15 = 1;
	    } else if (((LA15_0 >= EXCLAMATION && LA15_0 <= QUESTION)
		    || LA15_0 == TILDE)) {
		alt15 = 2;
	    } else {
		if (state.backtracking > 0) {
		    state.failed = true;
		    return retval;
		}
		NoViableAltException nvae = new NoViableAltException("", 15, 0,
			input);

		throw nvae;
	    }
	    switch (alt15) {
	    case 1:
		// CAPNAME OPENBRACE parameters CLOSEBRACE count
		{
		    CAPNAME21 = (Token) match(input, CAPNAME,
			    FOLLOW_CAPNAME_in_appendix1264);
		    if (state.failed)
			return retval;
		    match(input, OPENBRACE, FOLLOW_OPENBRACE_in_appendix1266);
		    if (state.failed)
			return retval;
		    pushFollow(FOLLOW_parameters_in_appendix1268);
		    // Null during a trial parse; used only at depth zero.
		    parameters22 = parameters();

		    state._fsp--;
		    if (state.failed)
			return retval;
		    match(input, CLOSEBRACE, FOLLOW_CLOSEBRACE_in_appendix1270);
		    if (state.failed)
			return retval;
		    pushFollow(FOLLOW_count_in_appendix1272);
		    count23 = count();

		    state._fsp--;
		    if (state.failed)
			return retval;
		    {
			if (state.backtracking == 0) {
			    retval.appSequences = new ArrayList<String>();
			    retval.counts = new ArrayList<String>();
			    
			    // Built the same way as in procRef: parameters joined by commas inside
			    // parentheses, so R with [z] gives R(z).
			    String proc = (CAPNAME21 != null ? CAPNAME21.getText() : null)
				    + "(";
			    String last = "";
			    if (!parameters22.isEmpty()) {
				for (int i = 0; i < parameters22.size() - 1; i++) {
				    proc += parameters22.get(i) + ",";
				}
				last = parameters22.get(parameters22.size() - 1);
			    }

			    proc += last + ")";
			    
			    retval.appSequences.add(proc);
			    // Count from count(), "1" when there is no *INTEGER.
			    retval.counts.add(count23);
			}
		    }
		}
		break;
	    case 2:
		// action DOT OPENCURLY appendices CLOSECURLY | action DOT appendix | action
		{
		    pushFollow(FOLLOW_action_in_appendix1304);
		    action24 = action();

		    state._fsp--;
		    if (state.failed)
			return retval;
		    int alt14 = 3;
		    // Unlike actRef, VERTLINE is also accepted after the action, because an appendix can
		    // sit inside an appendices group.
		    switch (input.LA(1)) {
		    case DOT: {
			int LA14_1 = input.LA(2);

			if ((LA14_1 == OPENCURLY)) {
			    alt14 = 1;
			} else if (((LA14_1 >= EXCLAMATION && LA14_1 <= QUESTION)
				|| LA14_1 == TILDE || LA14_1 == CAPNAME)) {
			    alt14 = 2;
			} else {
			    if (state.backtracking > 0) {
				state.failed = true;
				return retval;
			    }
			    NoViableAltException nvae = new NoViableAltException("", 14,
				    1, input);

			    throw nvae;
			}
		    }
			break;
		    case EOF:
		    case VERTLINE:
		    case CLOSECURLY:
		    case PLUS:
		    case CAPNAME: {
			alt14 = 3;
		    }
			break;
		    default:
			if (state.backtracking > 0) {
			    state.failed = true;
			    return retval;
			}
			NoViableAltException nvae = new NoViableAltException("", 14, 0,
				input);

			throw nvae;
		    }
		    switch (alt14) {
		    case 1:
			// DOT OPENCURLY appendices CLOSECURLY
			{
			    match(input, DOT, FOLLOW_DOT_in_appendix1307);
			    if (state.failed)
				return retval;
			    match(input, OPENCURLY, FOLLOW_OPENCURLY_in_appendix1309);
			    if (state.failed)
				return retval;
			    pushFollow(FOLLOW_appendices_in_appendix1311);
			    // Keys and counts of the nested group.
			    appendices25 = appendices();

			    state._fsp--;
			    if (state.failed)
				return retval;
			    match(input, CLOSECURLY, FOLLOW_CLOSECURLY_in_appendix1313);
			    if (state.failed)
				return retval;
			}
			break;
		    case 2:
			// DOT appendix
			{
			   match(input, DOT, FOLLOW_DOT_in_appendix1318);
			   if (state.failed)
			   return retval;
			   pushFollow(FOLLOW_appendix_in_appendix1322);
			   // The next link of the chain; its keys get this action's prefix below.
			   app = appendix();

			   state._fsp--;
			   if (state.failed)
			   	return retval;
			}
			break;

		    }
		    {
			if (state.backtracking == 0) {
			    retval.appSequences = new ArrayList<String>();
			    retval.counts = new ArrayList<String>();

			    // Advanced only after the nested appendix or group was parsed, so inner actions
			    // are numbered first, as in actRef.
			    actionCounter++;

			    String channel = (action24 != null ? action24.name : null);
			    String s = (action24 != null ? action24.sign : null);
			    // The sign is the raw token text, "~" also for the bracketed tilde form.
			    // Example: "~t[0.5]" at counter 4 gives "~t_4".
			    String name = s + channel + "_" + actionCounter;

			    // A bare action leaves both lists empty, so a chain that ends in an action with no
			    // process reference contributes no key: in !a.?b the ?b appendix is numbered but
			    // yields nothing.
			    if ((app!=null?app.appSequences:null) != null) {
				for (String appName : (app!=null?app.appSequences:null)) {
				    retval.appSequences.add(name + "." + appName);
				}
				retval.counts.addAll((app!=null?app.counts:null));
			    }
			    if ((appendices25!=null?appendices25.appSequences:null) != null) {
				for (String appName : (appendices25!=null?appendices25.appSequences:null)) {
				    retval.appSequences.add(name + "." + appName);
				}
				retval.counts.addAll((appendices25!=null?appendices25.counts:null));
			    }
			}
		    }
		}
		break;

	    }
	    retval.stop = input.LT(-1);

	} catch (RecognitionException re) {
	    reportError(re);
	    recover(input,re);
	}
	return retval;
    }

    // $ANTLR end "appendix"

    // $ANTLR start "piaction"
    // piaction returns [String path] : CAPNAME OPENBRACE parameters CLOSEBRACE
    // COLON EQUALS declaration action ( DOT OPENCURLY appendices CLOSECURLY |
    // DOT appendix | );
    public final String piaction() throws RecognitionException {
	// Parses a definition whose body is one action with an optional appendix, and stores its
	// declaration entries plus the appendix keys under the definition name. The leading action is
	// not numbered and its name is not used as a prefix, so parsed this way an action !c.P()*2
	// stores the key P() with count 2. definitions uses this rule only when the synpred1 trial of
	// process fails.
	String path = null;

	PiParameterParser.appendix_return app = null;

	LinkedHashMap<String, String> declaration18 = null;

	PiParameterParser.appendices_return appendices19 = null;

	try {
	    // CAPNAME OPENBRACE parameters CLOSEBRACE COLON EQUALS declaration
	    // action ( DOT OPENCURLY appendices CLOSECURLY | DOT appendix | )
	    {
		// The definition name, used as the modelParams key.
		Token CAPNAME28 = (Token) match(input, CAPNAME, FOLLOW_CAPNAME_in_piaction1106);
		if (state.failed)
		    return path;
		match(input, OPENBRACE, FOLLOW_OPENBRACE_in_piaction1108);
		if (state.failed)
		    return path;
		pushFollow(FOLLOW_parameters_in_piaction1110);
		// Formal parameters are parsed and dropped, as in process.
		parameters();

		state._fsp--;
		if (state.failed)
		    return path;
		match(input, CLOSEBRACE, FOLLOW_CLOSEBRACE_in_piaction1112);
		if (state.failed)
		    return path;
		match(input, COLON, FOLLOW_COLON_in_piaction1114);
		if (state.failed)
		    return path;
		match(input, EQUALS, FOLLOW_EQUALS_in_piaction1116);
		if (state.failed)
		    return path;
		pushFollow(FOLLOW_declaration_in_piaction1118);
		declaration18 = declaration();

		state._fsp--;
		if (state.failed)
		    return path;
		pushFollow(FOLLOW_action_in_piaction1120);
		// The action is parsed to consume its tokens; its result is not kept.
		action();

		state._fsp--;
		if (state.failed)
		    return path;
		int alt12 = 3;
		int LA12_0 = input.LA(1);

		// After the action: DOT then { starts a group, DOT then a sign, TILDE or CAPNAME starts a
		// single appendix, and EOF or CAPNAME ends the definition.
		if ((LA12_0 == DOT)) {
		    int LA12_1 = input.LA(2);

		    if ((LA12_1 == OPENCURLY)) {
			alt12 = 1;
		    } else if (((LA12_1 >= EXCLAMATION && LA12_1 <= QUESTION)
			    || LA12_1 == TILDE || LA12_1 == CAPNAME)) {
			alt12 = 2;
		    } else {
			if (state.backtracking > 0) {
			    state.failed = true;
			    return path;
			}
			NoViableAltException nvae = new NoViableAltException("", 12,
				1, input);

			throw nvae;
		    }
		} else if ((LA12_0 == EOF || LA12_0 == CAPNAME)) {
		    alt12 = 3;
		} else {
		    if (state.backtracking > 0) {
			state.failed = true;
			return path;
		    }
		    NoViableAltException nvae = new NoViableAltException("", 12,
			    0, input);

		    throw nvae;
		}
		switch (alt12) {
		case 1:
		    // DOT OPENCURLY appendices CLOSECURLY
		    {
			match(input, DOT, FOLLOW_DOT_in_piaction1123);
			if (state.failed)
			    return path;
			match(input, OPENCURLY, FOLLOW_OPENCURLY_in_piaction1125);
			if (state.failed)
			    return path;
			pushFollow(FOLLOW_appendices_in_piaction1127);
			appendices19 = appendices();

			state._fsp--;
			if (state.failed)
			    return path;
			match(input, CLOSECURLY, FOLLOW_CLOSECURLY_in_piaction1129);
			if (state.failed)
			    return path;
		    }
		    break;
		case 2:
		    // DOT appendix
		    {
		       match(input, DOT, FOLLOW_DOT_in_piaction1133);
		       if (state.failed)
		       	return path;
		       pushFollow(FOLLOW_appendix_in_piaction1137);
		       app = appendix();

		       state._fsp--;
		       if (state.failed)
		       	return path;
		    }
		    break;

		}
		{
		    if (state.backtracking == 0) {
		    	
			// A fresh map holds the declaration entries first and then the appendix keys, so an
			// appendix key equal to a declared name overwrites the declared value.
			LinkedHashMap<String,String> mParams = new LinkedHashMap<String,String>();
			mParams.putAll(declaration18);
			
			if((app!=null?app.appSequences:null)!=null) {
			    for(int i=0;i<(app!=null?app.appSequences:null).size();i++) {
			    	mParams.put((app!=null?app.appSequences:null).get(i), (app!=null?app.counts:null).get(i));
			    }
			}
			
			if((appendices19!=null?appendices19.appSequences:null)!=null) {
			    for(int i=0;i<(appendices19!=null?appendices19.appSequences:null).size();i++) {
				mParams.put((appendices19!=null?appendices19.appSequences:null).get(i), (appendices19!=null?appendices19.counts:null).get(i));
			    }
			}
		
			path = (CAPNAME28 != null ? CAPNAME28.getText() : null);
			// Stored even when empty, unlike in process, and replaces any earlier entry of the
			// same name.
			modelParams.put(path, mParams);
		    }
		}
	    }

	} catch (RecognitionException re) {
	    reportError(re);
	    recover(input,re);
	}
	return path;
    }

    // $ANTLR end "piaction"

    // $ANTLR start synpred1_PiParameterParser
    public final void synpred1_PiParameterParser_fragment()
	    throws RecognitionException {
	// process definitions
	{
	    // Trial body for synpred1: a process followed by all later definitions. It runs only with
	    // backtracking raised, so the rules set state.failed instead of throwing and build no
	    // results.
	    pushFollow(FOLLOW_process_in_synpred1_PiParameterParser165);
	    process();

	    state._fsp--;
	    if (state.failed)
		return;
	    pushFollow(FOLLOW_definitions_in_synpred1_PiParameterParser167);
	    definitions();

	    state._fsp--;
	    if (state.failed)
		return;
	}

    }

    // $ANTLR end synpred1_PiParameterParser

    // $ANTLR start synpred2_PiParameterParser
    public final void synpred2_PiParameterParser_fragment()
	    throws RecognitionException {
	// OPENCURLY parallel CLOSECURLY
	{
	    // Trial body for synpred2: succeeds only if the braces hold process references joined by |
	    // and nothing else.
	    match(input, OPENCURLY, FOLLOW_OPENCURLY_in_synpred2_PiParameterParser544);
	    if (state.failed)
		return;
	    pushFollow(FOLLOW_parallel_in_synpred2_PiParameterParser546);
	    parallel();

	    state._fsp--;
	    if (state.failed)
		return;
	    match(input, CLOSECURLY, FOLLOW_CLOSECURLY_in_synpred2_PiParameterParser548);
	    if (state.failed)
		return;
	}

    }

    // $ANTLR end synpred2_PiParameterParser

    public final boolean synpred2_PiParameterParser() {
	// Raising backtracking makes every rule flag failure instead of throwing and skip all
	// result-building blocks. mark and rewind return the stream to the { so the real parse
	// re-reads the same tokens, and failed is reset so the caller isn't left marked failed.
	state.backtracking++;
	int start = input.mark();
	try {
	    synpred2_PiParameterParser_fragment(); // can never throw exception
	} catch (RecognitionException re) {
	    System.err.println("impossible: " + re);
	}
	boolean success = !state.failed;
	input.rewind(start);
	state.backtracking--;
	state.failed = false;
	return success;
    }

    public final boolean synpred1_PiParameterParser() {
	// Same protocol as synpred2; because the trial includes definitions, it parses every later
	// definition too, running nested trials for each.
	state.backtracking++;
	int start = input.mark();
	try {
	    synpred1_PiParameterParser_fragment(); // can never throw exception
	} catch (RecognitionException re) {
	    System.err.println("impossible: " + re);
	}
	boolean success = !state.failed;
	input.rewind(start);
	state.backtracking--;
	state.failed = false;
	return success;
    }

    /**
     * Follow sets, one per rule call or token match, handed to pushFollow and match; the runtime
     * uses them to choose which tokens it may resynchronise on after an error, so each must
     * correspond to the grammar position its name refers to.
     */
    public static final BitSet FOLLOW_path_in_system44 = new BitSet(
	    new long[] { 0x0000000080000020L });
    public static final BitSet FOLLOW_imports_in_system46 = new BitSet(
	    new long[] { 0x0000000080000000L });
    public static final BitSet FOLLOW_definitions_in_system48 = new BitSet(
	    new long[] { 0x0000000000000002L });
    public static final BitSet FOLLOW_PACKAGE_in_path90 = new BitSet(
	    new long[] { 0x0000000040000000L });
    public static final BitSet FOLLOW_PATH_in_path92 = new BitSet(
	    new long[] { 0x0000000000400000L });
    public static final BitSet FOLLOW_SEMI_in_path94 = new BitSet(
	    new long[] { 0x0000000000000002L });
    public static final BitSet FOLLOW_IMPORT_in_imports119 = new BitSet(
	    new long[] { 0x0000000040000000L });
    public static final BitSet FOLLOW_PATH_in_imports121 = new BitSet(
	    new long[] { 0x0000000000400000L });
    public static final BitSet FOLLOW_SEMI_in_imports123 = new BitSet(
	    new long[] { 0x0000000000000020L });
    public static final BitSet FOLLOW_imports_in_imports125 = new BitSet(
	    new long[] { 0x0000000000000002L });
    public static final BitSet FOLLOW_process_in_definitions172 = new BitSet(
	    new long[] { 0x0000000080000000L });
    public static final BitSet FOLLOW_definitions_in_definitions176 = new BitSet(
	    new long[] { 0x0000000000000002L });
    public static final BitSet FOLLOW_piaction_in_definitions207 = new BitSet(
	    new long[] { 0x0000000080000000L });
    public static final BitSet FOLLOW_definitions_in_definitions211 = new BitSet(
	    new long[] { 0x0000000000000002L });
    public static final BitSet FOLLOW_CAPNAME_in_process251 = new BitSet(
	    new long[] { 0x0000000000000200L });
    public static final BitSet FOLLOW_OPENBRACE_in_process253 = new BitSet(
	    new long[] { 0x0000000020000400L });
    public static final BitSet FOLLOW_parameters_in_process255 = new BitSet(
	    new long[] { 0x0000000000000400L });
    public static final BitSet FOLLOW_CLOSEBRACE_in_process257 = new BitSet(
	    new long[] { 0x0000000000100000L });
    public static final BitSet FOLLOW_COLON_in_process259 = new BitSet(
	    new long[] { 0x0000000000800000L });
    public static final BitSet FOLLOW_EQUALS_in_process261 = new BitSet(
	    new long[] { 0x0000000024008180L });
    public static final BitSet FOLLOW_declaration_in_process263 = new BitSet(
	    new long[] { 0x0000000024008180L });
    public static final BitSet FOLLOW_body_in_process265 = new BitSet(
	    new long[] { 0x0000000000000002L });
    public static final BitSet FOLLOW_NAME_in_parameters318 = new BitSet(
	    new long[] { 0x0000000000200000L });
    public static final BitSet FOLLOW_COMMA_in_parameters320 = new BitSet(
	    new long[] { 0x0000000020000000L });
    public static final BitSet FOLLOW_parameters_in_parameters324 = new BitSet(
	    new long[] { 0x0000000000000002L });
    public static final BitSet FOLLOW_NAME_in_parameters354 = new BitSet(
	    new long[] { 0x0000000000000002L });
    public static final BitSet FOLLOW_NAME_in_declaration422 = new BitSet(
	    new long[] { 0x0000000002000000L });
    public static final BitSet FOLLOW_AT_in_declaration424 = new BitSet(
	    new long[] { 0x0000000010000000L });
    public static final BitSet FOLLOW_DOUBLE_in_declaration426 = new BitSet(
	    new long[] { 0x0000000000400000L });
    public static final BitSet FOLLOW_SEMI_in_declaration428 = new BitSet(
	    new long[] { 0x0000000020000000L });
    public static final BitSet FOLLOW_declaration_in_declaration432 = new BitSet(
	    new long[] { 0x0000000000000002L });
    public static final BitSet FOLLOW_NAME_in_declaration465 = new BitSet(
	    new long[] { 0x0000000000400000L });
    public static final BitSet FOLLOW_SEMI_in_declaration467 = new BitSet(
	    new long[] { 0x0000000020000000L });
    public static final BitSet FOLLOW_declaration_in_declaration471 = new BitSet(
	    new long[] { 0x0000000000000002L });
    public static final BitSet FOLLOW_OPENCURLY_in_body553 = new BitSet(
	    new long[] { 0x0000000080000000L });
    public static final BitSet FOLLOW_parallel_in_body555 = new BitSet(
	    new long[] { 0x0000000000010000L });
    public static final BitSet FOLLOW_CLOSECURLY_in_body557 = new BitSet(
	    new long[] { 0x0000000000000002L });
    public static final BitSet FOLLOW_OPENCURLY_in_body590 = new BitSet(
	    new long[] { 0x00000000A4008180L });
    public static final BitSet FOLLOW_summation_in_body592 = new BitSet(
	    new long[] { 0x0000000000010000L });
    public static final BitSet FOLLOW_CLOSECURLY_in_body594 = new BitSet(
	    new long[] { 0x0000000000000002L });
    public static final BitSet FOLLOW_actRef_in_body628 = new BitSet(
	    new long[] { 0x0000000000000002L });
    public static final BitSet FOLLOW_procRef_in_summation682 = new BitSet(
	    new long[] { 0x0000000000020002L });
    public static final BitSet FOLLOW_PLUS_in_summation686 = new BitSet(
	    new long[] { 0x00000000A4008180L });
    public static final BitSet FOLLOW_summation_in_summation690 = new BitSet(
	    new long[] { 0x0000000000000002L });
    public static final BitSet FOLLOW_actRef_in_summation728 = new BitSet(
	    new long[] { 0x0000000000020002L });
    public static final BitSet FOLLOW_PLUS_in_summation732 = new BitSet(
	    new long[] { 0x00000000A4008180L });
    public static final BitSet FOLLOW_summation_in_summation736 = new BitSet(
	    new long[] { 0x0000000000000002L });
    public static final BitSet FOLLOW_procRef_in_parallel825 = new BitSet(
	    new long[] { 0x0000000000000042L });
    public static final BitSet FOLLOW_VERTLINE_in_parallel828 = new BitSet(
	    new long[] { 0x0000000080000000L });
    public static final BitSet FOLLOW_parallel_in_parallel832 = new BitSet(
	    new long[] { 0x0000000000000002L });
    public static final BitSet FOLLOW_CAPNAME_in_procRef919 = new BitSet(
	    new long[] { 0x0000000000000200L });
    public static final BitSet FOLLOW_OPENBRACE_in_procRef921 = new BitSet(
	    new long[] { 0x0000000020000400L });
    public static final BitSet FOLLOW_parameters_in_procRef923 = new BitSet(
	    new long[] { 0x0000000000000400L });
    public static final BitSet FOLLOW_CLOSEBRACE_in_procRef925 = new BitSet(
	    new long[] { 0x0000000001000000L });
    public static final BitSet FOLLOW_count_in_procRef927 = new BitSet(
	    new long[] { 0x0000000000000002L });
    public static final BitSet FOLLOW_action_in_actRef968 = new BitSet(
	    new long[] { 0x0000000000080002L });
    public static final BitSet FOLLOW_DOT_in_actRef971 = new BitSet(
	    new long[] { 0x0000000000008000L });
    public static final BitSet FOLLOW_OPENCURLY_in_actRef973 = new BitSet(
	    new long[] { 0x00000000A4008180L });
    public static final BitSet FOLLOW_appendices_in_actRef975 = new BitSet(
	    new long[] { 0x0000000000010000L });
    public static final BitSet FOLLOW_CLOSECURLY_in_actRef977 = new BitSet(
	    new long[] { 0x0000000000000002L });
    public static final BitSet FOLLOW_DOT_in_actRef981 = new BitSet(
	    new long[] { 0x00000000A4008180L });
    public static final BitSet FOLLOW_appendix_in_actRef985 = new BitSet(
	    new long[] { 0x0000000000000002L });
    public static final BitSet FOLLOW_OPENSQUARED_in_values1030 = new BitSet(
	    new long[] { 0x0000000020004000L });
    public static final BitSet FOLLOW_parameters_in_values1032 = new BitSet(
	    new long[] { 0x0000000000004000L });
    public static final BitSet FOLLOW_CLOSESQUARED_in_values1034 = new BitSet(
	    new long[] { 0x0000000000000002L });
    public static final BitSet FOLLOW_CAPNAME_in_piaction1106 = new BitSet(
	    new long[] { 0x0000000000000200L });
    public static final BitSet FOLLOW_OPENBRACE_in_piaction1108 = new BitSet(
	    new long[] { 0x0000000020000400L });
    public static final BitSet FOLLOW_parameters_in_piaction1110 = new BitSet(
	    new long[] { 0x0000000000000400L });
    public static final BitSet FOLLOW_CLOSEBRACE_in_piaction1112 = new BitSet(
	    new long[] { 0x0000000000100000L });
    public static final BitSet FOLLOW_COLON_in_piaction1114 = new BitSet(
	    new long[] { 0x0000000000800000L });
    public static final BitSet FOLLOW_EQUALS_in_piaction1116 = new BitSet(
	    new long[] { 0x00000000A4008180L });
    public static final BitSet FOLLOW_declaration_in_piaction1118 = new BitSet(
	    new long[] { 0x00000000A4008180L });
    public static final BitSet FOLLOW_action_in_piaction1120 = new BitSet(
	    new long[] { 0x0000000000080002L });
    public static final BitSet FOLLOW_DOT_in_piaction1123 = new BitSet(
	    new long[] { 0x0000000000008000L });
    public static final BitSet FOLLOW_OPENCURLY_in_piaction1125 = new BitSet(
	    new long[] { 0x00000000A4008180L });
    public static final BitSet FOLLOW_appendices_in_piaction1127 = new BitSet(
	    new long[] { 0x0000000000010000L });
    public static final BitSet FOLLOW_CLOSECURLY_in_piaction1129 = new BitSet(
	    new long[] { 0x0000000000000002L });
    public static final BitSet FOLLOW_DOT_in_piaction1133 = new BitSet(
	    new long[] { 0x00000000A4008180L });
    public static final BitSet FOLLOW_appendix_in_piaction1137 = new BitSet(
	    new long[] { 0x0000000000000002L });
    public static final BitSet FOLLOW_set_in_sign0 = new BitSet(
	    new long[] { 0x0000000000000002L });
    public static final BitSet FOLLOW_appendix_in_appendices1224 = new BitSet(
	    new long[] { 0x0000000000000042L });
    public static final BitSet FOLLOW_VERTLINE_in_appendices1227 = new BitSet(
	    new long[] { 0x00000000A4008180L });
    public static final BitSet FOLLOW_appendices_in_appendices1231 = new BitSet(
	    new long[] { 0x0000000000000002L });
    public static final BitSet FOLLOW_CAPNAME_in_appendix1264 = new BitSet(
	    new long[] { 0x0000000000000200L });
    public static final BitSet FOLLOW_OPENBRACE_in_appendix1266 = new BitSet(
	    new long[] { 0x0000000020000400L });
    public static final BitSet FOLLOW_parameters_in_appendix1268 = new BitSet(
	    new long[] { 0x0000000000000400L });
    public static final BitSet FOLLOW_CLOSEBRACE_in_appendix1270 = new BitSet(
	    new long[] { 0x0000000001000000L });
    public static final BitSet FOLLOW_count_in_appendix1272 = new BitSet(
	    new long[] { 0x0000000000000002L });
    public static final BitSet FOLLOW_action_in_appendix1304 = new BitSet(
	    new long[] { 0x0000000000080002L });
    public static final BitSet FOLLOW_DOT_in_appendix1307 = new BitSet(
	    new long[] { 0x0000000000008000L });
    public static final BitSet FOLLOW_OPENCURLY_in_appendix1309 = new BitSet(
	    new long[] { 0x00000000A4008180L });
    public static final BitSet FOLLOW_appendices_in_appendix1311 = new BitSet(
	    new long[] { 0x0000000000010000L });
    public static final BitSet FOLLOW_CLOSECURLY_in_appendix1313 = new BitSet(
	    new long[] { 0x0000000000000002L });
    public static final BitSet FOLLOW_DOT_in_appendix1318 = new BitSet(
	    new long[] { 0x00000000A4008180L });
    public static final BitSet FOLLOW_appendix_in_appendix1322 = new BitSet(
	    new long[] { 0x0000000000000002L });
    public static final BitSet FOLLOW_sign_in_action1382 = new BitSet(
	    new long[] { 0x0000000020000000L });
    public static final BitSet FOLLOW_NAME_in_action1386 = new BitSet(
	    new long[] { 0x0000000000002000L });
    public static final BitSet FOLLOW_values_in_action1388 = new BitSet(
	    new long[] { 0x0000000000000002L });
    public static final BitSet FOLLOW_TILDE_in_action1420 = new BitSet(
	    new long[] { 0x0000000020000000L });
    public static final BitSet FOLLOW_NAME_in_action1424 = new BitSet(
	    new long[] { 0x0000000000002000L });
    public static final BitSet FOLLOW_OPENSQUARED_in_action1426 = new BitSet(
	    new long[] { 0x0000000010000000L });
    public static final BitSet FOLLOW_DOUBLE_in_action1428 = new BitSet(
	    new long[] { 0x0000000000004000L });
    public static final BitSet FOLLOW_CLOSESQUARED_in_action1430 = new BitSet(
	    new long[] { 0x0000000000000002L });
    public static final BitSet FOLLOW_STAR_in_count1472 = new BitSet(
	    new long[] { 0x0000000008000000L });
    public static final BitSet FOLLOW_INTEGER_in_count1474 = new BitSet(
	    new long[] { 0x0000000000000002L });
    public static final BitSet FOLLOW_process_in_synpred1_PiParameterParser165 = new BitSet(
	    new long[] { 0x0000000080000000L });
    public static final BitSet FOLLOW_definitions_in_synpred1_PiParameterParser167 = new BitSet(
	    new long[] { 0x0000000000000002L });
    public static final BitSet FOLLOW_OPENCURLY_in_synpred2_PiParameterParser544 = new BitSet(
	    new long[] { 0x0000000080000000L });
    public static final BitSet FOLLOW_parallel_in_synpred2_PiParameterParser546 = new BitSet(
	    new long[] { 0x0000000000010000L });
    public static final BitSet FOLLOW_CLOSECURLY_in_synpred2_PiParameterParser548 = new BitSet(
	    new long[] { 0x0000000000000002L });

}
