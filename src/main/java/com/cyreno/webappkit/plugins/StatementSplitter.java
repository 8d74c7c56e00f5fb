/*
 * Splits a SQL script into statements at ';', but keeps semicolons that sit inside single-quoted
 * strings, BEGIN…END blocks or trigger bodies. It walks the text one character at a time and keeps
 * all of its state on a SqlStatementBuilder. Every character is copied into the current statement,
 * and a ';' that closes a statement is kept on it before the text is trimmed and stored. Text left
 * after the last ';' becomes a final statement, and statements made only of blanks and semicolons
 * are dropped.
 */
package com.cyreno.webappkit.plugins;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;
import kotlin.text.Regex;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class StatementSplitter {

    public static List<String> splitStatements(String sql) {
        sql.getClass();
        // Matches text made only of whitespace and semicolons; it is used both for the early exit
        // and for the final filter.
        Regex blankPattern = new Regex("^[\\s;]*$");
        if (blankPattern.matches(sql)) {
            return CollectionsKt.emptyList();
        }
        SqlStatementBuilder builder = new SqlStatementBuilder(sql);
        Set triggerKeywords = SqlStatementBuilder.triggerKeywords;
        ArrayList statements = builder.statements;
        StringBuilder current = builder.current;
        while (builder.position < sql.length()) {
            char ch = sql.charAt(builder.position);
            // A quote preceded by a backslash does not toggle quoting, so "'a\'b'" stays one
            // quoted run.
            boolean escaped = builder.position != 0 && sql.charAt(builder.position - 1) == '\\';
            if (ch == '\'' && !escaped) {
                builder.inQuotes ^= true;
                builder.append(sql.charAt(builder.position));
            } else if (builder.inQuotes) {
                // Inside quotes every character, ';' included, is copied with no keyword or split
                // checks.
                builder.append(ch);
            } else {
                boolean handled = false;
                if (!builder.inBlock) {
                    int start = builder.position;
                    // Leading whitespace is skipped so a keyword is found even when the scan sits
                    // on the spaces before it.
                    while (start < sql.length() && CharsKt.isWhitespace(sql.charAt(start))) {
                        start++;
                    }
                    if (start < sql.length()) {
                        Set keywords = SetsKt.plus(triggerKeywords, (Iterable) SqlStatementBuilder.routineKeywords);
                        boolean keywordFound = false;
                        for (Object keyword : keywords) {
                            if (builder.matchesKeyword(start, (String) keyword)) {
                                keywordFound = true;
                                break;
                            }
                        }
                        if (keywordFound) {
                            // Trigger bodies are only closed by a ';' that follows "END".
                            boolean isTrigger = false;
                            for (Object keyword : triggerKeywords) {
                                if (builder.matchesKeyword(start, (String) keyword)) {
                                    isTrigger = true;
                                    break;
                                }
                            }
                            // Only a trigger keyword sets inBlock, so routine statements still
                            // split at the first ';' at depth 0.
                            builder.inBlock = isTrigger;
                            builder.append(sql.charAt(builder.position));
                            handled = true;
                        }
                    }
                }
                if (!handled) {
                    // BEGIN and END count only at a word start, so the depth changes once per
                    // keyword even though every following letter is scanned too.
                    boolean atWordStart = builder.position == 0 || !Character.isLetterOrDigit(sql.charAt(builder.position - 1));
                    if (atWordStart && builder.matchesKeyword(builder.position, "BEGIN")) {
                        builder.blockDepth++;
                        builder.append(sql.charAt(builder.position));
                    } else if (atWordStart && builder.blockDepth > 0 && builder.matchesKeyword(builder.position, "END")) {
                        // An unmatched END, such as one closing a CASE expression, leaves the
                        // depth at 0 so later ';' characters still split.
                        builder.blockDepth--;
                        builder.append(sql.charAt(builder.position));
                    } else if (ch == ';') {
                        builder.append(';');
                        // A ';' inside an open BEGIN block never splits. For example, in "CREATE
                        // TRIGGER t ... BEGIN UPDATE y SET a=1; END;", depth is 1 at the first
                        // ';'. END then returns it to 0, and the last ';' completes the trigger.
                        if (builder.blockDepth == 0) {
                            boolean complete = true;
                            if (builder.inBlock) {
                                String upper = current.toString().toUpperCase(Locale.ROOT);
                                upper.getClass();
                                complete = StringsKt.endsWith(upper, "END;", false);
                            }
                            if (complete) {
                                // The stored statement keeps its trailing ';' and loses
                                // surrounding whitespace.
                                String statement = StringsKt.trim((CharSequence) current.toString()).toString();
                                if (statement.length() > 0) {
                                    statements.add(statement);
                                }
                                // Clearing current and inBlock starts the next statement fresh;
                                // blockDepth is already 0 here.
                                current.setLength(0);
                                builder.inBlock = false;
                            }
                        }
                    } else {
                        builder.append(ch);
                    }
                }
            }
            // Exactly one character is consumed per pass, whichever branch ran.
            builder.position++;
        }
        // Text after the last ';', such as "SELECT 2" in "SELECT 1; SELECT 2", is kept without a
        // semicolon; an unfinished trigger body also ends up here.
        String last = StringsKt.trim((CharSequence) current.toString()).toString();
        if (last.length() > 0) {
            statements.add(last);
        }
        Iterable collected = CollectionsKt.toList(statements);
        ArrayList result = new ArrayList<>();
        // Drops statements made only of semicolons. For example, "SELECT 1;;" first yields "SELECT
        // 1;" and ";", and only the first survives.
        for (Object statement : collected) {
            if (!blankPattern.matches((String) statement)) {
                result.add(statement);
            }
        }
        return result;
    }
}
