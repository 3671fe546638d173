/*
 * Part of the stand-in for Microsoft SQL Server used by tests and the demo start
 * (speaks the TDS subset that jTDS 1.3.1 uses; the SQL is executed by H2).
 *
 * SqlScript: the small bits of T-SQL text handling the stand-in needs: splitting a
 * batch or a script into statements, recognising "exec NAME arg, ...", reading the
 * literal arguments of such a call and turning sp_executesql markers (@P0, @P1, ...)
 * into JDBC "?" parameters.
 */
package stubs.sqlserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class SqlScript {

    private SqlScript() {
    }

    /** Words that start a new statement when they begin a line of a client batch. */
    private static final Set<String> LINE_STARTERS =
            Set.of("EXEC", "EXECUTE", "SET", "IF", "INSERT", "UPDATE", "DELETE");

    /**
     * Splits text into statements on ';' outside quotes, [brackets], comments and $$..$$
     * blocks. Comments are dropped. With {@code clientBatch} a line starting with one of
     * {@link #LINE_STARTERS} also starts a new statement (T-SQL batches need no ';'; jTDS
     * itself sends "SELECT @@MAX_PRECISION\r\nSET ...\r\nSET ..."), except SET inside an
     * UPDATE/MERGE and INSERT/UPDATE/DELETE after a WITH.
     */
    static List<String> split(String text, boolean clientBatch) {
        List<String> out = new ArrayList<>();
        StringBuilder cur = new StringBuilder();
        int n = text.length();
        int i = 0;
        while (i < n) {
            char c = text.charAt(i);
            if (c == '\'' || c == '"' || c == '[') {
                int end = skipQuoted(text, i);
                cur.append(text, i, end);
                i = end;
            } else if (text.startsWith("$$", i)) {
                int end = text.indexOf("$$", i + 2);
                end = end < 0 ? n : end + 2;
                cur.append(text, i, end);
                i = end;
            } else if (text.startsWith("--", i)) {
                while (i < n && text.charAt(i) != '\n') {
                    i++;
                }
            } else if (text.startsWith("/*", i)) {
                int end = text.indexOf("*/", i + 2);
                i = end < 0 ? n : end + 2;
                cur.append(' ');
            } else if (c == ';') {
                addStatement(out, cur);
                i++;
            } else if (c == '\n' && clientBatch && startsNewStatement(cur, text, i + 1)) {
                addStatement(out, cur);
                i++;
            } else {
                cur.append(c);
                i++;
            }
        }
        addStatement(out, cur);
        return out;
    }

    private static void addStatement(List<String> out, StringBuilder cur) {
        String s = cur.toString().trim();
        if (!s.isEmpty()) {
            out.add(s);
        }
        cur.setLength(0);
    }

    private static boolean startsNewStatement(StringBuilder cur, String text, int from) {
        String word = firstWord(text.substring(from));
        if (!LINE_STARTERS.contains(word) || cur.toString().isBlank()) {
            return false;
        }
        String soFar = " " + cur.toString().toUpperCase(Locale.ROOT).replaceAll("\\s+", " ") + " ";
        if (word.equals("SET")) {
            return !soFar.contains(" UPDATE ");
        }
        if (!word.equals("EXEC") && !word.equals("EXECUTE") && !word.equals("IF")) {
            return !soFar.startsWith(" WITH ");
        }
        return true;
    }

    /** The first word of the text, upper-cased ("" if it does not start with a letter). */
    static String firstWord(String text) {
        Matcher m = Pattern.compile("^\\s*([A-Za-z_]+)").matcher(text);
        return m.find() ? m.group(1).toUpperCase(Locale.ROOT) : "";
    }

    /** Index just after the quoted text ('..', "..", [..]) starting at {@code start}. */
    private static int skipQuoted(String text, int start) {
        char close = text.charAt(start) == '[' ? ']' : text.charAt(start);
        int i = start + 1;
        while (i < text.length()) {
            if (text.charAt(i) == close) {
                if (i + 1 < text.length() && text.charAt(i + 1) == close) {
                    i += 2; // doubled quote is an escaped quote
                    continue;
                }
                return i + 1;
            }
            i++;
        }
        // An unclosed quote or bracket here just runs to the end of the text, where SQL Server
        // would report an error.
        return text.length();
    }

    /** A parsed "exec NAME a, b": the bare procedure name and the raw argument texts. */
    record Exec(String name, List<String> args) {
    }

    private static final String NAME_PART = "(?:\\[[^\\]]+\\]|[\\w#$@]+)";
    private static final Pattern EXEC = Pattern.compile(
            "(?is)^EXEC(?:UTE)?\\s+(" + NAME_PART + "(?:\\s*\\.\\s*" + NAME_PART + ")*)(?:\\s+(.*))?$");

    /** Parses "exec [dbo].[NAME] a, b" (case-insensitive, brackets optional); null if not an exec. */
    static Exec parseExec(String statement) {
        Matcher m = EXEC.matcher(statement.trim());
        // exec @variable gives null here, although SQL Server can execute a procedure named by a
        // variable.
        if (!m.matches() || m.group(1).startsWith("@")) {
            return null;
        }
        String[] parts = m.group(1).split("\\s*\\.\\s*");
        String name = parts[parts.length - 1];
        if (name.startsWith("[")) {
            name = name.substring(1, name.length() - 1);
        }
        List<String> args = new ArrayList<>();
        String rest = m.group(2) == null ? "" : m.group(2).trim();
        if (!rest.isEmpty()) {
            StringBuilder cur = new StringBuilder();
            int depth = 0;
            int i = 0;
            while (i < rest.length()) {
                char c = rest.charAt(i);
                if (c == '\'' || c == '"' || c == '[') {
                    int end = skipQuoted(rest, i);
                    cur.append(rest, i, end);
                    i = end;
                    continue;
                }
                if (c == '(') {
                    depth++;
                } else if (c == ')') {
                    depth--;
                } else if (c == ',' && depth == 0) {
                    args.add(cur.toString().trim());
                    cur.setLength(0);
                    i++;
                    continue;
                }
                cur.append(c);
                i++;
            }
            args.add(cur.toString().trim());
        }
        return new Exec(name, args);
    }

    private static final Pattern MARKER = Pattern.compile("(?i)@P(\\d+)");
    private static final Pattern NAMED_ARG = Pattern.compile("(?s)^@\\w+\\s*=\\s*(.*)$");
    private static final Pattern NUMBER = Pattern.compile("[-+]?(\\d+\\.?\\d*|\\.\\d+)([eE][-+]?\\d+)?");

    /**
     * The value of one exec argument: a marker @Pn (the n-th bound value), 'text' or
     * N'text' (with '' escapes), a number, 0x hex bytes, NULL/DEFAULT, or any other bare
     * word as text. "@name = value" is accepted and the name ignored.
     */
    static Object argumentValue(String arg, List<Object> bound) throws java.sql.SQLException {
        // The name in "@name = value" is dropped, so arguments bind by position. SQL Server binds
        // named arguments by name, in any order.
        Matcher named = NAMED_ARG.matcher(arg);
        if (named.matches()) {
            arg = named.group(1).trim();
        }
        if (MARKER.matcher(arg).matches()) {
            int index = Integer.parseInt(arg.substring(2));
            if (index >= bound.size()) {
                throw new java.sql.SQLException("No value bound for parameter " + arg);
            }
            return bound.get(index);
        }
        if (arg.startsWith("'") || arg.regionMatches(true, 0, "N'", 0, 2)) {
            String body = arg.substring(arg.indexOf('\'') + 1);
            if (body.endsWith("'")) {
                body = body.substring(0, body.length() - 1);
            }
            return body.replace("''", "'");
        }
        // DEFAULT gives null here, whereas SQL Server uses the parameter's declared default.
        if (arg.equalsIgnoreCase("NULL") || arg.equalsIgnoreCase("DEFAULT") || arg.isEmpty()) {
            return null;
        }
        if (arg.regionMatches(true, 0, "0x", 0, 2)) {
            String hex = arg.substring(2);
            byte[] bytes = new byte[hex.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
            return bytes;
        }
        if (NUMBER.matcher(arg).matches()) {
            BigDecimal d = new BigDecimal(arg.startsWith("+") ? arg.substring(1) : arg);
            if (d.scale() <= 0) {
                try {
                    // Whole numbers beyond the int range become long here, while SQL Server types
                    // such a literal as decimal. An exponent form also differs: 1e3 has scale -3,
                    // so it becomes the int 1000 here but a float in SQL Server.
                    long l = d.longValueExact();
                    return l == (int) l ? (Object) (int) l : (Object) l;
                } catch (ArithmeticException tooBig) {
                    return d;
                }
            }
            return d;
        }
        return arg; // bare word, e.g. exec P abc
    }

    /**
     * Replaces the sp_executesql markers @P0, @P1, ... (outside quotes and brackets) by "?"
     * and appends the matching bound values, in order of appearance, to {@code binds}.
     */
    static String bindMarkers(String sql, List<Object> bound, List<Object> binds) throws java.sql.SQLException {
        StringBuilder out = new StringBuilder(sql.length());
        int i = 0;
        while (i < sql.length()) {
            char c = sql.charAt(i);
            if (c == '\'' || c == '"' || c == '[') {
                int end = skipQuoted(sql, i);
                out.append(sql, i, end);
                i = end;
                continue;
            }
            Matcher m = MARKER.matcher(sql).region(i, sql.length());
            boolean wordBefore = i > 0 && (Character.isLetterOrDigit(sql.charAt(i - 1)) || sql.charAt(i - 1) == '@');
            if (c == '@' && !wordBefore && m.lookingAt()
                    && (m.end() == sql.length() || !Character.isLetterOrDigit(sql.charAt(m.end())))) {
                int index = Integer.parseInt(m.group(1));
                if (index >= bound.size()) {
                    throw new java.sql.SQLException("No value bound for parameter @P" + index);
                }
                binds.add(bound.get(index));
                out.append('?');
                i = m.end();
                continue;
            }
            out.append(c);
            i++;
        }
        return out.toString();
    }
}
