package com.cyreno.webappkit.plugins;

import android.content.Context;

import org.sqlite.database.sqlite.SQLiteDatabase;
import org.sqlite.database.sqlite.SQLiteOpenHelper;

/**
 * Open helper for the bundled SQLite build (here the stand-in in stubs/, which hands on to
 * android.database.sqlite and needs no native library).
 */
public final class WebDynamicDbHelper extends SQLiteOpenHelper {

    public static final Object Companion = new Object();
    /**
     * Volatile so an instance published by one thread is seen fully by others.
     */
    public static volatile WebDynamicDbHelper instance;


    @Override
    public final void onCreate(SQLiteDatabase sQLiteDatabase) {
        sQLiteDatabase.getClass();
        // IF NOT EXISTS makes reruns harmless. The primary key allows one row per
        // bundle_identifier.
        sQLiteDatabase.execSQL("\n            CREATE TABLE IF NOT EXISTS web_dynamic (\n                bundle_identifier TEXT PRIMARY KEY\n            )\n        ");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
        sQLiteDatabase.getClass();
    }

    public WebDynamicDbHelper(Context context, String str, SQLiteDatabase.CursorFactory cursorFactory, int i) {
        super(context, str, cursorFactory, i);
    }

}
