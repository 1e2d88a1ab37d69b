package model.pi.reader.parser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

import model.pi.reader.parser.builder.PiClassBuilder;

import org.antlr.runtime.BitSet;
import org.antlr.runtime.NoViableAltException;
import org.antlr.runtime.Parser;
import org.antlr.runtime.ParserRuleReturnScope;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.RecognizerSharedState;
import org.antlr.runtime.Token;
import org.antlr.runtime.TokenStream;

/**
 * One instance holds all parse state in fields. modelParams, files, imports and actionCounter are
 * only ever added to, so a second parse with the same instance keeps the first input's entries and
 * numbering.
 */
public class PiParser extends Parser {
    /**
     * The result of system(). last holds the builder path of the final definition and pack holds
     * the package with any version suffix. files and modelParams are the parser's own collections,
     * assigned by reference, so later changes to the parser's fields also show through this
     * object.
     */
    public static class system_return extends ParserRuleReturnScope {
        public String last;
        public String pack;
        public HashSet<String> files;
        public HashMap<String,ArrayList<String>> modelParams;
    };

    /*
     * Keeps the different action classes and which arguments are needed for sending and for
     * 	waiting.
     */
    public static class action_return extends ParserRuleReturnScope {
        /**
         * sign is "Send" or "Receive" from sign(), or "Silent" for the tilde form. name is the
         * channel NAME. list holds the bracketed values, which are empty for silent actions. d is
         * the silent rate and stays null for send and receive.
         */
        public String sign;
        public String name;
        public ArrayList<String> list;
        public Double d;
    };


	/*
	 * Records the prameters of the appendicies so that the proper parameters can be passed.
	 */
	public static class appendix_return extends ParserRuleReturnScope {
		/**
		 * For a process reference, name is its CAPNAME, count comes from count() and params from
		 * the parenthesised list. For an inline action, name is the created "Sum_" process, count
		 * is 1 and params are the action's derived parameters.
		 */
		public String name;
		public Integer count;
		public ArrayList<String> params;

	};

    // used for report errors later, containing token names
    public static final String[] tokenNames = new String[] {
            "<invalid>", "<EOR>", "<DOWN>", "<UP>", "PACKAGE", "IMPORT",
            "VERTLINE", "EXCLAMATION", "QUESTION", "OPENBRACE", "CLOSEBRACE",
            "OPENANGLE", "CLOSEANGLE", "OPENSQUARED", "CLOSESQUARED",
            "OPENCURLY", "CLOSECURLY", "PLUS", "MINUS", "DOT", "COLON",
            "COMMA", "SEMI", "EQUALS", "STAR", "AT", "TILDE", "INTEGER",
            "DOUBLE", "NAME", "PATH", "CAPNAME", "BLANK", "COMMENT", "ERROR"
    };

    // initialising the token constants
    public static final int PACKAGE = 4;
    /**
     * Each type number equals the index of its name in tokenNames; for example, PACKAGE is 4 and
     * tokenNames[4] is "PACKAGE". The numbers must match the types the lexer emits. Range tests in
     * the rules rely on these exact values: EXCLAMATION to QUESTION covers 7 to 8, and CLOSECURLY
     * to PLUS covers 16 to 17.
     */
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
     * Matches the ANTLR runtime's end-of-input type, which lookahead tests compare against to
     * allow a rule to end at the end of the input.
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

    /*
     * This ends up being an adjacency matrix of processes to processes and actions
     * 	of how many of each are used by a particular process.
     */
    HashMap<String, HashMap<ArrayList<String>, Integer>> processMap = new HashMap<String, HashMap<ArrayList<String>, Integer>>();
    /**
     * Used only by appendix(). It collects the single action of an inline continuation and is
     * handed to the builder as the body of that continuation's "Sum_" process, then replaced with
     * a new map so that it never leaks into the next sum.
     */
    HashMap<String, HashMap<ArrayList<String>, Integer>> actionMap = new HashMap<String, HashMap<ArrayList<String>, Integer>>();
    /**
     * Flag read by process() when it builds the class. parallel() sets it to false, and
     * summation() and inline continuations set it to true. It is a field, so the last body rule to
     * run before process() finishes decides the value.
     */
    boolean summation = true;
    /**
     * Shared across the whole parse. It is incremented once per inline action and once per
     * top-level action definition, so the generated names of the form sign_channel_number stay
     * distinct within one parser instance.
     */
    int actionCounter = 0;
    /**
     * Grows by one "import path" line per import statement, with no semicolon added. Each new
     * version is passed to the builder.
     */
    String imports = "";
    /**
     * Package text from the PACKAGE line. system() appends the version to it for the returned
     * pack, but path() gives the builder the bare text.
     */
    String pack = "";
    /**
     * Stays null until createClassBuilder is called. system() treats null and "" alike, as meaning
     * no version suffix.
     */
    String version;

    /*
     * This builder will be used to create the Java files.
     */
    PiClassBuilder builder = new PiClassBuilder();

    /*
     * Contains the list of parameters of each process within the grammar so they can be recalled
     * 	later.
     */
    LinkedHashMap<String, ArrayList<String>> modelParams = new LinkedHashMap<String, ArrayList<String>>();


    /*
     * Contains the list of files that were generated
     */
    HashSet<String> files = new HashSet<String>();


        /**
         * Starts with new shared state, so backtracking depth, the failed flag and the follow
         * stack all begin empty.
         */
        public PiParser(TokenStream input) {
            this(input, new RecognizerSharedState());
        }
        /**
         * Passing an existing RecognizerSharedState lets this parser continue with another
         * recognizer's error and backtracking state.
         */
        public PiParser(TokenStream input, RecognizerSharedState state) {
            super(input, state);

        }


    /**
     * The ANTLR runtime reads these names when it formats error messages, so their order must
     * follow the token type numbers.
     */
    public String[] getTokenNames() { return PiParser.tokenNames; }
    public String getGrammarFileName() { return "C:\\Users\\user\\Repositories\\Cosa\\trunk\\plugins\\pi_f_create\\src\\model\\pi\\parser\\PiParser.g"; }

    /*
     * Replaces the builder with one for the given version and source folder.
     */
    public void createClassBuilder(String src, String versionName) {
        // The new builder replaces the default one, so this must be called before system().
        // Otherwise path() and the later rules would feed the builder created with the field.
        version = versionName;
        builder = new PiClassBuilder(versionName);
        builder.setSrc(src);
    }


    // $ANTLR start "system"
    public final PiParser.system_return system() throws RecognitionException {
        // Matches the whole input in a fixed order: package line, then imports, then definitions.
        // The builder therefore receives the path and the imports before any process or action
        // class is created.
        PiParser.system_return retval = new PiParser.system_return();
        // LT(1) is the first unconsumed token. It is recorded as the span start, and LT(-1) later
        // records the last consumed token as the span end.
        retval.start = input.LT(1);


        String d =null;

        try {
            {
            // Each subrule call pushes its follow set before the call and pops it with _fsp--
            // after. Recovery inside the subrule uses the stacked sets to decide which tokens to
            // skip, so every push must be matched by exactly one pop.
            pushFollow(FOLLOW_path_in_system44);
            path();

            state._fsp--;
            // While backtracking, a failed match sets state.failed instead of throwing. Each step
            // checks it and returns at once so that no later step runs on a misaligned token
            // stream.
            if (state.failed) return retval;

            pushFollow(FOLLOW_imports_in_system46);
            imports();

            state._fsp--;
            if (state.failed) return retval;

            pushFollow(FOLLOW_definitions_in_system48);
            d=definitions();

            state._fsp--;
            if (state.failed) return retval;

            // Example: a package "a.b" with version "v2" gives pack "a.b.v2"; a null or empty
            // version gives "a.b". Gating on backtracking == 0 keeps these side effects out of
            // trial parses.
            if ( state.backtracking==0 ) {retval.last = d;
            if(version != null && !version.equals(""))
                retval.pack = pack + "." + version;
            else
                retval.pack = pack;

            // The returned object and the parser share the same map, keyed by each process's
            // builder path.
            retval.modelParams = modelParams;

            // Runs only after every definition has been parsed. This lets the builder compile
            // processes after it has seen all the action and process classes they may refer to.
            builder.compileProcesses();
            retval.files = files; }

            }

            retval.stop = input.LT(-1);

        }
        catch (RecognitionException re) {
            // On a syntax error the rule reports it, lets recover skip tokens, and returns the
            // partly filled retval. Fields set earlier in the parse are kept.
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return retval;
    }
    // $ANTLR end "system"



    // $ANTLR start "path"
    public final void path() throws RecognitionException {
        Token p=null;

        try {
            {
            // Expects the exact sequence PACKAGE PATH SEMI. Only the PATH token's text is kept.
            match(input,PACKAGE,FOLLOW_PACKAGE_in_path90);
            if (state.failed) return ;
            p=(Token)match(input,PATH,FOLLOW_PATH_in_path92);
            if (state.failed) return ;
            match(input,SEMI,FOLLOW_SEMI_in_path94);
            if (state.failed) return ;
            // The bare package text goes to the builder here; the version suffix is added only in
            // the value returned by system().
            if ( state.backtracking==0 ) {pack = (p!=null?p.getText():null);
            builder.setPath(pack);}

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return ;
    }
    // $ANTLR end "path"



    // $ANTLR start "imports"
    public final void imports() throws RecognitionException {
        Token p=null;

        try {
            int alt1=2;
            int LA1_0 = input.LA(1);

            // One token of lookahead picks the rule. IMPORT starts another import. EOF or CAPNAME
            // means the imports are over and the definitions or the end of input follow, so the
            // empty alternative is taken.
            if ( (LA1_0==IMPORT) ) {
                alt1=1;
            }
            else if ( (LA1_0==EOF||LA1_0==CAPNAME) ) {
                alt1=2;
            }
            else {
                // While trial-parsing, an unexpected token only marks failure so the caller can
                // try another path. Outside a trial it throws, and the catch below reports it.
                if (state.backtracking>0) {state.failed=true; return ;}
                NoViableAltException nvae =
                    new NoViableAltException("", 1, 0, input);

                throw nvae;
            }
            switch (alt1) {
                case 1 :
                    {
                    match(input,IMPORT,FOLLOW_IMPORT_in_imports133);
                    if (state.failed) return ;
                    p=(Token)match(input,PATH,FOLLOW_PATH_in_imports135);
                    if (state.failed) return ;
                    match(input,SEMI,FOLLOW_SEMI_in_imports137);
                    if (state.failed) return ;
                    // The recursive call comes before the append, so lines are added in reverse
                    // source order. For example, "import a.B; import c.D;" yields "import
                    // c.D\nimport a.B\n".
                    pushFollow(FOLLOW_imports_in_imports139);
                    imports();

                    state._fsp--;
                    if (state.failed) return ;
                    // setImports is called once per import with the string so far; the outermost
                    // call, which runs last, passes the complete string.
                    if ( state.backtracking==0 ) {imports += "import "+(p!=null?p.getText():null)+"\n";
                    builder.setImports(imports);}

                    }
                    break;
                case 2 :
                    {
                    }
                    break;

                    }
        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return ;
    }
    // $ANTLR end "imports"



    // $ANTLR start "definitions"
    public final String definitions() throws RecognitionException {
        // Returns the builder path of the last definition in the source, or null when there are
        // none. Each level prefers the value from the deeper recursion and falls back to its own.
        String last = null;

        String pr =null;
        String d =null;
        String p =null;

        try {
            int alt2=3;
            int LA2_0 = input.LA(1);

            // A process and an action definition both begin with CAPNAME(params) := declarations,
            // so one token cannot tell them apart. synpred1 trial-parses a whole process plus the
            // remaining definitions, and success selects the process alternative; otherwise the
            // input is parsed as an action definition.
            if ( (LA2_0==CAPNAME) ) {
                input.LA(2);

                if ( (synpred1_PiParser()) ) {
                    alt2=1;
                }
                else {
                    alt2=2;
                }
            }
            else if ( (LA2_0==EOF) ) {
                // At end of input the empty alternative returns null, which tells the enclosing
                // level that it holds the last definition.
                alt2=3;
            }
            else {
                if (state.backtracking>0) {state.failed=true; return last;}
                NoViableAltException nvae =
                    new NoViableAltException("", 2, 0, input);

                throw nvae;
            }
            switch (alt2) {
                case 1 :
                    {
                    pushFollow(FOLLOW_process_in_definitions200);
                    pr=process();

                    state._fsp--;
                    if (state.failed) return last;

                    pushFollow(FOLLOW_definitions_in_definitions204);
                    d=definitions();

                    state._fsp--;
                    if (state.failed) return last;

                    // Example: for definitions A, B, C, the innermost level returns C's path and
                    // the enclosing levels pass it on unchanged.
                    if ( state.backtracking==0 ) {if(d == null) last=pr; else last=d;}

                    }
                    break;
                case 2 :
                    {
                    pushFollow(FOLLOW_piaction_in_definitions249);
                    p=piaction();

                    state._fsp--;
                    if (state.failed) return last;

                    pushFollow(FOLLOW_definitions_in_definitions253);
                    d=definitions();

                    state._fsp--;
                    if (state.failed) return last;

                    if ( state.backtracking==0 ) {if(d == null) last=p; else last=d;}

                    }
                    break;
                case 3 :
                    {
                    }
                    break;

                    }
        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return last;
    }
    // $ANTLR end "definitions"



    // $ANTLR start "process"
    public final String process() throws RecognitionException {
        // Matches CAPNAME(params) := declarations followed by a braced body. While the body is
        // parsed, procRef() and actRef() record entries in processMap, and the process class is
        // built from those entries afterwards.
        String path = null;

        Token p=null;
        ArrayList<String> p1 =null;
        LinkedHashMap<String, Double> d =null;
        ArrayList<String> b =null;

        try {
            {
            p=(Token)match(input,CAPNAME,FOLLOW_CAPNAME_in_process307);
            if (state.failed) return path;

            match(input,OPENBRACE,FOLLOW_OPENBRACE_in_process309);
            if (state.failed) return path;

            // The list may be empty, as in "P()". parameters() also accepts a closing square
            // bracket as the end, but the match that follows here requires a closing parenthesis.
            pushFollow(FOLLOW_parameters_in_process311);
            p1=parameters();

            state._fsp--;
            if (state.failed) return path;

            match(input,CLOSEBRACE,FOLLOW_CLOSEBRACE_in_process313);
            if (state.failed) return path;

            match(input,COLON,FOLLOW_COLON_in_process315);
            if (state.failed) return path;

            match(input,EQUALS,FOLLOW_EQUALS_in_process317);
            if (state.failed) return path;

            // Declarations come before the body. Any action classes that the body creates are
            // therefore built before this process's own class is created.
            pushFollow(FOLLOW_declaration_in_process319);
            d=declaration();

            state._fsp--;
            if (state.failed) return path;

            pushFollow(FOLLOW_body_in_process321);
            b=body();

            state._fsp--;
            if (state.failed) return path;

            // The builder receives the processMap that was filled while the body was parsed, so
            // this call must come before the map is replaced below.
            if ( state.backtracking==0 ) {path = builder.createProcessClass((p!=null?p.getText():null), p1, d, processMap, summation);
            // A new map ensures that the next process starts with no references left over from
            // this one.
            processMap = new HashMap<String, HashMap<ArrayList<String>, Integer>>();
            //adds the parameters used by the body to the other parameters and declarations added in the process.
            b.addAll(d.keySet());
            // The builder path is the key. The stored list is the body's list followed by the
            // declared names, in the declaration map's iteration order.
            modelParams.put(path, b);
            //stores the name of the generated class.
            files.add((p!=null?p.getText():null));}

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return path;
    }
    // $ANTLR end "process"



    // $ANTLR start "parameters"
    public final ArrayList<String> parameters() throws RecognitionException {
        // Parses a comma-separated NAME list ending just before a closing parenthesis or closing
        // square bracket, which the caller then matches. Returns an empty list when the list is
        // empty.
        ArrayList<String> list = null;

        Token p1=null;
        Token p3=null;
        ArrayList<String> p2 =null;

        try {
            int alt3=3;
            int LA3_0 = input.LA(1);

            // Two tokens of lookahead: a NAME followed by a COMMA continues the list, and a NAME
            // followed by a closing bracket ends it.
            if ( (LA3_0==NAME) ) {
                int LA3_1 = input.LA(2);

                if ( (LA3_1==COMMA) ) {
                    alt3=1;
                }
                else if ( (LA3_1==CLOSEBRACE||LA3_1==CLOSESQUARED) ) {
                    alt3=2;
                }
                else {
                    if (state.backtracking>0) {state.failed=true; return list;}
                    NoViableAltException nvae =
                        new NoViableAltException("", 3, 1, input);

                    throw nvae;
                }
            }
            else if ( (LA3_0==CLOSEBRACE||LA3_0==CLOSESQUARED) ) {
                alt3=3;
            }
            else {
                if (state.backtracking>0) {state.failed=true; return list;}
                NoViableAltException nvae =
                    new NoViableAltException("", 3, 0, input);

                throw nvae;
            }
            switch (alt3) {
                case 1 :
                    {
                    p1=(Token)match(input,NAME,FOLLOW_NAME_in_parameters374);
                    if (state.failed) return list;

                    match(input,COMMA,FOLLOW_COMMA_in_parameters376);
                    if (state.failed) return list;

                    pushFollow(FOLLOW_parameters_in_parameters380);
                    p2=parameters();

                    state._fsp--;
                    if (state.failed) return list;

                    // The tail is built first and each level inserts its name at index 0, so
                    // source order is kept. Example: "a, b, c" builds [c], then [b, c], then [a,
                    // b, c].
                    if ( state.backtracking==0 ) {list = p2; list.add(0, (p1!=null?p1.getText():null));}

                    }
                    break;
                case 2 :
                    {
                    p3=(Token)match(input,NAME,FOLLOW_NAME_in_parameters410);
                    if (state.failed) return list;

                    if ( state.backtracking==0 ) {list = new ArrayList<String>(); list.add(0, (p3!=null?p3.getText():null));}

                    }
                    break;
                case 3 :
                    {
                    // Each empty list is a new ArrayList, so callers may add to it without
                    // affecting other results.
                    if ( state.backtracking==0 ) {list = new ArrayList<String>();}

                    }
                    break;

                    }
        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return list;
    }
    // $ANTLR end "parameters"



    // $ANTLR start "declaration"
    public final LinkedHashMap<String, Double> declaration() throws RecognitionException {
        // Parses zero or more "name@rate;" or "name;" entries and maps each name to its rate, with
        // Infinity when none is given. The declarations end when an action or a body begins.
        LinkedHashMap<String, Double> result = null;

        Token p1=null;
        Token p2=null;
        LinkedHashMap<String, Double> d =null;

        try {
            int alt4=3;
            int LA4_0 = input.LA(1);

            // A NAME followed by AT carries a rate and a NAME followed by SEMI does not. The
            // tokens !, ?, { and ~ start the action or body that follows, which ends the list.
            if ( (LA4_0==NAME) ) {
                int LA4_1 = input.LA(2);

                if ( (LA4_1==AT) ) {
                    alt4=1;
                }
                else if ( (LA4_1==SEMI) ) {
                    alt4=2;
                }
                else {
                    if (state.backtracking>0) {state.failed=true; return result;}
                    NoViableAltException nvae =
                        new NoViableAltException("", 4, 1, input);

                    throw nvae;
                }
            }
            else if ( (LA4_0==EXCLAMATION||LA4_0==QUESTION||LA4_0==OPENCURLY||LA4_0==TILDE) ) {
                alt4=3;
            }
            else {
                if (state.backtracking>0) {state.failed=true; return result;}
                NoViableAltException nvae =
                    new NoViableAltException("", 4, 0, input);

                throw nvae;
            }
            switch (alt4) {
                case 1 :
                    {
                    p1=(Token)match(input,NAME,FOLLOW_NAME_in_declaration479);
                    if (state.failed) return result;

                    match(input,AT,FOLLOW_AT_in_declaration481);
                    if (state.failed) return result;

                    p2=(Token)match(input,DOUBLE,FOLLOW_DOUBLE_in_declaration483);
                    if (state.failed) return result;

                    match(input,SEMI,FOLLOW_SEMI_in_declaration485);
                    if (state.failed) return result;

                    pushFollow(FOLLOW_declaration_in_declaration489);
                    d=declaration();

                    state._fsp--;
                    if (state.failed) return result;

                    // The literal text "infinity" maps to POSITIVE_INFINITY. Any other DOUBLE text
                    // is parsed by the Double constructor, and a NumberFormatException from it is
                    // not a RecognitionException, so this rule does not catch it.
                    if ( state.backtracking==0 ) {Double r = Double.POSITIVE_INFINITY;
                     if(!(p2!=null?p2.getText():null).equals("infinity"))
                        r = new Double((p2!=null?p2.getText():null));
                    // The map is created at the innermost level and filled on the way out, so
                    // entries are inserted in reverse source order: "x@1; y@2;" iterates as y,
                    // then x. For a repeated name, the first occurrence is put last, so its value
                    // wins.
                    result = d;
                    result.put((p1!=null?p1.getText():null), r);}

                    }
                    break;
                case 2 :
                    {
                    p1=(Token)match(input,NAME,FOLLOW_NAME_in_declaration522);
                    if (state.failed) return result;

                    match(input,SEMI,FOLLOW_SEMI_in_declaration524);
                    if (state.failed) return result;

                    pushFollow(FOLLOW_declaration_in_declaration528);
                    d=declaration();

                    state._fsp--;
                    if (state.failed) return result;

                    // "y;" is the same as "y@infinity;".
                    if ( state.backtracking==0 ) {result = d; result.put((p1!=null?p1.getText():null), Double.POSITIVE_INFINITY);}

                    }
                    break;
                case 3 :
                    {
                    // Created only when actions run. During a trial parse the result stays null.
                    if ( state.backtracking==0 ) {result = new LinkedHashMap<String, Double>();}

                    }
                    break;

                    }
        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return result;
    }
    // $ANTLR end "declaration"



    // $ANTLR start "body"
    public final ArrayList<String> body() throws RecognitionException {
        // A body is either a parallel composition or a sum inside braces. The parallel alternative
        // returns parallel()'s list; the sum alternative returns a new empty list.
        ArrayList<String> list = null;

        ArrayList<String> p1 =null;

        try {
            int alt5=2;
            int LA5_0 = input.LA(1);

            if ( (LA5_0==OPENCURLY) ) {
                input.LA(2);

                // synpred2 trial-parses '{' parallel '}'. Example: "{P(x) | Q(y)}" succeeds, but
                // "{P(x) + !a}" fails at '+' and is parsed as a sum. A single reference such as
                // "{P(x)}" succeeds as parallel, so it sets summation to false.
                if ( (synpred2_PiParser()) ) {
                    alt5=1;
                }
                else {
                    alt5=2;
                }
            }
            else {
                // Any token other than an opening brace cannot start a body.
                if (state.backtracking>0) {state.failed=true; return list;}
                NoViableAltException nvae =
                    new NoViableAltException("", 5, 0, input);

                throw nvae;
            }
            switch (alt5) {
                case 1 :
                    {
                    match(input,OPENCURLY,FOLLOW_OPENCURLY_in_body610);
                    if (state.failed) return list;

                    pushFollow(FOLLOW_parallel_in_body612);
                    p1=parallel();

                    state._fsp--;
                    if (state.failed) return list;

                    match(input,CLOSECURLY,FOLLOW_CLOSECURLY_in_body614);
                    if (state.failed) return list;

                    if ( state.backtracking==0 ) {list = p1;}

                    }
                    break;
                case 2 :
                    {
                    match(input,OPENCURLY,FOLLOW_OPENCURLY_in_body646);
                    if (state.failed) return list;

                    pushFollow(FOLLOW_summation_in_body648);
                    summation();

                    state._fsp--;
                    if (state.failed) return list;

                    match(input,CLOSECURLY,FOLLOW_CLOSECURLY_in_body650);
                    if (state.failed) return list;

                    if ( state.backtracking==0 ) {list = new ArrayList<String>();}

                    }
                    break;

                    }
        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return list;
    }
    // $ANTLR end "body"



    // $ANTLR start "parallel"
    public final ArrayList<String> parallel() throws RecognitionException {
        // Matches one or more process references separated by '|'. Each reference is counted in
        // processMap by procRef(); no action may appear here.
        ArrayList<String> parameters = null;

        ArrayList<String> p =null;

        try {
            {
            pushFollow(FOLLOW_procRef_in_parallel692);
            procRef();

            state._fsp--;
            if (state.failed) return parameters;

            int alt6=2;
            int LA6_0 = input.LA(1);

            // After a reference, '|' continues the chain and '}' ends the body. Any other token is
            // a syntax error.
            if ( (LA6_0==VERTLINE) ) {
                alt6=1;
            }
            else if ( (LA6_0==CLOSECURLY) ) {
                alt6=2;
            }
            else {
                if (state.backtracking>0) {state.failed=true; return parameters;}
                NoViableAltException nvae =
                    new NoViableAltException("", 6, 0, input);

                throw nvae;
            }
            switch (alt6) {
                case 1 :
                    {
                    match(input,VERTLINE,FOLLOW_VERTLINE_in_parallel695);
                    if (state.failed) return parameters;

                    pushFollow(FOLLOW_parallel_in_parallel699);
                    p=parallel();

                    state._fsp--;
                    if (state.failed) return parameters;

                    if ( state.backtracking==0 ) {parameters = p;}

                    }
                    break;

                    }


            // When actions run, this assignment follows the whole chain, so the method returns a
            // new empty list and leaves summation false for process() to read.
            if ( state.backtracking==0 ) {parameters = new ArrayList<String>();
            summation = false;}

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return parameters;
    }
    // $ANTLR end "parallel"



    // $ANTLR start "procRef"
    public final String procRef() throws RecognitionException {
        // Matches CAPNAME(params) with an optional "*N" count. It records the reference in
        // processMap and returns the process name.
        String name = null;

        Token p=null;
        ArrayList<String> p1 =null;
        int c =0;

        try {
            {
            {
            p=(Token)match(input,CAPNAME,FOLLOW_CAPNAME_in_procRef862);
            if (state.failed) return name;

            match(input,OPENBRACE,FOLLOW_OPENBRACE_in_procRef864);
            if (state.failed) return name;

            pushFollow(FOLLOW_parameters_in_procRef866);
            p1=parameters();

            state._fsp--;
            if (state.failed) return name;

            match(input,CLOSEBRACE,FOLLOW_CLOSEBRACE_in_procRef868);
            if (state.failed) return name;

            pushFollow(FOLLOW_count_in_procRef870);
            // count() returns 1 when no "*N" follows, so a plain reference counts once.
            c=count();

            state._fsp--;
            if (state.failed) return name;

            }


            if ( state.backtracking==0 ) {name = (p!=null?p.getText():null);
            // Example: "P(x)*2" followed later by "P(x)" leaves processMap[P][[x]] at 3, because
            // updateProcessMap adds to the existing count.
            updateProcessMap((p!=null?p.getText():null), p1, c, processMap);}

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return name;
    }
    // $ANTLR end "procRef"



    // $ANTLR start "summation"
    public final void summation() throws RecognitionException {
        // Parses alternatives separated by '+'. Each alternative is a process reference or an
        // action with an optional continuation, and each one records its entry in processMap.
        try {
            int alt9=2;
            int LA9_0 = input.LA(1);

            // CAPNAME starts a process reference, while '!', '?' or '~' start an action. A brace
            // or any other token cannot start an alternative.
            if ( (LA9_0==CAPNAME) ) {
                alt9=1;
            }
            else if ( ((LA9_0>=EXCLAMATION && LA9_0<=QUESTION)||LA9_0==TILDE) ) {
                alt9=2;
            }
            else {
                if (state.backtracking>0) {state.failed=true; return ;}
                NoViableAltException nvae =
                    new NoViableAltException("", 9, 0, input);

                throw nvae;
            }
            switch (alt9) {
                case 1 :
                    {
                    pushFollow(FOLLOW_procRef_in_summation771);
                    procRef();

                    state._fsp--;
                    if (state.failed) return ;

                    int alt7=2;
                    int LA7_0 = input.LA(1);

                    // After an alternative, '+' means another follows and '}' ends the sum.
                    if ( (LA7_0==PLUS) ) {
                        alt7=1;
                    }
                    else if ( (LA7_0==CLOSECURLY) ) {
                        alt7=2;
                    }
                    else {
                        if (state.backtracking>0) {state.failed=true; return ;}
                        NoViableAltException nvae =
                            new NoViableAltException("", 7, 0, input);

                        throw nvae;
                    }
                    switch (alt7) {
                        case 1 :
                            {
                            match(input,PLUS,FOLLOW_PLUS_in_summation774);
                            if (state.failed) return ;

                            pushFollow(FOLLOW_summation_in_summation776);
                            summation();

                            state._fsp--;
                            if (state.failed) return ;

                            }
                            break;

                            }


                    // This is set after the recursive tail, so it stays true even though a nested
                    // continuation also sets it while actRef runs.
                    if ( state.backtracking==0 ) {summation = true;}

                    }
                    break;
                case 2 :
                    {
                    pushFollow(FOLLOW_actRef_in_summation812);
                    actRef();

                    state._fsp--;
                    if (state.failed) return ;

                    int alt8=2;
                    int LA8_0 = input.LA(1);

                    if ( (LA8_0==PLUS) ) {
                        alt8=1;
                    }
                    else if ( (LA8_0==CLOSECURLY) ) {
                        alt8=2;
                    }
                    else {
                        if (state.backtracking>0) {state.failed=true; return ;}
                        NoViableAltException nvae =
                            new NoViableAltException("", 8, 0, input);

                        throw nvae;
                    }
                    switch (alt8) {
                        case 1 :
                            {
                            match(input,PLUS,FOLLOW_PLUS_in_summation815);
                            if (state.failed) return ;

                            pushFollow(FOLLOW_summation_in_summation817);
                            summation();

                            state._fsp--;
                            if (state.failed) return ;

                            }
                            break;

                            }


                    if ( state.backtracking==0 ) {summation = true;}

                    }
                    break;

                    }
        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return ;
    }
    // $ANTLR end "summation"



    // $ANTLR start "actRef"
    public final void actRef() throws RecognitionException {
        // Parses an action followed by an optional continuation, which is either ".{...}" listing
        // several or "." followed by a single one. It then builds the action class and counts it
        // once in processMap.
        HashMap<String,HashMap<ArrayList<String>, Integer>> apps =null;
        PiParser.appendix_return app =null;
        PiParser.action_return a =null;

        try {
            {
            pushFollow(FOLLOW_action_in_actRef913);
            a=action();

            state._fsp--;
            if (state.failed) return ;

            int alt10=3;
            int LA10_0 = input.LA(1);

            // After a DOT, an opening brace starts a block of continuations, while an action or a
            // CAPNAME starts a single one. Without a DOT, only '}' or '+' may follow, since the
            // action must close or continue the sum.
            if ( (LA10_0==DOT) ) {
                int LA10_1 = input.LA(2);

                if ( (LA10_1==OPENCURLY) ) {
                    alt10=1;
                }
                else if ( ((LA10_1>=EXCLAMATION && LA10_1<=QUESTION)||LA10_1==TILDE||LA10_1==CAPNAME) ) {
                    alt10=2;
                }
                else {
                    if (state.backtracking>0) {state.failed=true; return ;}
                    NoViableAltException nvae =
                        new NoViableAltException("", 10, 1, input);

                    throw nvae;
                }
            }
            else if ( ((LA10_0>=CLOSECURLY && LA10_0<=PLUS)) ) {
                // Relies on CLOSECURLY and PLUS having the adjacent types 16 and 17.
                alt10=3;
            }
            else {
                if (state.backtracking>0) {state.failed=true; return ;}
                NoViableAltException nvae =
                    new NoViableAltException("", 10, 0, input);

                throw nvae;
            }
            switch (alt10) {
                case 1 :
                    {
                    match(input,DOT,FOLLOW_DOT_in_actRef916);
                    if (state.failed) return ;

                    match(input,OPENCURLY,FOLLOW_OPENCURLY_in_actRef918);
                    if (state.failed) return ;

                    pushFollow(FOLLOW_appendices_in_actRef920);
                    apps=appendices();

                    state._fsp--;
                    if (state.failed) return ;

                    match(input,CLOSECURLY,FOLLOW_CLOSECURLY_in_actRef922);
                    if (state.failed) return ;

                    }
                    break;
                case 2 :
                    {
                    match(input,DOT,FOLLOW_DOT_in_actRef926);
                    if (state.failed) return ;

                    pushFollow(FOLLOW_appendix_in_actRef930);
                    app=appendix();

                    state._fsp--;
                    if (state.failed) return ;

                    }
                    break;

                    }


            // The counter is bumped only after the continuations have been parsed, so nested
            // actions get lower numbers. Example: "!a.?b" first creates Receive_b_1 with
            // Sum_Receive_b_1, then Send_a_2.
            if ( state.backtracking==0 ) {actionCounter++;
            String channel = ((a!=null)?a.name:null);
            String s = ((a!=null)?a.sign:null);
            ArrayList<String> values = ((a!=null)?a.list:null);
            // The name joins sign, channel and counter, as in "Send_a_2"; a silent action "~t"
            // gives names such as "Silent_t_3".
            String name = s + "_" + channel + "_" + actionCounter;
            ArrayList<String> params = new ArrayList<String>();
            // Receive always adds the channel. Send adds it only when it is not among the sent
            // values, since it will be added with them anyway. Silent never adds it. Example:
            // "?a[x]" gives [a], "!a[x]" gives [a, x] and "~t[0.5]" gives [].
            if(!params.contains(channel) && !s.equals("Silent") && (s.equals("Receive") || !values.contains(channel)))
                params.add(channel);
            // Only Send adds its values; for Receive the values are excluded from the parameters
            // by the later checks.
            if(s.equals("Send"))
                for(String param : values)
                    if(!params.contains(param))
                        params.add(param);

            /*
             * Loops through all of the appendix processes called and adds the remaining
             * 	parameters that are used to the process.
             */
            HashMap<String, HashMap<ArrayList<String>, Integer>> appNames = new HashMap<String, HashMap<ArrayList<String>, Integer>>();
            // A single continuation adds its parameters in order, skipping any already present,
            // any of the action's values and the channel.
            if(((app!=null)?app.name:null) != null)
                for(String param : ((app!=null)?app.params:null))
                    if(!params.contains(param) && !values.contains(param) && param != channel)
                        params.add(param);

            /*
             * If there is a summation that was used, this will add the parameter
             */
            if(apps != null)
                for(Map.Entry<String, HashMap<ArrayList<String>, Integer>> entry : apps.entrySet())
                    for(Map.Entry<ArrayList<String>, Integer> entry2 : entry.getValue().entrySet())
                        for(String param : entry2.getKey())
                            if(!params.contains(param) && !values.contains(param) && param != channel)
                                params.add(param);

            /*
             * Put the appendices and summations into the process
             */
            if(apps != null)
                appNames.putAll(apps);

            // The single continuation is merged into the same name-to-(parameter list, count) map
            // as the block. Its count replaces any entry already present for the same name and
            // list.
            if(((app!=null)?app.name:null) != null){
                HashMap<ArrayList<String>, Integer> appParams = appNames.get(((app!=null)?app.name:null));
                if(appParams == null){
                    appParams = new HashMap<ArrayList<String>, Integer>();
                    appNames.put(((app!=null)?app.name:null), appParams);
                }
                appParams.put(((app!=null)?app.params:null), ((app!=null)?app.count:null));
            }

            //creates the associated action file
            builder.createActionClass(name, actionCounter, params, new LinkedHashMap<String, Double>(), s, channel, ((a!=null)?a.list:null),((a!=null)?a.d:null), appNames);
            //stores the name of the generated class.
            files.add("actions." + name);

            //puts the name into the hashmap for process creation later
            updateProcessMap(name, params, 1, processMap);}

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return ;
    }
    // $ANTLR end "actRef"



    // $ANTLR start "values"
    public final ArrayList<String> values() throws RecognitionException {
        // Parses an optional bracketed parameter list after a send or receive channel. It returns
        // an empty list when no brackets follow, so callers never have to handle a missing list.
        ArrayList<String> list = null;

        ArrayList<String> p =null;

        try {
            int alt11=2;
            int LA11_0 = input.LA(1);

            if ( (LA11_0==OPENSQUARED) ) {
                alt11=1;
            }
            else if ( (LA11_0==EOF||(LA11_0>=CLOSECURLY && LA11_0<=PLUS)||LA11_0==DOT||LA11_0==VERTLINE||LA11_0==CAPNAME) ) {
                alt11=2;
            }
            else {
                if (state.backtracking>0) {state.failed=true; return list;}
                NoViableAltException nvae =
                    new NoViableAltException("", 11, 0, input);

                throw nvae;
            }
            switch (alt11) {
                case 1 :
                    {
                    match(input,OPENSQUARED,FOLLOW_OPENSQUARED_in_values975);
                    if (state.failed) return list;

                    pushFollow(FOLLOW_parameters_in_values977);
                    p=parameters();

                    state._fsp--;
                    if (state.failed) return list;

                    match(input,CLOSESQUARED,FOLLOW_CLOSESQUARED_in_values979);
                    if (state.failed) return list;

                    if ( state.backtracking==0 ) {list = p;}

                    }
                    break;
                case 2 :
                    {
                    if ( state.backtracking==0 ) {list = new ArrayList<String>();}

                    }
                    break;

                    }
        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return list;
    }
    // $ANTLR end "values"



    // $ANTLR start "piaction"
    public final String piaction() throws RecognitionException {
        // Matches CAPNAME(params) := declarations, then one action with an optional continuation,
        // and builds a top-level action class named by the CAPNAME. Returns the builder path.
        String path = null;

        Token p=null;
        ArrayList<String> p1 =null;
        LinkedHashMap<String, Double> d =null;
        PiParser.action_return a =null;
        HashMap<String,HashMap<ArrayList<String>, Integer>> apps =null;
        PiParser.appendix_return app =null;

        try {
            {
            p=(Token)match(input,CAPNAME,FOLLOW_CAPNAME_in_piaction1051);
            if (state.failed) return path;

            match(input,OPENBRACE,FOLLOW_OPENBRACE_in_piaction1053);
            if (state.failed) return path;

            pushFollow(FOLLOW_parameters_in_piaction1055);
            p1=parameters();

            state._fsp--;
            if (state.failed) return path;

            match(input,CLOSEBRACE,FOLLOW_CLOSEBRACE_in_piaction1057);
            if (state.failed) return path;

            match(input,COLON,FOLLOW_COLON_in_piaction1059);
            if (state.failed) return path;

            match(input,EQUALS,FOLLOW_EQUALS_in_piaction1061);
            if (state.failed) return path;

            // Declarations come before the action, as they do in process(), and the action must
            // follow directly: a brace here fails, which is how synpred1 tells the two forms
            // apart.
            pushFollow(FOLLOW_declaration_in_piaction1063);
            d=declaration();

            state._fsp--;
            if (state.failed) return path;

            pushFollow(FOLLOW_action_in_piaction1065);
            a=action();

            state._fsp--;
            if (state.failed) return path;

            int alt12=3;
            int LA12_0 = input.LA(1);

            // After the action, ".{" opens a block of continuations, "." followed by an action or
            // CAPNAME gives a single one, and EOF or CAPNAME (the next definition) means there is
            // none.
            if ( (LA12_0==DOT) ) {
                int LA12_1 = input.LA(2);

                if ( (LA12_1==OPENCURLY) ) {
                    alt12=1;
                }
                else if ( ((LA12_1>=EXCLAMATION && LA12_1<=QUESTION)||LA12_1==TILDE||LA12_1==CAPNAME) ) {
                    alt12=2;
                }
                else {
                    if (state.backtracking>0) {state.failed=true; return path;}
                    NoViableAltException nvae =
                        new NoViableAltException("", 12, 1, input);

                    throw nvae;
                }
            }
            else if ( (LA12_0==EOF||LA12_0==CAPNAME) ) {
                alt12=3;
            }
            else {
                if (state.backtracking>0) {state.failed=true; return path;}
                NoViableAltException nvae =
                    new NoViableAltException("", 12, 0, input);

                throw nvae;
            }
            switch (alt12) {
                case 1 :
                    {
                    match(input,DOT,FOLLOW_DOT_in_piaction1068);
                    if (state.failed) return path;

                    match(input,OPENCURLY,FOLLOW_OPENCURLY_in_piaction1070);
                    if (state.failed) return path;

                    pushFollow(FOLLOW_appendices_in_piaction1072);
                    apps=appendices();

                    state._fsp--;
                    if (state.failed) return path;

                    match(input,CLOSECURLY,FOLLOW_CLOSECURLY_in_piaction1074);
                    if (state.failed) return path;

                    }
                    break;
                case 2 :
                    {
                    match(input,DOT,FOLLOW_DOT_in_piaction1078);
                    if (state.failed) return path;

                    pushFollow(FOLLOW_appendix_in_piaction1082);
                    app=appendix();

                    state._fsp--;
                    if (state.failed) return path;

                    }
                    break;

                    }


            // A top-level action definition uses its own name and parameters and the declared
            // rates. Like the inline actions, it bumps actionCounter (after its appendices), but it
            // is not recorded in processMap.
            if ( state.backtracking==0 ) {
            // Unlike inline actions, the parameters come from the definition's own list rather
            // than being derived from the channel and values, and the rates come from the
            // declarations.
            HashMap<String, HashMap<ArrayList<String>, Integer>> appNames = new HashMap<String, HashMap<ArrayList<String>, Integer>>();

            /*
             * If appendices were given, they are added to the action
             */
            if(apps != null)
                appNames.putAll(apps);


            // Same merge as in actRef(): the single continuation's (parameter list, count) pair is
            // put under its name and replaces an equal key.
            if(((app!=null)?app.name:null) != null){
                HashMap<ArrayList<String>, Integer> appParams = appNames.get(((app!=null)?app.name:null));
                if(appParams == null){
                    appParams = new HashMap<ArrayList<String>, Integer>();
                    appNames.put(((app!=null)?app.name:null), appParams);
                }
                appParams.put(((app!=null)?app.params:null), ((app!=null)?app.count:null));
            }

            //creates the associated action file
            path = builder.createActionClass((p!=null?p.getText():null), ++actionCounter, p1, d, ((a!=null)?a.sign:null), ((a!=null)?a.name:null), ((a!=null)?a.list:null),  ((a!=null)?a.d:null), appNames);
            //stores the name of the generated class.
            files.add("actions." + (p!=null?p.getText():null));}

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return path;
    }
    // $ANTLR end "piaction"



    // $ANTLR start "action"
    public final PiParser.action_return action() throws RecognitionException {
        // Parses either "!name[values]" / "?name[values]" or "~name[rate]" and fills an
        // action_return for the callers, which derive class names and parameters from it.
        PiParser.action_return retval = new PiParser.action_return();
        retval.start = input.LT(1);


        Token n=null;
        Token l1=null;
        String s =null;
        ArrayList<String> l =null;

        try {
            int alt17=2;
            int LA17_0 = input.LA(1);

            // '!' and '?' have adjacent types 7 and 8, so one range test covers both.
            if ( ((LA17_0>=EXCLAMATION && LA17_0<=QUESTION)) ) {
                alt17=1;
            }
            else if ( (LA17_0==TILDE) ) {
                alt17=2;
            }
            else {
                if (state.backtracking>0) {state.failed=true; return retval;}
                NoViableAltException nvae =
                    new NoViableAltException("", 17, 0, input);

                throw nvae;
            }
            switch (alt17) {
                case 1 :
                    {
                    pushFollow(FOLLOW_sign_in_action1434);
                    s=sign();

                    state._fsp--;
                    if (state.failed) return retval;

                    n=(Token)match(input,NAME,FOLLOW_NAME_in_action1438);
                    if (state.failed) return retval;

                    pushFollow(FOLLOW_values_in_action1440);
                    l=values();

                    state._fsp--;
                    if (state.failed) return retval;

                    // The sign string returned by sign() is later compared with "Send" and
                    // "Receive" by the callers.
                    if ( state.backtracking==0 ) {retval.sign =  s; retval.list = l; retval.name =(n!=null?n.getText():null); retval.d = null;}

                    }
                    break;
                case 2 :
                    {
                    // The silent form requires a rate in square brackets, and a DOUBLE token is
                    // the only accepted value.
                    match(input,TILDE,FOLLOW_TILDE_in_action1472);
                    if (state.failed) return retval;

                    n=(Token)match(input,NAME,FOLLOW_NAME_in_action1476);
                    if (state.failed) return retval;

                    match(input,OPENSQUARED,FOLLOW_OPENSQUARED_in_action1478);
                    if (state.failed) return retval;

                    l1=(Token)match(input,DOUBLE,FOLLOW_DOUBLE_in_action1480);
                    if (state.failed) return retval;

                    match(input,CLOSESQUARED,FOLLOW_CLOSESQUARED_in_action1482);
                    if (state.failed) return retval;

                    // "infinity" becomes POSITIVE_INFINITY and other text goes to the Double
                    // constructor. A new empty list is set so that callers can query the values
                    // without a null check.
                    if ( state.backtracking==0 ) {
                                        retval.name = (n!=null?n.getText():null); retval.sign = "Silent"; retval.d = Double.POSITIVE_INFINITY;
                                        if(!(l1!=null?l1.getText():null).equals("infinity"))
                                            retval.d = new Double((l1!=null?l1.getText():null));
                                        retval.list = new ArrayList<String>();
                                    }

                    }
                    break;

                    }
            retval.stop = input.LT(-1);

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return retval;
    }
    // $ANTLR end "action"



    // $ANTLR start "sign"
    public final String sign() throws RecognitionException {
        // Maps '!' to "Send" and '?' to "Receive". During trial parsing it returns null, because
        // actions are skipped.
        String s = null;

        try {
            int alt13=2;
            int LA13_0 = input.LA(1);

            if ( (LA13_0==EXCLAMATION) ) {
                alt13=1;
            }
            else if ( (LA13_0==QUESTION) ) {
                alt13=2;
            }
            else {
                if (state.backtracking>0) {state.failed=true; return s;}
                NoViableAltException nvae =
                    new NoViableAltException("", 13, 0, input);

                throw nvae;
            }
            switch (alt13) {
                case 1 :
                    {
                    match(input,EXCLAMATION,FOLLOW_EXCLAMATION_in_sign1128);
                    if (state.failed) return s;

                    if ( state.backtracking==0 ) {s="Send";}

                    }
                    break;
                case 2 :
                    {
                    match(input,QUESTION,FOLLOW_QUESTION_in_sign1183);
                    if (state.failed) return s;

                    if ( state.backtracking==0 ) {s="Receive";}

                    }
                    break;

                    }
        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return s;
    }
    // $ANTLR end "sign"



    // $ANTLR start "appendices"
    public final HashMap<String,HashMap<ArrayList<String>, Integer>> appendices() throws RecognitionException {
        // Parses continuations separated by '|' inside a braced block and merges them into one map
        // from name to (parameter list to count).
        HashMap<String,HashMap<ArrayList<String>, Integer>> names = null;

        PiParser.appendix_return p =null;
        HashMap<String,HashMap<ArrayList<String>, Integer>> apps =null;

        try {
            {
            pushFollow(FOLLOW_appendix_in_appendices1273);
            p=appendix();

            state._fsp--;
            if (state.failed) return names;

            int alt14=2;
            int LA14_0 = input.LA(1);

            // '|' introduces another continuation and '}' ends the block.
            if ( (LA14_0==VERTLINE) ) {
                alt14=1;
            }
            else if ( (LA14_0==CLOSECURLY) ) {
                alt14=2;
            }
            else {
                if (state.backtracking>0) {state.failed=true; return names;}
                NoViableAltException nvae =
                    new NoViableAltException("", 14, 0, input);

                throw nvae;
            }
            switch (alt14) {
                case 1 :
                    {
                    match(input,VERTLINE,FOLLOW_VERTLINE_in_appendices1276);
                    if (state.failed) return names;

                    pushFollow(FOLLOW_appendices_in_appendices1280);
                    apps=appendices();

                    state._fsp--;
                    if (state.failed) return names;

                    }
                    break;
                case 2 :
                    {
                    }
                    break;

                    }


            // The deeper entries are merged first and this level's entry last. Example: "P(x) |
            // P(y)*2 | Q()" gives {P: {[x]:1, [y]:2}, Q: {[]:1}}. For "P(x) | P(x)*2", the first
            // entry's count 1 replaces the 2, so counts are not added here.
            if ( state.backtracking==0 ) {if(apps != null) names = apps;
            else names = new HashMap<String, HashMap<ArrayList<String>, Integer>>();
            HashMap<ArrayList<String>, Integer> params = names.get(((p!=null)?p.name:null));
            if(params == null){
                params = new HashMap<ArrayList<String>, Integer>();
                names.put(((p!=null)?p.name:null), params);
            }
            params.put(((p!=null)?p.params:null), ((p!=null)?p.count:null));}

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return names;
    }
    // $ANTLR end "appendices"



    // $ANTLR start "appendix"
    public final PiParser.appendix_return appendix() throws RecognitionException {
        // A continuation is either a process reference, "Name(params)*N", or an inline action,
        // which becomes its own action class wrapped in a "Sum_" process. Both forms return a
        // name, a count and a parameter list that the caller can reference.
        PiParser.appendix_return retval = new PiParser.appendix_return();
        retval.start = input.LT(1);


        Token p1=null;
        ArrayList<String> p2 =null;
        int c =0;
        PiParser.action_return a =null;
        HashMap<String,HashMap<ArrayList<String>, Integer>> apps =null;
        PiParser.appendix_return app =null;

        try {
            int alt16=2;
            int LA16_0 = input.LA(1);

            // CAPNAME starts a process reference, and '!', '?' or '~' start an inline action.
            if ( (LA16_0==CAPNAME) ) {
                alt16=1;
            }
            else if ( (LA16_0==EXCLAMATION||LA16_0==QUESTION||LA16_0==TILDE) ) {
                alt16=2;
            }
            else {
                if (state.backtracking>0) {state.failed=true; return retval;}
                NoViableAltException nvae =
                    new NoViableAltException("", 16, 0, input);

                throw nvae;
            }
            switch (alt16) {
                case 1 :
                    {
                    p1=(Token)match(input,CAPNAME,FOLLOW_CAPNAME_in_appendix1316);
                    if (state.failed) return retval;

                    match(input,OPENBRACE,FOLLOW_OPENBRACE_in_appendix1318);
                    if (state.failed) return retval;

                    pushFollow(FOLLOW_parameters_in_appendix1320);
                    p2=parameters();

                    state._fsp--;
                    if (state.failed) return retval;

                    match(input,CLOSEBRACE,FOLLOW_CLOSEBRACE_in_appendix1322);
                    if (state.failed) return retval;

                    pushFollow(FOLLOW_count_in_appendix1324);
                    c=count();

                    state._fsp--;
                    if (state.failed) return retval;

                    // count() supplies the count, defaulting to 1, and the parameter list is used
                    // as it was parsed.
                    if ( state.backtracking==0 ) {retval.name = (p1!=null?p1.getText():null); retval.count = c; retval.params = p2;}

                    }
                    break;
                case 2 :
                    {
                    // An inline action may itself be followed by continuations, so this rule
                    // recurses through appendices() or appendix() before it builds anything.
                    pushFollow(FOLLOW_action_in_appendix1356);
                    a=action();

                    state._fsp--;
                    if (state.failed) return retval;

                    int alt15=3;
                    int LA15_0 = input.LA(1);

                    if ( (LA15_0==DOT) ) {
                        int LA15_1 = input.LA(2);

                        if ( (LA15_1==OPENCURLY) ) {
                            alt15=1;
                        }
                        else if ( ((LA15_1>=EXCLAMATION && LA15_1<=QUESTION)||LA15_1==TILDE||LA15_1==CAPNAME) ) {
                            alt15=2;
                        }
                        else {
                            if (state.backtracking>0) {state.failed=true; return retval;}
                            NoViableAltException nvae =
                                new NoViableAltException("", 15, 1, input);

                            throw nvae;
                        }
                    }
                    else if ( (LA15_0==EOF||LA15_0==VERTLINE||(LA15_0>=CLOSECURLY && LA15_0<=PLUS)||LA15_0==CAPNAME) ) {
                        alt15=3;
                    }
                    else {
                        if (state.backtracking>0) {state.failed=true; return retval;}
                        NoViableAltException nvae =
                            new NoViableAltException("", 15, 0, input);

                        throw nvae;
                    }
                    switch (alt15) {
                        case 1 :
                            {
                            match(input,DOT,FOLLOW_DOT_in_appendix1359);
                            if (state.failed) return retval;

                            match(input,OPENCURLY,FOLLOW_OPENCURLY_in_appendix1361);
                            if (state.failed) return retval;

                            pushFollow(FOLLOW_appendices_in_appendix1363);
                            apps=appendices();

                            state._fsp--;
                            if (state.failed) return retval;

                            match(input,CLOSECURLY,FOLLOW_CLOSECURLY_in_appendix1365);
                            if (state.failed) return retval;

                            }
                            break;
                        case 2 :
                            {
                            match(input,DOT,FOLLOW_DOT_in_appendix1370);
                            if (state.failed) return retval;

                            pushFollow(FOLLOW_appendix_in_appendix1374);
                            app=appendix();

                            state._fsp--;
                            if (state.failed) return retval;

                            }
                            break;

                            }


                    // The nested continuations are complete here; each has already built its own
                    // Sum class and reset actionMap. This action is then the only entry put into
                    // the fresh actionMap below.
                    if ( state.backtracking==0 ) {actionCounter++;
                    String channel = ((a!=null)?a.name:null);
                    String s = ((a!=null)?a.sign:null);
                    ArrayList<String> values = ((a!=null)?a.list:null);
                    // Names follow the same pattern as in actRef(), for example "Receive_b_1".
                    String name = s + "_" + channel + "_" + actionCounter;
                    ArrayList<String> params = new ArrayList<String>();
                    // The parameters are derived as in actRef(). "?b" yields [b], and the
                    // continuation parameters are appended, skipping duplicates, the values and
                    // the channel.
                    if(!params.contains(channel) && !s.equals("Silent") && (s == "Receive" || !values.contains(channel)))
                        params.add(channel);
                    if(s == "Send")
                        for(String param : values)
                            if(!params.contains(param))
                                params.add(param);

                    /*
                     * Loops through all of the appendix processes called and adds the remaining
                     * 	parameters that are used to the process.
                     */
                    if(((app!=null)?app.name:null) != null)
                        for(String param : ((app!=null)?app.params:null))
                            if(!params.contains(param) && !values.contains(param) && param != channel)
                                params.add(param);

                    /*
                     * If there is a summation that was used, this will add the parameter
                     */
                    if(apps != null)
                        for(Map.Entry<String, HashMap<ArrayList<String>, Integer>> entry : apps.entrySet())
                            for(Map.Entry<ArrayList<String>, Integer> entry2 : entry.getValue().entrySet())
                                for(String param : entry2.getKey())
                                    if(!params.contains(param) && !values.contains(param) && param != channel)
                                        params.add(param);

                    /*
                     * Put the appendices and summations into the process
                     */
                    HashMap<String, HashMap<ArrayList<String>, Integer>> appNames = new HashMap<String, HashMap<ArrayList<String>, Integer>>();
                    // The continuations are collected into appNames for the action class, in the
                    // same way as in actRef().
                    if(apps != null)
                        appNames.putAll(apps);
                    if(((app!=null)?app.name:null) != null){
                        HashMap<ArrayList<String>, Integer> appParams = appNames.get(((app!=null)?app.name:null));
                        if(appParams == null){
                            appParams = new HashMap<ArrayList<String>, Integer>();
                            appNames.put(((app!=null)?app.name:null), appParams);
                        }
                        appParams.put(((app!=null)?app.params:null), ((app!=null)?app.count:null));
                    }


                    //creates the associated action file
                    builder.createActionClass(name, actionCounter, params, new LinkedHashMap<String, Double>(), s, channel, values, ((a!=null)?a.d:null), appNames);
                    //stores the name of the generated class.
                    files.add("actions." + name);
                    //puts the name into the hashmap for process creation later
                    updateProcessMap(name, params, 1, actionMap);
                    //create summation process classes and adds them to the counter.
                    summation = true;
                    // Example: the action Receive_b_1 gets a wrapping process named
                    // "Sum_Receive_b_1". It is built from actionMap with the summation flag set to
                    // true and with no declarations.
                    retval.name = "Sum_" + name;
                    //create the process associated with the summation.
                    builder.createProcessClass(retval.name, params, new LinkedHashMap<String, Double>(), actionMap, summation);
                    //stores the name of the generated class.
                    files.add(retval.name);
                    //Resets the Action Map so that it isn't passed into other sums
                    actionMap = new HashMap<String, HashMap<ArrayList<String>, Integer>>();
                    // Adds the summation parameter list and number.
                    retval.count = 1;
                    // A separate list is returned, so the caller's list is not the one already
                    // used as a key in actionMap and handed to the builder.
                    retval.params = new ArrayList<String>();
                    retval.params.addAll(params);}

                    }
                    break;

                    }
            retval.stop = input.LT(-1);

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return retval;
    }
    // $ANTLR end "appendix"



    // $ANTLR start "count"
    public final int count() throws RecognitionException {
        // Returns N for "*N" and 1 when no star follows.
        int c = 0;

        Token i=null;

        try {
            int alt18=2;
            int LA18_0 = input.LA(1);

            // Without a star, the next token must be one that can follow a reference: end of
            // input, '|', '}', '+' or a CAPNAME.
            if ( (LA18_0==STAR) ) {
                alt18=1;
            }
            else if ( (LA18_0==EOF||LA18_0==VERTLINE||(LA18_0>=CLOSECURLY && LA18_0<=PLUS)||LA18_0==CAPNAME) ) {
                alt18=2;
            }
            else {
                if (state.backtracking>0) {state.failed=true; return c;}
                NoViableAltException nvae =
                    new NoViableAltException("", 18, 0, input);

                throw nvae;
            }
            switch (alt18) {
                case 1 :
                    {
                    match(input,STAR,FOLLOW_STAR_in_count1524);
                    if (state.failed) return c;

                    i=(Token)match(input,INTEGER,FOLLOW_INTEGER_in_count1526);
                    if (state.failed) return c;

                    // The INTEGER text is parsed in decimal and unboxed, so "*3" gives 3. Text
                    // outside the int range throws NumberFormatException, which is not caught
                    // here.
                    if ( state.backtracking==0 ) {c = new Integer((i!=null?i.getText():null));}

                    }
                    break;
                case 2 :
                    {
                    // Set only when actions run. During a trial parse the default 0 is returned,
                    // and it is not used.
                    if ( state.backtracking==0 ) {c = 1;}

                    }
                    break;

                    }
        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        finally {
        }
        return c;
    }
    // $ANTLR end "count"

    // $ANTLR start synpred1_PiParser
    public final void synpred1_PiParser_fragment() throws RecognitionException {   
        {
        // Runs only inside synpred1 with backtracking raised, so process() and definitions() match
        // tokens without calling the builder or changing fields.
        pushFollow(FOLLOW_process_in_synpred1_PiParser193);
        process();

        state._fsp--;
        if (state.failed) return ;

        }


        // The trial covers the remaining definitions as well, so a process is chosen only when
        // everything after it also parses.
        pushFollow(FOLLOW_definitions_in_synpred1_PiParser195);
        definitions();

        state._fsp--;
        if (state.failed) return ;


        }
    // $ANTLR end synpred1_PiParser

    // $ANTLR start synpred2_PiParser
    public final void synpred2_PiParser_fragment() throws RecognitionException {   
        {
        // Tests whether the braces hold only '|'-joined process references. A '+' or an action
        // makes the trial fail.
        match(input,OPENCURLY,FOLLOW_OPENCURLY_in_synpred2_PiParser601);
        if (state.failed) return ;

        pushFollow(FOLLOW_parallel_in_synpred2_PiParser603);
        parallel();

        state._fsp--;
        if (state.failed) return ;

        match(input,CLOSECURLY,FOLLOW_CLOSECURLY_in_synpred2_PiParser605);
        if (state.failed) return ;

        }

    }
    // $ANTLR end synpred2_PiParser

    public final boolean synpred1_PiParser() {
        // Raising backtracking turns match failures into state.failed and suppresses all semantic
        // actions. The mark records the stream position to return to.
        state.backtracking++;
        int start = input.mark();
        try {
            synpred1_PiParser_fragment(); // can never throw exception
        } catch (RecognitionException re) {
            System.err.println("impossible: "+re);
        }
        // Success is read before failed is cleared, and the rewind restores the stream so that the
        // chosen alternative parses again from the same token.
        boolean success = !state.failed;
        input.rewind(start);
        state.backtracking--;
        // failed is cleared so that the outcome of the trial does not stop the real parse that
        // follows.
        state.failed=false;
        return success;
    }
    public final boolean synpred2_PiParser() {
        state.backtracking++;
        int start = input.mark();
        try {
            synpred2_PiParser_fragment(); // can never throw exception
        } catch (RecognitionException re) {
            System.err.println("impossible: "+re);
        }
        boolean success = !state.failed;
        input.rewind(start);
        state.backtracking--;
        state.failed=false;
        return success;
    }

    /*
     * Adds count uses of the named process with the given parameters to the map.
     */
    private void updateProcessMap(String name, ArrayList<String> params, int count, HashMap<String, HashMap<ArrayList<String>, Integer>> processes) {
        // Adds count to the tally for (name, parameter list), creating the inner map on first use.
        // The keys are ArrayLists compared by content, so two separately built lists with equal
        // elements update the same tally.
        HashMap<ArrayList<String>, Integer> attr = processes.get(name);
        if(attr == null){
            attr = new HashMap<ArrayList<String>, Integer>();
            processes.put(name, attr);
        }
        // A missing tally starts at 0. Example: counts 2 and then 1 for the same name and list
        // leave 3.
        Integer newCount = attr.get(params);
        if(newCount == null)
            newCount = 0;
        attr.put(params, count + newCount.intValue());
    }


 

    /**
     * Follow sets, one for each place where a token or subrule is matched. match() and recover()
     * use them to decide which tokens may follow at that point during error recovery.
     */
    public static final BitSet FOLLOW_path_in_system44 = new BitSet(new long[]{0x0000000080000020L});
    public static final BitSet FOLLOW_imports_in_system46 = new BitSet(new long[]{0x0000000080000000L});
    public static final BitSet FOLLOW_definitions_in_system48 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_PACKAGE_in_path90 = new BitSet(new long[]{0x0000000040000000L});
    public static final BitSet FOLLOW_PATH_in_path92 = new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_SEMI_in_path94 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_IMPORT_in_imports133 = new BitSet(new long[]{0x0000000040000000L});
    public static final BitSet FOLLOW_PATH_in_imports135 = new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_SEMI_in_imports137 = new BitSet(new long[]{0x0000000000000020L});
    public static final BitSet FOLLOW_imports_in_imports139 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_process_in_definitions200 = new BitSet(new long[]{0x0000000080000000L});
    public static final BitSet FOLLOW_definitions_in_definitions204 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_piaction_in_definitions249 = new BitSet(new long[]{0x0000000080000000L});
    public static final BitSet FOLLOW_definitions_in_definitions253 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_CAPNAME_in_process307 = new BitSet(new long[]{0x0000000000000200L});
    public static final BitSet FOLLOW_OPENBRACE_in_process309 = new BitSet(new long[]{0x0000000020000400L});
    public static final BitSet FOLLOW_parameters_in_process311 = new BitSet(new long[]{0x0000000000000400L});
    public static final BitSet FOLLOW_CLOSEBRACE_in_process313 = new BitSet(new long[]{0x0000000000100000L});
    public static final BitSet FOLLOW_COLON_in_process315 = new BitSet(new long[]{0x0000000000800000L});
    public static final BitSet FOLLOW_EQUALS_in_process317 = new BitSet(new long[]{0x0000000020008000L});
    public static final BitSet FOLLOW_declaration_in_process319 = new BitSet(new long[]{0x0000000020008000L});
    public static final BitSet FOLLOW_body_in_process321 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_NAME_in_parameters374 = new BitSet(new long[]{0x0000000000200000L});
    public static final BitSet FOLLOW_COMMA_in_parameters376 = new BitSet(new long[]{0x0000000020000000L});
    public static final BitSet FOLLOW_parameters_in_parameters380 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_NAME_in_parameters410 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_NAME_in_declaration479 = new BitSet(new long[]{0x0000000002000000L});
    public static final BitSet FOLLOW_AT_in_declaration481 = new BitSet(new long[]{0x0000000010000000L});
    public static final BitSet FOLLOW_DOUBLE_in_declaration483 = new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_SEMI_in_declaration485 = new BitSet(new long[]{0x0000000020000000L});
    public static final BitSet FOLLOW_declaration_in_declaration489 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_NAME_in_declaration522 = new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_SEMI_in_declaration524 = new BitSet(new long[]{0x0000000020000000L});
    public static final BitSet FOLLOW_declaration_in_declaration528 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_OPENCURLY_in_body610 = new BitSet(new long[]{0x0000000080000000L});
    public static final BitSet FOLLOW_parallel_in_body612 = new BitSet(new long[]{0x0000000000010000L});
    public static final BitSet FOLLOW_CLOSECURLY_in_body614 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_OPENCURLY_in_body646 = new BitSet(new long[]{0x0000000084000180L});
    public static final BitSet FOLLOW_summation_in_body648 = new BitSet(new long[]{0x0000000000010000L});
    public static final BitSet FOLLOW_CLOSECURLY_in_body650 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_procRef_in_parallel692 = new BitSet(new long[]{0x0000000000000042L});
    public static final BitSet FOLLOW_VERTLINE_in_parallel695 = new BitSet(new long[]{0x0000000080000000L});
    public static final BitSet FOLLOW_parallel_in_parallel699 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_procRef_in_summation771 = new BitSet(new long[]{0x0000000000020002L});
    public static final BitSet FOLLOW_PLUS_in_summation774 = new BitSet(new long[]{0x0000000084000180L});
    public static final BitSet FOLLOW_summation_in_summation776 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_actRef_in_summation812 = new BitSet(new long[]{0x0000000000020002L});
    public static final BitSet FOLLOW_PLUS_in_summation815 = new BitSet(new long[]{0x0000000084000180L});
    public static final BitSet FOLLOW_summation_in_summation817 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_CAPNAME_in_procRef862 = new BitSet(new long[]{0x0000000000000200L});
    public static final BitSet FOLLOW_OPENBRACE_in_procRef864 = new BitSet(new long[]{0x0000000020000400L});
    public static final BitSet FOLLOW_parameters_in_procRef866 = new BitSet(new long[]{0x0000000000000400L});
    public static final BitSet FOLLOW_CLOSEBRACE_in_procRef868 = new BitSet(new long[]{0x0000000001000000L});
    public static final BitSet FOLLOW_count_in_procRef870 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_action_in_actRef913 = new BitSet(new long[]{0x0000000000080002L});
    public static final BitSet FOLLOW_DOT_in_actRef916 = new BitSet(new long[]{0x0000000000008000L});
    public static final BitSet FOLLOW_OPENCURLY_in_actRef918 = new BitSet(new long[]{0x0000000084000180L});
    public static final BitSet FOLLOW_appendices_in_actRef920 = new BitSet(new long[]{0x0000000000010000L});
    public static final BitSet FOLLOW_CLOSECURLY_in_actRef922 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_DOT_in_actRef926 = new BitSet(new long[]{0x0000000084000180L});
    public static final BitSet FOLLOW_appendix_in_actRef930 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_OPENSQUARED_in_values975 = new BitSet(new long[]{0x0000000020004000L});
    public static final BitSet FOLLOW_parameters_in_values977 = new BitSet(new long[]{0x0000000000004000L});
    public static final BitSet FOLLOW_CLOSESQUARED_in_values979 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_CAPNAME_in_piaction1051 = new BitSet(new long[]{0x0000000000000200L});
    public static final BitSet FOLLOW_OPENBRACE_in_piaction1053 = new BitSet(new long[]{0x0000000020000400L});
    public static final BitSet FOLLOW_parameters_in_piaction1055 = new BitSet(new long[]{0x0000000000000400L});
    public static final BitSet FOLLOW_CLOSEBRACE_in_piaction1057 = new BitSet(new long[]{0x0000000000100000L});
    public static final BitSet FOLLOW_COLON_in_piaction1059 = new BitSet(new long[]{0x0000000000800000L});
    public static final BitSet FOLLOW_EQUALS_in_piaction1061 = new BitSet(new long[]{0x00000000A4000180L});
    public static final BitSet FOLLOW_declaration_in_piaction1063 = new BitSet(new long[]{0x0000000084000180L});
    public static final BitSet FOLLOW_action_in_piaction1065 = new BitSet(new long[]{0x0000000000080002L});
    public static final BitSet FOLLOW_DOT_in_piaction1068 = new BitSet(new long[]{0x0000000000008000L});
    public static final BitSet FOLLOW_OPENCURLY_in_piaction1070 = new BitSet(new long[]{0x0000000084000180L});
    public static final BitSet FOLLOW_appendices_in_piaction1072 = new BitSet(new long[]{0x0000000000010000L});
    public static final BitSet FOLLOW_CLOSECURLY_in_piaction1074 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_DOT_in_piaction1078 = new BitSet(new long[]{0x0000000084000180L});
    public static final BitSet FOLLOW_appendix_in_piaction1082 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_EXCLAMATION_in_sign1128 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_QUESTION_in_sign1183 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_appendix_in_appendices1273 = new BitSet(new long[]{0x0000000000000042L});
    public static final BitSet FOLLOW_VERTLINE_in_appendices1276 = new BitSet(new long[]{0x0000000084000180L});
    public static final BitSet FOLLOW_appendices_in_appendices1280 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_CAPNAME_in_appendix1316 = new BitSet(new long[]{0x0000000000000200L});
    public static final BitSet FOLLOW_OPENBRACE_in_appendix1318 = new BitSet(new long[]{0x0000000020000400L});
    public static final BitSet FOLLOW_parameters_in_appendix1320 = new BitSet(new long[]{0x0000000000000400L});
    public static final BitSet FOLLOW_CLOSEBRACE_in_appendix1322 = new BitSet(new long[]{0x0000000001000000L});
    public static final BitSet FOLLOW_count_in_appendix1324 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_action_in_appendix1356 = new BitSet(new long[]{0x0000000000080002L});
    public static final BitSet FOLLOW_DOT_in_appendix1359 = new BitSet(new long[]{0x0000000000008000L});
    public static final BitSet FOLLOW_OPENCURLY_in_appendix1361 = new BitSet(new long[]{0x0000000084000180L});
    public static final BitSet FOLLOW_appendices_in_appendix1363 = new BitSet(new long[]{0x0000000000010000L});
    public static final BitSet FOLLOW_CLOSECURLY_in_appendix1365 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_DOT_in_appendix1370 = new BitSet(new long[]{0x0000000084000180L});
    public static final BitSet FOLLOW_appendix_in_appendix1374 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_sign_in_action1434 = new BitSet(new long[]{0x0000000020000000L});
    public static final BitSet FOLLOW_NAME_in_action1438 = new BitSet(new long[]{0x0000000000002000L});
    public static final BitSet FOLLOW_values_in_action1440 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_TILDE_in_action1472 = new BitSet(new long[]{0x0000000020000000L});
    public static final BitSet FOLLOW_NAME_in_action1476 = new BitSet(new long[]{0x0000000000002000L});
    public static final BitSet FOLLOW_OPENSQUARED_in_action1478 = new BitSet(new long[]{0x0000000010000000L});
    public static final BitSet FOLLOW_DOUBLE_in_action1480 = new BitSet(new long[]{0x0000000000004000L});
    public static final BitSet FOLLOW_CLOSESQUARED_in_action1482 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_STAR_in_count1524 = new BitSet(new long[]{0x0000000008000000L});
    public static final BitSet FOLLOW_INTEGER_in_count1526 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_process_in_synpred1_PiParser193 = new BitSet(new long[]{0x0000000080000000L});
    public static final BitSet FOLLOW_definitions_in_synpred1_PiParser195 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_OPENCURLY_in_synpred2_PiParser601 = new BitSet(new long[]{0x0000000080000000L});
    public static final BitSet FOLLOW_parallel_in_synpred2_PiParser603 = new BitSet(new long[]{0x0000000000010000L});
    public static final BitSet FOLLOW_CLOSECURLY_in_synpred2_PiParser605 = new BitSet(new long[]{0x0000000000000002L});

}
