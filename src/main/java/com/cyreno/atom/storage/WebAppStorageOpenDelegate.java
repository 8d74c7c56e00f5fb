/*
 * Tells Room how to create, drop, migrate and validate the three-table web app database. The
 * constructor hands schema version 2 and two identity hashes to the base class; createAllTables
 * builds KeyValueEntity, WebApp and WebAppManifest plus room_master_table holding the first hash.
 * onValidateSchema compares each live table with the expected columns and stops at the first
 * mismatch, onOpen starts the database's invalidation tracker, and onPreMigrate drops triggers
 * named with the room_fts_content_sync_ prefix.
 */
package com.cyreno.atom.storage;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import kotlin.jdk7.AutoCloseableKt;
import kotlin.text.StringsKt;

public final class WebAppStorageOpenDelegate extends RoomOpenDelegate {
    /**
     * Database whose invalidation tracker is set up on each open.
     */
    public final WebAppStorage_Impl database;

    public WebAppStorageOpenDelegate(WebAppStorage_Impl webAppStorage_Impl) {
        // The first hash is the same string written into room_master_table by createAllTables, so
        // the two must stay identical.
        super(2, "159dd30e5c5a9e899a7040ff23db2b2e", "3f613e21684866f71d834fcb632851ba");
        this.database = webAppStorage_Impl;
    }

    @Override
    public final void createAllTables(SQLiteConnection sqliteConnection) {
        // Every CREATE uses IF NOT EXISTS so rerunning against a partly built file does not fail;
        // KeyValueEntity is keyed on id alone, so one id cannot appear under two namespaces.
        SQLite.execSQL(sqliteConnection, "CREATE TABLE IF NOT EXISTS `KeyValueEntity` (`id` TEXT NOT NULL, `namespace` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // In WebApp only orientation, sourceType and parts are nullable; every other column is NOT
        // NULL, matching the expectations built in onValidateSchema.
        SQLite.execSQL(sqliteConnection, "CREATE TABLE IF NOT EXISTS `WebApp` (`bundleIdentifier` TEXT NOT NULL, `name` TEXT NOT NULL, `version` TEXT NOT NULL, `icon` TEXT NOT NULL, `description` TEXT NOT NULL, `filename` TEXT NOT NULL, `checksum` TEXT NOT NULL, `orientation` TEXT, `sourceType` INTEGER, `parts` TEXT, PRIMARY KEY(`bundleIdentifier`))");
        // WebAppManifest shares WebApp's key and descriptive columns but has no filename,
        // sourceType or parts, and its checksum is nullable.
        SQLite.execSQL(sqliteConnection, "CREATE TABLE IF NOT EXISTS `WebAppManifest` (`bundleIdentifier` TEXT NOT NULL, `name` TEXT NOT NULL, `version` TEXT NOT NULL, `icon` TEXT NOT NULL, `description` TEXT NOT NULL, `checksum` TEXT, `orientation` TEXT, PRIMARY KEY(`bundleIdentifier`))");
        SQLite.execSQL(sqliteConnection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // A fixed row id with INSERT OR REPLACE keeps a single identity row even if this runs more
        // than once.
        SQLite.execSQL(sqliteConnection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '159dd30e5c5a9e899a7040ff23db2b2e')");
    }

    @Override
    public final void dropAllTables(SQLiteConnection sqliteConnection) {
        // Only the three entity tables are dropped; room_master_table is left in place here.
        SQLite.execSQL(sqliteConnection, "DROP TABLE IF EXISTS `KeyValueEntity`");
        SQLite.execSQL(sqliteConnection, "DROP TABLE IF EXISTS `WebApp`");
        SQLite.execSQL(sqliteConnection, "DROP TABLE IF EXISTS `WebAppManifest`");
    }

    @Override
    public final void onCreate(SQLiteConnection sqliteConnection) {
    }

    @Override
    public final void onOpen(SQLiteConnection sqliteConnection) {
        // Sets up the modification log and its triggers, as the invalidation tracker needs.
        database.initInvalidationTracker(sqliteConnection);
    }

    @Override
    public final void onPostMigrate(SQLiteConnection sqliteConnection) {
    }

    @Override
    public final void onPreMigrate(SQLiteConnection sqliteConnection) {
        // Trigger names are gathered and the statement closed before any DROP runs, so the schema
        // changes only after the read over sqlite_master has finished.
        List<String> names = new ArrayList<>();
        SQLiteStatement sqliteStatement = sqliteConnection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
            while (sqliteStatement.step()) {
                names.add(sqliteStatement.getText(0));
            }
        } catch (Throwable e) {
            AutoCloseableKt.closeFinally(sqliteStatement, e);
            throw e;
        }
        AutoCloseableKt.closeFinally(sqliteStatement, null);
        for (String name : names) {
            // Case-sensitive prefix match (ignoreCase false):
            // room_fts_content_sync_x_BEFORE_UPDATE is dropped, while my_trigger or
            // ROOM_FTS_CONTENT_SYNC_x is kept.
            if (StringsKt.startsWith(name, "room_fts_content_sync_", false)) {
                SQLite.execSQL(sqliteConnection, "DROP TRIGGER IF EXISTS ".concat(name));
            }
        }
    }

    @Override
    public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection sqliteConnection) {
        // Each Column takes name, type, notNull, primary-key position, default value and origin;
        // position 1 marks the sole key column and 0 a non-key column.
        Map keyValueColumns = new LinkedHashMap();
        keyValueColumns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        keyValueColumns.put("namespace", new TableInfo.Column("namespace", "TEXT", true, 0, null, 1));
        keyValueColumns.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
        // The expected table declares no foreign keys and no indices.
        LinkedHashSet keyValueForeignKeys = new LinkedHashSet();
        LinkedHashSet keyValueIndices = new LinkedHashSet();
        TableInfo keyValueExpected = new TableInfo("KeyValueEntity", keyValueColumns, keyValueForeignKeys, keyValueIndices);
        // TableInfo.read inspects this table's schema in the live file over the same connection.
        TableInfo keyValueFound = TableInfo.read(sqliteConnection, "KeyValueEntity");
        // Tables are checked in order KeyValueEntity, WebApp, WebAppManifest and the first
        // mismatch returns at once, so later tables go unreported; the message lists expected then
        // found.
        if (!keyValueExpected.equals(keyValueFound)) {
            return new RoomOpenDelegate.ValidationResult(false, "KeyValueEntity(com.cyreno.atom.storage.entities.webapp.KeyValueEntity).\n Expected:\n" + keyValueExpected + "\n Found:\n" + keyValueFound);
        }
        Map webAppColumns = new LinkedHashMap();
        webAppColumns.put("bundleIdentifier", new TableInfo.Column("bundleIdentifier", "TEXT", true, 1, null, 1));
        webAppColumns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        webAppColumns.put("version", new TableInfo.Column("version", "TEXT", true, 0, null, 1));
        webAppColumns.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, 1));
        webAppColumns.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        webAppColumns.put("filename", new TableInfo.Column("filename", "TEXT", true, 0, null, 1));
        // checksum is NOT NULL here but nullable in WebAppManifest; the CREATE statement and this
        // expectation must change together or a freshly created file fails its own validation.
        webAppColumns.put("checksum", new TableInfo.Column("checksum", "TEXT", true, 0, null, 1));
        webAppColumns.put("orientation", new TableInfo.Column("orientation", "TEXT", false, 0, null, 1));
        webAppColumns.put("sourceType", new TableInfo.Column("sourceType", "INTEGER", false, 0, null, 1));
        webAppColumns.put("parts", new TableInfo.Column("parts", "TEXT", false, 0, null, 1));
        LinkedHashSet webAppForeignKeys = new LinkedHashSet();
        LinkedHashSet webAppIndices = new LinkedHashSet();
        TableInfo webAppExpected = new TableInfo("WebApp", webAppColumns, webAppForeignKeys, webAppIndices);

        TableInfo webAppFound = TableInfo.read(sqliteConnection, "WebApp");
        if (!webAppExpected.equals(webAppFound)) {
            return new RoomOpenDelegate.ValidationResult(false, "WebApp(com.cyreno.atom.storage.entities.webapp.WebApp).\n Expected:\n" + webAppExpected + "\n Found:\n" + webAppFound);
        }
        Map manifestColumns = new LinkedHashMap();
        manifestColumns.put("bundleIdentifier", new TableInfo.Column("bundleIdentifier", "TEXT", true, 1, null, 1));
        manifestColumns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        manifestColumns.put("version", new TableInfo.Column("version", "TEXT", true, 0, null, 1));
        manifestColumns.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, 1));
        manifestColumns.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        manifestColumns.put("checksum", new TableInfo.Column("checksum", "TEXT", false, 0, null, 1));
        manifestColumns.put("orientation", new TableInfo.Column("orientation", "TEXT", false, 0, null, 1));
        LinkedHashSet manifestForeignKeys = new LinkedHashSet();
        LinkedHashSet manifestIndices = new LinkedHashSet();
        TableInfo manifestExpected = new TableInfo("WebAppManifest", manifestColumns, manifestForeignKeys, manifestIndices);
        TableInfo manifestFound = TableInfo.read(sqliteConnection, "WebAppManifest");
        if (!manifestExpected.equals(manifestFound)) {
            return new RoomOpenDelegate.ValidationResult(false, "WebAppManifest(com.cyreno.atom.storage.entities.webapp.WebAppManifest).\n Expected:\n" + manifestExpected + "\n Found:\n" + manifestFound);
        }
        // Reached only when all three tables match, with no message on success.
        return new RoomOpenDelegate.ValidationResult(true, null);
    }
}
