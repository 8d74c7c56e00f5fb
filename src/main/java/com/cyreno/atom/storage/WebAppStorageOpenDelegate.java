package com.cyreno.atom.storage;

import androidx.recyclerview.widget.v_2;
import androidx.room.h0_2;
import androidx.room.z0_2;

import builders.ListBuilder;

import com.bytedance.sdk.openadsdk.g0_2;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import sqlexec.SqlExecutor;
import sqlite.SqliteConnection;
import sqlite.SqliteStatement;

/**
 * Creates, drops, prepares and validates the schema of the web app database.
 */
public final class WebAppStorageOpenDelegate extends v_2 {
    public final WebAppStorage_Impl database;

    public WebAppStorageOpenDelegate(WebAppStorage_Impl webAppStorage_Impl) {
        // Schema version is 2. The first hash must stay equal to the identity_hash inserted into
        // room_master_table below, or the two disagree.
        super(2, "159dd30e5c5a9e899a7040ff23db2b2e", "3f870903ae40a30b5a6655d119f77529");
        this.database = webAppStorage_Impl;
    }

    @Override
    public final void a(SqliteConnection sqliteConnection) {
        // IF NOT EXISTS makes repeated runs harmless. The column definitions here must stay in
        // step with the expected columns in the validation method.
        SqlExecutor.execSql(sqliteConnection, "CREATE TABLE IF NOT EXISTS `KeyValueEntity` (`id` TEXT NOT NULL, `namespace` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`id`))");
        SqlExecutor.execSql(sqliteConnection, "CREATE TABLE IF NOT EXISTS `WebApp` (`bundleIdentifier` TEXT NOT NULL, `name` TEXT NOT NULL, `version` TEXT NOT NULL, `icon` TEXT NOT NULL, `description` TEXT NOT NULL, `filename` TEXT NOT NULL, `checksum` TEXT NOT NULL, `orientation` TEXT, `sourceType` INTEGER, `parts` TEXT, PRIMARY KEY(`bundleIdentifier`))");
        SqlExecutor.execSql(sqliteConnection, "CREATE TABLE IF NOT EXISTS `WebAppManifest` (`bundleIdentifier` TEXT NOT NULL, `name` TEXT NOT NULL, `version` TEXT NOT NULL, `icon` TEXT NOT NULL, `description` TEXT NOT NULL, `checksum` TEXT, `orientation` TEXT, PRIMARY KEY(`bundleIdentifier`))");
        SqlExecutor.execSql(sqliteConnection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps a single identity row however often this
        // runs.
        SqlExecutor.execSql(sqliteConnection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '159dd30e5c5a9e899a7040ff23db2b2e')");
    }

    @Override
    public final void c(SqliteConnection sqliteConnection) {
        // Only the three entity tables are dropped; room_master_table is left in place.
        SqlExecutor.execSql(sqliteConnection, "DROP TABLE IF EXISTS `KeyValueEntity`");
        SqlExecutor.execSql(sqliteConnection, "DROP TABLE IF EXISTS `WebApp`");
        SqlExecutor.execSql(sqliteConnection, "DROP TABLE IF EXISTS `WebAppManifest`");
    }

    @Override
    public final void r(SqliteConnection sqliteConnection) {
    }

    @Override
    public final void s(SqliteConnection sqliteConnection) {
        androidx.room.l_2 invalidationTracker = database.e();
        z0_2 trackerImpl = invalidationTracker.b;
        // The modification log setup below is skipped on read-only connections.
        SqliteStatement sqliteStatement = sqliteConnection.prepare("PRAGMA query_only");
        boolean queryOnly;
        try {
            sqliteStatement.step();
            // A non-zero query_only value means the connection cannot write.
            queryOnly = sqliteStatement.getLong(0) != 0L;
        } catch (Throwable e) {
            g0_2.f(sqliteStatement, e);
            throw e;
        }
        g0_2.f(sqliteStatement, null);

        // The modification log is only set up on writable connections
        if (!queryOnly) {
            SqlExecutor.execSql(sqliteConnection, "PRAGMA temp_store = MEMORY");
            SqlExecutor.execSql(sqliteConnection, "PRAGMA recursive_triggers = 1");
            // Dropping before the create means every writable open starts with an empty
            // modification log.
            SqlExecutor.execSql(sqliteConnection, "DROP TABLE IF EXISTS room_table_modification_log");
            if (trackerImpl.d) {
                SqlExecutor.execSql(sqliteConnection, "CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
            } else {
                SqlExecutor.execSql(sqliteConnection, kotlin.text.v_2.b0("CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)", "TEMP", ""));
            }
            androidx.room.p_2 state = trackerImpl.h;
            ReentrantLock reentrantLock = state.a;
            reentrantLock.lock();
            try {
                // The flag is written only while holding state.a, so readers that take the same
                // lock see a consistent value.
                state.d = true;
            } finally {
                reentrantLock.unlock();
            }
        }
        // Waits until no other thread holds the tracker lock
        synchronized (invalidationTracker.g) {
        }
    }

    @Override
    public final void t(SqliteConnection sqliteConnection) {
    }

    @Override
    public final void u(SqliteConnection sqliteConnection) {
        ListBuilder names = g0_2.l();
        // Names are collected fully before any DROP, so sqlite_master is not changed while it is
        // being read.
        SqliteStatement sqliteStatement = sqliteConnection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
            while (sqliteStatement.step()) {
                names.add(sqliteStatement.getText(0));
            }
        } catch (Throwable e) {
            g0_2.f(sqliteStatement, e);
            throw e;
        }
        g0_2.f(sqliteStatement, null);
        for (String name : (List<String>) (List) names.build()) {
            // Only triggers passing the room_fts_content_sync_ check are dropped; every other
            // trigger stays.
            if (kotlin.text.v_2.h0(name, "room_fts_content_sync_", false)) {
                SqlExecutor.execSql(sqliteConnection, "DROP TRIGGER IF EXISTS ".concat(name));
            }
        }
    }

    @Override
    public final h0_2 v(SqliteConnection sqliteConnection) {
        // Each table is compared with its expected shape in turn. Only the first mismatch is
        // reported, and later tables are not checked.
        Map keyValueColumns = new LinkedHashMap();
        keyValueColumns.put("id", new androidx.room.util.i_2(true, 1, "id", "TEXT", 1, null));
        keyValueColumns.put("namespace", new androidx.room.util.i_2(true, 0, "namespace", "TEXT", 1, null));
        keyValueColumns.put("value", new androidx.room.util.i_2(true, 0, "value", "TEXT", 1, null));
        LinkedHashSet keyValueForeignKeys = new LinkedHashSet();
        LinkedHashSet keyValueIndices = new LinkedHashSet();
        androidx.room.util.n_2 keyValueExpected = new androidx.room.util.n_2("KeyValueEntity", keyValueColumns, keyValueForeignKeys, keyValueIndices);
        androidx.room.util.n_2 keyValueFound = androidx.room.util.j_2.a(sqliteConnection, "KeyValueEntity");
        if (!keyValueExpected.equals(keyValueFound)) {
            return new h0_2(false, "KeyValueEntity(com.cyreno.atom.storage.entities.webapp.KeyValueEntity).\n Expected:\n" + keyValueExpected + "\n Found:\n" + keyValueFound);
        }
        Map webAppColumns = new LinkedHashMap();
        webAppColumns.put("bundleIdentifier", new androidx.room.util.i_2(true, 1, "bundleIdentifier", "TEXT", 1, null));
        webAppColumns.put("name", new androidx.room.util.i_2(true, 0, "name", "TEXT", 1, null));
        webAppColumns.put("version", new androidx.room.util.i_2(true, 0, "version", "TEXT", 1, null));
        webAppColumns.put("icon", new androidx.room.util.i_2(true, 0, "icon", "TEXT", 1, null));
        webAppColumns.put("description", new androidx.room.util.i_2(true, 0, "description", "TEXT", 1, null));
        webAppColumns.put("filename", new androidx.room.util.i_2(true, 0, "filename", "TEXT", 1, null));
        webAppColumns.put("checksum", new androidx.room.util.i_2(true, 0, "checksum", "TEXT", 1, null));
        // The entries for orientation, sourceType and parts differ from the ones above, matching
        // the columns left without NOT NULL in the CREATE statement.
        webAppColumns.put("orientation", new androidx.room.util.i_2(false, 0, "orientation", "TEXT", 1, null));
        webAppColumns.put("sourceType", new androidx.room.util.i_2(false, 0, "sourceType", "INTEGER", 1, null));
        webAppColumns.put("parts", new androidx.room.util.i_2(false, 0, "parts", "TEXT", 1, null));
        LinkedHashSet webAppForeignKeys = new LinkedHashSet();
        LinkedHashSet webAppIndices = new LinkedHashSet();
        androidx.room.util.n_2 webAppExpected = new androidx.room.util.n_2("WebApp", webAppColumns, webAppForeignKeys, webAppIndices);

        androidx.room.util.n_2 webAppFound = androidx.room.util.j_2.a(sqliteConnection, "WebApp");
        if (!webAppExpected.equals(webAppFound)) {
            return new h0_2(false, "WebApp(com.cyreno.atom.storage.entities.webapp.WebApp).\n Expected:\n" + webAppExpected + "\n Found:\n" + webAppFound);
        }
        Map manifestColumns = new LinkedHashMap();
        manifestColumns.put("bundleIdentifier", new androidx.room.util.i_2(true, 1, "bundleIdentifier", "TEXT", 1, null));
        manifestColumns.put("name", new androidx.room.util.i_2(true, 0, "name", "TEXT", 1, null));
        manifestColumns.put("version", new androidx.room.util.i_2(true, 0, "version", "TEXT", 1, null));
        manifestColumns.put("icon", new androidx.room.util.i_2(true, 0, "icon", "TEXT", 1, null));
        manifestColumns.put("description", new androidx.room.util.i_2(true, 0, "description", "TEXT", 1, null));
        // Here checksum differs from the WebApp table, matching its nullable column in this
        // table's CREATE statement.
        manifestColumns.put("checksum", new androidx.room.util.i_2(false, 0, "checksum", "TEXT", 1, null));
        manifestColumns.put("orientation", new androidx.room.util.i_2(false, 0, "orientation", "TEXT", 1, null));
        LinkedHashSet manifestForeignKeys = new LinkedHashSet();
        LinkedHashSet manifestIndices = new LinkedHashSet();
        androidx.room.util.n_2 manifestExpected = new androidx.room.util.n_2("WebAppManifest", manifestColumns, manifestForeignKeys, manifestIndices);
        androidx.room.util.n_2 manifestFound = androidx.room.util.j_2.a(sqliteConnection, "WebAppManifest");
        if (!manifestExpected.equals(manifestFound)) {
            return new h0_2(false, "WebAppManifest(com.cyreno.atom.storage.entities.webapp.WebAppManifest).\n Expected:\n" + manifestExpected + "\n Found:\n" + manifestFound);
        }
        // Success is reported only when all three tables match.
        return new h0_2(true, null);
    }
}
