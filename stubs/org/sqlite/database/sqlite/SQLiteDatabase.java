package org.sqlite.database.sqlite;

import android.database.Cursor;

/**
 * Stand-in for the sqlite.org Android bindings' SQLiteDatabase (not served): hands every call on
 * to the platform's android.database.sqlite.SQLiteDatabase. Only the members the app calls.
 */
public final class SQLiteDatabase {
    /** The bindings' cursor factory type; the stand-in opens databases with the platform's default. */
    public interface CursorFactory {
    }

    final android.database.sqlite.SQLiteDatabase db;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    public void execSQL(String sql) {
        db.execSQL(sql);
    }

    public void execSQL(String sql, Object[] bindArgs) {
        db.execSQL(sql, bindArgs);
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return db.rawQuery(sql, selectionArgs);
    }

    public void beginTransaction() {
        db.beginTransaction();
    }

    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public void endTransaction() {
        db.endTransaction();
    }
}
