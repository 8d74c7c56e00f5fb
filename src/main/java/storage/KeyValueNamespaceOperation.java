/*
 * Bundles three behaviors behind one Function1, selected by op: 0 reads every KeyValueEntity row
 * in a namespace, 1 deletes them, and any other value combines a string argument with the
 * namespace. The first two expect an SQLiteConnection from Room's DBUtil.performSuspending and
 * close their statement in a finally block; the last expects a String. Throwables are rethrown
 * unchanged.
 */
package storage;

import androidx.room.util.SQLiteStatementUtil;

import java.util.ArrayList;
import java.util.List;

import entity.KeyValueEntity;
import entity.KeyValueId;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import kotlin.Unit;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class KeyValueNamespaceOperation implements Function1 {
    public final int op;
    /**
     * Bound as the namespace parameter in ops 0 and 1, and used as the prefix in the string op.
     */
    public final String $namespace;

    /**
     * Fixes op 0, the namespace query; the store argument is not kept.
     */
    public KeyValueNamespaceOperation(String str, KeyValueStore keyValueStore) {
        this.op = 0;
        this.$namespace = str;
    }

    /**
     * Op 1: deletes the namespace.
     */
    public KeyValueNamespaceOperation(String str) {
        this(str, 1);
    }

    /**
     * Any op other than 0 and 1 makes invoke treat its argument as a String, not a connection.
     */
    public KeyValueNamespaceOperation(String str, int i) {
        this.op = i;
        this.$namespace = str;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.op) {
                case 0:
                    SQLiteConnection connections = (SQLiteConnection) obj;
                    SQLiteStatement stmt = connections.prepare("select * from KeyValueEntity where namespace=?");
                    try {
                        stmt.bindText(1, this.$namespace);
                        int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id");
                        int _columnIndexOfNamespace = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "namespace");
                        int _columnIndexOfValue = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "value");
                        // Rows are appended in the order step returns them; a namespace with no
                        // rows yields an empty list, not null.
                        List _result = new ArrayList();
                        while (stmt.step()) {
                            boolean isNull = stmt.isNull(_columnIndexOfId);
                            String _tmp = null;
                            if (!isNull) {
                                _tmp = stmt.getText(_columnIndexOfId);
                            }
                            // A row with a NULL id throws IllegalStateException, which discards
                            // the rows already collected.
                            KeyValueId keyValueId = _tmp != null ? new KeyValueId(_tmp) : null;
                            if (keyValueId != null) {
                                _result.add(new KeyValueEntity(keyValueId, stmt.getText(_columnIndexOfNamespace), stmt.getText(_columnIndexOfValue)));
                            } else {
                                throw new IllegalStateException("Expected NON-NULL 'com.cyreno.atom.storage.entities.webapp.KeyValueEntity.ID', but it was NULL.");
                            }
                        }
                        return _result;
                    } finally {
                        stmt.close();
                    }
                case 1:
                    SQLiteConnection sqliteConnection = (SQLiteConnection) obj;
                    SQLiteStatement stmt2 = sqliteConnection.prepare("delete from KeyValueEntity where namespace=?");
                    try {
                        stmt2.bindText(1, this.$namespace);
                        // One step deletes every row of the namespace; the result is Unit, with no
                        // count of deleted rows.
                        stmt2.step();
                        return Unit.INSTANCE;
                    } finally {
                        stmt2.close();
                    }
                default:
                    // Invoking a string op with a connection fails here with ClassCastException.
                    String it = (String) obj;
                    // If it is blank, the longer of it and $namespace is returned, and it wins
                    // on equal length. Otherwise $namespace is prepended: namespace "ab" and it
                    // "c" give "abc".
                    return StringsKt.isBlank(it) ? it.length() < this.$namespace.length() ? this.$namespace : it : this.$namespace.concat(it);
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
