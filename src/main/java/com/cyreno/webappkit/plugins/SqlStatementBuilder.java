/*
 * Holds the mutable scanning state StatementSplitter works on while splitting SQL text. That state
 * is the source string, the scan position, the quote and trigger flags, the BEGIN depth, the
 * statement being built and the finished statements. matchesKeyword checks whether a keyword
 * starts at a given index.
 */
package com.cyreno.webappkit.plugins;

import kotlin.collections.ArraysKt;

import java.util.ArrayList;
import java.util.Set;

public final class SqlStatementBuilder {
    public static final StatementSplitter Companion = new StatementSplitter();
    /**
     * Keywords must be upper case, because matchesKeyword upper-cases only the SQL side before
     * comparing.
     */
    public static final Set triggerKeywords = ArraysKt.toSet(new String[]{"CREATE TRIGGER", "DROP TRIGGER"});
    public static final Set routineKeywords = ArraysKt.toSet(new String[]{"CREATE PROCEDURE", "CREATE FUNCTION", "DROP PROCEDURE", "DROP FUNCTION"});
    public boolean inQuotes;
    public boolean inBlock;
    public int blockDepth;
    public int position;
    public final String sql;
    public final StringBuilder current;
    public final ArrayList statements;

    public SqlStatementBuilder(String sql) {
        sql.getClass();
        this.sql = sql;
        current = new StringBuilder();
        statements = new ArrayList<>();
    }

    public final void append(char c) {
        current.append(c);
    }

    // Case-insensitive match of an upper-case keyword at the index, not followed by a letter or digit.
    public final boolean matchesKeyword(int index, String keyword) {
        int end = keyword.length() + index;
        String sql = this.sql;
        if (end > sql.length()) {
            return false;
        }
        int length = keyword.length();
        for (int offset = 0; offset < length; offset++) {
            if (Character.toUpperCase(sql.charAt(index + offset)) != keyword.charAt(offset)) {
                return false;
            }
        }
        int next = keyword.length() + index;
        // The boundary test stops "END" from matching inside "ENDING", while at "END;" the next
        // character is ';', so it matches.
        return next >= sql.length() || !Character.isLetterOrDigit(sql.charAt(next));
    }
}
