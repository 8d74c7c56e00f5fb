/*
 * Runs one statement against the KeyValueEntity table for a single key, as the block Room's
 * DBUtil.performSuspending calls with an open SQLiteConnection. op 0 deletes rows with that id and
 * returns Unit; any other op selects by id and returns the first matching entity or null. Each
 * statement is closed in a finally block, and any Throwable is rethrown unchanged through
 * sneakyThrow.
 */
package storage;

import androidx.room.util.SQLiteStatementUtil;

import entity.KeyValueEntity;
import entity.KeyValueId;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class KeyValueIdOperation implements Function1 {
    public final int op;
    public final KeyValueId key;

    /**
     * The store argument is not kept; op and key alone decide what invoke does.
     */
    public KeyValueIdOperation(KeyValueStore keyValueStore, KeyValueId keyValueId, int i) {
        this.op = i;
        this.key = keyValueId;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.op) {
                case 0:
                    SQLiteConnection connections = (SQLiteConnection) obj;
                    SQLiteStatement stmt = connections.prepare("delete from KeyValueEntity where id=?");
                    try {
                        String index = this.key.id;
                        // A null id is bound as NULL, and since id = NULL is never true in SQL,
                        // the statement then matches no rows.
                        if (index == null) {
                            stmt.bindNull((int) 1);
                        } else {
                            stmt.bindText(1, index);
                        }
                        // A single step runs the delete; it returns no rows to read.
                        stmt.step();
                        return Unit.INSTANCE;
                    } finally {
                        stmt.close();
                    }
                default:
                    SQLiteConnection sqliteConnection = (SQLiteConnection) obj;
                    SQLiteStatement stmt2 = sqliteConnection.prepare("select * from KeyValueEntity where id=?");
                    try {
                        String index2 = this.key.id;
                        if (index2 == null) {
                            stmt2.bindNull((int) 1);
                        } else {
                            stmt2.bindText(1, index2);
                        }
                        // Column positions are looked up by name before stepping, so a schema
                        // missing any of the three columns fails at once.
                        int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt2, "id");
                        int _columnIndexOfNamespace = SQLiteStatementUtil.getColumnIndexOrThrow(stmt2, "namespace");
                        int _columnIndexOfValue = SQLiteStatementUtil.getColumnIndexOrThrow(stmt2, "value");
                        KeyValueEntity keyValueEntity = null;
                        // Only the first row is read; with no match keyValueEntity stays null and
                        // null is returned.
                        if (stmt2.step()) {
                            boolean isNull = stmt2.isNull(_columnIndexOfId);
                            String _tmp = null;
                            if (!isNull) {
                                _tmp = stmt2.getText(_columnIndexOfId);
                            }
                            // A row whose id column is NULL cannot form a KeyValueId, so it ends
                            // in IllegalStateException instead of an entity.
                            KeyValueId keyValueId = _tmp != null ? new KeyValueId(_tmp) : null;
                            if (keyValueId != null) {
                                keyValueEntity = new KeyValueEntity(keyValueId, stmt2.getText(_columnIndexOfNamespace), stmt2.getText(_columnIndexOfValue));
                            } else {
                                throw new IllegalStateException("Expected NON-NULL 'com.cyreno.atom.storage.entities.webapp.KeyValueEntity.ID', but it was NULL.");
                            }
                        }
                        return keyValueEntity;
                    } finally {
                        stmt2.close();
                    }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Lets checked exceptions of the statement API pass without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
